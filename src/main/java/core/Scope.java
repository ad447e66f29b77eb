package core;

import java.util.HashMap;

/** Values by key in a scope nested in its parent; the shared globals are looked at last (TextEditorBase.findValue). */
public class Scope {
    public final HashMap<Integer, Object> entries = new HashMap<>();
    public Scope parent;
    public static final HashMap<Integer, Object> globals = new HashMap<>();
}

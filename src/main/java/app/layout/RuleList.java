package app.layout;

import java.util.ArrayList;

/** The rules (FieldRule) a field update tree applies in turn to each field it adds a run for (LayoutRun.insert). */
public class RuleList {
    public final ArrayList<Object> rules = new ArrayList<>();

    public boolean isEmpty() {
        return this.rules.isEmpty();
    }
}

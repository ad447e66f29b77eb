// Stand-in: the chain of listeners the copy pipeline tells of each copied node (TocField).
package app.layout;

import java.util.ArrayList;

public class PropChain {
    public final ArrayList<Object> filters = new ArrayList<>();
}

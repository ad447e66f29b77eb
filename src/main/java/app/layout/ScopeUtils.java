package app.layout;

/**
 * Tests on the content of a scope.
 */
public final class ScopeUtils {
    private ScopeUtils() {
    }

    /** True when the scope holds text and every text node in it is hidden (run flag 250). */
    public static boolean isHidden(ElementScope scope) {
        boolean found = false;
        for (Node2 node : scope) {
            if (node instanceof Item && ((Item) node).text != null) {
                if (!DocUtils.getBooleanProperty((AttributeStore) ((Item) node).format, 250)) {
                    return false;
                }
                found = true;
            }
        }
        return found;
    }
}

package app.layout;

/**
 * Where the scripts of a math element go.
 */
public final class LimitRules {
    /**
     * Whether node stands in a lower or upper limit (types 17 and 18, the limit layouts of
     * DocUtils.createMathLayout), whose scripts are placed as limits.
     */
    public static boolean isLimitPlacement(StyleNode node) {
        StyleNode parent = node.parent;
        return parent != null && (parent.content.typeCode() == 17 || parent.content.typeCode() == 18);
    }
}

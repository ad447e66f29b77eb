package app.layout;

/** The spacing rules of a box of lines (LayoutCalculator): under any rule but the default (0) the box takes the full height limit. */
public final class SpacingRules {
    public static boolean applies(int rule) {
        return rule == 0;
    }
}

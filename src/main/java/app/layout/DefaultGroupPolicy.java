package app.layout;

/** The group policy LayoutConfig.createGroup gives a LayoutGroup, built with its kind code. */
public class DefaultGroupPolicy {
    public int kind;

    public DefaultGroupPolicy(int kind) {
        this.kind = kind;
    }
}

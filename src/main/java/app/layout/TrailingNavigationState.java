package app.layout;

/**
 * The trailing navigation state of NavigationState.create.
 */
public class TrailingNavigationState extends AlignedNavigationState {
    public TrailingNavigationState(NavigationSource context, boolean enabled, int level) {
        super(context, enabled, level);
    }
}

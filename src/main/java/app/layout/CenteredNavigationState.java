package app.layout;

/**
 * The centred navigation state of NavigationState.create.
 */
public class CenteredNavigationState extends AlignedNavigationState {
    public CenteredNavigationState(NavigationSource context, boolean enabled, int level) {
        super(context, enabled, level);
    }
}

package app.layout;

/**
 * The leading navigation state of NavigationState.create.
 */
public class LeadingNavigationState extends AlignedNavigationState {
    public LeadingNavigationState(NavigationSource context, boolean enabled, int level) {
        super(context, enabled, level);
    }
}

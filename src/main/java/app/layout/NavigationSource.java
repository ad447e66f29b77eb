package app.layout;

/**
 * What a NavigationState made by NavigationState.create navigates.
 */
public class NavigationSource {
}

package app.layout;

/**
 * Options that are either switched on or off, as LayoutOptions are (isEnabled).
 */
public interface OptionSwitch
{
	boolean isEnabled ();
}

package app.text;

/**
 * The context an export runs in; encoders are made for one and keep it.
 */
public class SvgContext {
}

package app.layout;

/** How HTML is read: lenient reading accepts markup that is not well formed. */
public class HtmlLoadSettings {
    public boolean lenient;
}

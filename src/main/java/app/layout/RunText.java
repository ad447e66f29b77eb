package app.layout;

/** A piece of a ruby's text with its run properties. */
public class RunText {
    public String text;
    public StyleList properties;
}

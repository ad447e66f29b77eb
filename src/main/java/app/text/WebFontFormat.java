package app.text;

/**
 * A format fonts are given to browsers in: the font's bytes in it, the MIME subtype of a data URL
 * ("application/" + subtype), the file extension and the name in a CSS format() hint.
 */
public abstract class WebFontFormat {
    public abstract byte[] encodeFont(FontProgram font);

    public abstract String mimeSubtype();

    public abstract String extension();

    public abstract String cssFormat();
}

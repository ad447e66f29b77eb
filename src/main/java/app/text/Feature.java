package app.text;

/** Something that can be switched on (BaseDocumentWriter answers off). */
public interface Feature {
    boolean isEnabled();
}

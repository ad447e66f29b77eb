package app.text;

/** What a DocumentRenderer reads its content from (setSource). */
public interface ContentSource {
}

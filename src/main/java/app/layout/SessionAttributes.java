package app.layout;

/**
 * The attributes of a paragraph (Session.attributes).
 */
public class SessionAttributes extends AttributeSet2 {
}

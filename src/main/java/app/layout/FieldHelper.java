package app.layout;

/** The helper an OpenDocument run writer keeps for the fields it meets (TextRunWriter holds one and calls nothing on it). */
public class FieldHelper {
}

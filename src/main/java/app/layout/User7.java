package app.layout;

/** The user a document is edited by (its name and details), as the user fields read it; the fields here only ask that there is one. */
public class User7 {
}

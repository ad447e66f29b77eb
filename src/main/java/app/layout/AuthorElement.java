/*
 * Works out the author name for an author field and records it in the document. resolveAuthor
 * picks the field's first argument if present, otherwise the document's user name when it has
 * text, otherwise null. Any non-null result is also written into the document's "Author" property.
 * The shared FACTORY wraps the name in a LiteralSource, and createIterator passes it to a
 * FieldRenderer.
 */
package app.layout;

import java.util.Objects;

import app.text.NameFilter;

public class AuthorElement extends FieldBase {

    public static ValueFactory FACTORY = new AuthorFactory((byte) 0);

    /** AuthorElement inner class that creates {@link FieldData}
     *  instances.
     */

    public static final class AuthorFactory implements ValueFactory {
        public AuthorFactory(byte unused) { }

        @Override
        public final FieldData create(StyleContext context, FieldState parms) {
            return new LiteralSource(resolveAuthor(context, parms));
        }
    }

    /** resolve author name for specified parameters and context */

    public static String resolveAuthor(StyleContext context, FieldState parms) {
        String nameArg = parms.getArgument(0);
        String authName;
        if (nameArg != null) {
            authName = nameArg;
        } else {
            DocumentProperties props = context.documentProps;
            if (NameFilter.hasText(props.getUserName())) {
                authName = props.getUserName();
            } else {
                // No name is found on this path, but the context must still have numbering, or
                // requireNonNull throws NullPointerException.
                Objects.requireNonNull(context.getNumbering());
                authName = null;
            }
        }
        // Storing the name is a side effect of every resolve, so both the factory and
        // createIterator update the "Author" property.
        if (authName != null) {
            context.documentProps.get("Author").setValue(authName);
        }
        return authName;
    }

    @Override
    public final FieldEditor createIterator() {
        String authName = resolveAuthor(getOwnerDocument(), this.getOrBuildFieldTree());
        return new FieldRenderer(this, authName, true);
    }
}

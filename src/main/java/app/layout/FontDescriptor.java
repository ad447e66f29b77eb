package app.layout;

/**
 * Describes the font of a line; an item matches when its span uses that font.
 */
public class FontDescriptor {
    public final FontInfo font;

    public FontDescriptor(FontInfo font) {
        this.font = font;
    }

    public boolean matches(ItemCursor cursor) {
        Base item = cursor.current();
        LayoutContainer span = item == null ? null : item.getParent();
        return span instanceof NodeSpan && ((NodeSpan) span).context != null
                && ((NodeSpan) span).context.getFontInfo() == font;
    }
}

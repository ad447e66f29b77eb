// Stand-in for the text layout engine's paragraph settings (an engine none of its users shows): its layout flags.
package app.layout;

public class ParagraphSettings {
    public final LayoutFlags layoutFlags = new LayoutFlags();

    public LayoutFlags getLayoutFlags() {
        return this.layoutFlags;
    }

    public static class LayoutFlags {
        public boolean enabled;

        public boolean isEnabled() {
            return this.enabled;
        }
    }
}

package app.layout;

import app.text.ExtensionList;

/**
 * A hyperlink of a drawing: its target, the frame it opens in, its tooltip and its extensions.
 */
public class LinkData {
    public String target;
    public String targetFrame;
    public String tooltip;
    public ExtensionList<Extension> extensionList;
}

package app.layout;

import app.text.ExtensionList;

/**
 * A hyperlink of a drawing: its target, the frame it opens in, its tooltip, the action it runs
 * (a ppaction URL, or null) and its extensions.
 */
public class LinkData {
    public String target;
    public String targetFrame;
    public String tooltip;
    public String action;
    public ExtensionList<Extension> extensionList;
}

package app.text;

import java.util.ArrayList;

/**
 * Inline content that can be given as the list of inline items it is made of.
 */
public interface Inline extends InlineItem {
    ArrayList<InlineItem> toList();
}

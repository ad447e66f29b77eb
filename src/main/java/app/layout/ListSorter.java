package app.layout;

import java.util.ArrayList;
import java.util.Comparator;

/** Sorts the items filed for a placeholder by their order (ParagraphLinker); equal orders keep the order they were filed in. */
public final class ListSorter {
    public static void sort(ArrayList list) {
        ((ArrayList<PendingContent>) list).sort(Comparator.comparingInt(PendingContent::getOrder));
    }
}

/*
 * Groups result nodes by their group type into lists of EntryItem, and hands those lists back by
 * type. register filters a source list down to one type and stores the matches as one entry. Type
 * 0 goes to the ungrouped list. Other types go to a map that is created on first use. getGroup
 * reads from the same two places.
 */
package app.layout;

import app.font.PathUtils;
import app.text.ListUtil;
import java.util.ArrayList;
import java.util.HashMap;

public final class ElementGroupRegistry {
    public static ArrayList<EntryItem> emptyList = new ArrayList<>(0);
    public static ElementGroupRegistry instance = new ElementGroupRegistry();

    public HashMap<Integer, ArrayList<EntryItem>> byType;
    public ArrayList<EntryItem> ungrouped = new ArrayList<>();

    /**
     * Each call that finds at least one match adds exactly one EntryItem holding all the matches
     * in source order. A call with no matching node adds nothing.
     */
    public final void register(int groupType, ArrayList<ResultNode> sourceList, PositionKind filterKind) {
        ArrayList<ResultNode> children = new ArrayList<>();

        for (ResultNode child : sourceList) {
            if (child.getGroupType() == groupType) {
                children.add(child);
                children.size();
            }
        }

        if (children.size() > 0) {
            ResultNode[] childArray = children.toArray(new ResultNode[0]);
            EntryItem entry = new EntryItem(childArray, filterKind);

            // Group 0 is kept in its own list; every other group lives in the map.
            if (groupType == 0) {
                ListUtil.addAndGetIndex(ungrouped, entry);
            } else {
                if (byType == null) {
                    byType = new HashMap<>();
                }

                // A missing list is created and put in the map before the entry is added, so the
                // second call for a type appends to the same list.
                ArrayList<EntryItem> group = PathUtils.getIfKeyExists(byType, groupType);
                if (group == null) {
                    group = new ArrayList<>();
                    byType.put(groupType, group);
                }
                group.add(entry);
                group.size();
            }
        }
    }

    /**
     * Returns the stored list itself, not a copy. A type that was never registered gets the shared
     * static emptyList.
     */
    public final ArrayList<EntryItem> getGroup(int groupType) {
        ArrayList<EntryItem> result;
        if (groupType == 0) {
            result = ungrouped;
        } else if (byType != null && (result = PathUtils.getIfKeyExists(byType, groupType)) != null) {
            return result;
        } else {
            result = emptyList;
        }
        return result;
    }
}

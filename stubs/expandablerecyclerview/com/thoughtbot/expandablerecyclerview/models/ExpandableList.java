// Stand-in for expandablerecyclerview's ExpandableList (not served on Maven Central): the groups, which of
// them are expanded, and the mapping between flat adapter positions and (group, child).
package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

public class ExpandableList {
    public List<? extends ExpandableGroup> groups;
    public boolean[] expandedGroupIndexes;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        expandedGroupIndexes = new boolean[groups.size()];
    }

    private int visibleItemCount(int groupIndex) {
        return 1 + (expandedGroupIndexes[groupIndex] ? groups.get(groupIndex).getItemCount() : 0);
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += visibleItemCount(i);
        }
        return count;
    }

    /** {group index, child index} of a flat position; the child index is -1 for the group row itself. */
    public int[] getUnflattenedPosition(int flatPos) {
        // The library returns an ExpandableListPosition object here, not a plain int pair.
        int remaining = flatPos;
        for (int i = 0; i < groups.size(); i++) {
            int count = visibleItemCount(i);
            if (remaining < count) {
                return new int[]{i, remaining - 1};
            }
            remaining -= count;
        }
        throw new IndexOutOfBoundsException("Flat position " + flatPos + " is past the last item");
    }
}

/*
 * Orders SortableItem objects by getSortNum ascending, returning -1, 0 or 1 from direct
 * comparisons; equal numbers compare as 0.
 */
package com.drarivel.schome.widget;

import com.drarivel.schome.sort.SortableItem;

import java.util.Comparator;

/**
 * Orders items by ascending sort number.
 */
public class ItemComparator implements Comparator<SortableItem> {

    @Override
    public int compare(SortableItem lhs, SortableItem rhs) {
        return lhs.getSortNum() < rhs.getSortNum() ? -1 : (lhs.getSortNum() == rhs.getSortNum() ? 0 : 1);
    }
}

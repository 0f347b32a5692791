package com.drarivel.schome.sort;

/**
 * Items that carry their own sort key.
 */
public interface SortableItem {
	/**
	 * The key the items are sorted by; the direction is up to the sorter.
	 */
	int getSortNum();
}

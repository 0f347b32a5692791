package com.drarivel.schome.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sizes list, grid and pager views to their content.
 */
public class ViewUtils {

	/**
	 * Both specs are UNSPECIFIED, so the result is the height the view wants for its content,
	 * whatever room the parent gives.
	 */
	private static int measureHeight(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}

	/**
	 * A view without layout params, such as one not yet added to a parent, is left unchanged.
	 */
	private static void setHeight(View view, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params != null) {
			params.height = height;
			view.setLayoutParams(params);
		}
	}

	/**
	 * Height of all rows and dividers of the list.
	 */
	public static int getTotalHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null || adapter.getCount() == 0) {
			return 0;
		}
		int total = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built fresh, with no recycled view, and measured without a size limit.
			total += measureHeight(adapter.getView(i, null, listView));
		}
		// Dividers sit only between rows. For example, 3 rows of 50 px with a 2 px divider give
		// 150 + 2 * 2 = 154.
		return total + listView.getDividerHeight() * (adapter.getCount() - 1);
	}

	public static int getListViewHeight(ListView listView) { return getTotalHeight(listView); }

	/**
	 * Makes the grid as high as all its rows, so it does not scroll inside a list.
	 */
	public static void adjustGridViewHeight(GridView gridView) {
		ListAdapter adapter = gridView.getAdapter();
		if (adapter == null) {
			return;
		}
		// A column count below 1 counts as 1, so the loop step below is always positive.
		int columns = Math.max(1, gridView.getNumColumns());
		int total = 0;
		for (int i = 0; i < adapter.getCount(); i += columns) {
			// Only the first item of each row is measured, and its height stands for the whole
			// row.
			total += measureHeight(adapter.getView(i, null, gridView));
		}
		// Rounds up. For example, 7 items in 3 columns make 3 rows, with 2 spacings between them.
		int rows = (adapter.getCount() + columns - 1) / columns;
		setHeight(gridView, total + gridView.getVerticalSpacing() * Math.max(0, rows - 1));
	}

	public static void fitHeight(View view) {
		setHeight(view, measureHeight(view));
	}

	/**
	 * Sizes the pager holding page to the page's height, and at least to the space below the
	 * tabs (viewPagerY less the tab strip).
	 */
	public static void fitPageHeight(View tabContainer, View page, int viewPagerY) {
		if (!(page.getParent() instanceof View)) {
			return;
		}
		// If this is negative, the page height always wins in the max below.
		int min = viewPagerY - tabContainer.getHeight();
		setHeight((View) page.getParent(), Math.max(measureHeight(page), min));
	}
}

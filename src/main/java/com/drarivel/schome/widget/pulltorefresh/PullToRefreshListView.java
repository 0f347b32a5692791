/*
 * Supplies a ListView to PullToRefreshBase, with a header and a footer row that each hold a hidden
 * label, shown and filled by showLabel during a pull or refresh. The readiness checks compare the
 * first or last laid-out child with the list's padding, so a pull is only claimed when the list is
 * scrolled fully to that edge. setAdapter and the listener setters pass straight through to the
 * inner list.
 */
package com.drarivel.schome.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that refreshes when pulled down and loads more when pulled up. Its refresh header is
 * the list's first row, so item positions start at 1.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private TextView headerLabel;
    private TextView footerLabel;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // Built with the wrapper's attributes, so list attributes from the layout apply to it; the
        // id is then replaced with the platform list id.
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        listView.setVisibility(View.VISIBLE);
        // These fields have no initializers, so assigning them during the base constructor still
        // holds after this class finishes constructing.
        headerLabel = createLabel(context);
        footerLabel = createLabel(context);
        // The rows added are the labels' frames, reached through getParent, and the false argument
        // makes them unselectable.
        listView.addHeaderView((View) headerLabel.getParent(), null, false);
        listView.addFooterView((View) footerLabel.getParent(), null, false);
        return listView;
    }

    /**
     * Returns the label inside a new frame. The label starts GONE, so the frame row has no height
     * until text is shown.
     */
    private TextView createLabel(Context context) {
        FrameLayout frame = new FrameLayout(context);
        TextView label = new TextView(context);
        // 12 dp of vertical padding in pixels, 24 px at density 2.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        label.setPadding(0, padding, 0, padding);
        label.setGravity(Gravity.CENTER);
        label.setVisibility(View.GONE);
        frame.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return label;
    }

    @Override
    protected void showLabel(boolean atStart, String text) {
        TextView label = atStart ? headerLabel : footerLabel;
        label.setText(text);
        // A null text collapses the row again.
        label.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        // An empty list counts as being at both edges, so either pull can start.
        if (listView.getChildCount() == 0) {
            return true;
        }
        // Ready only when row 0 is laid out and its top is not above the top padding. With padding
        // 0, a top of -5 means the list is scrolled 5 px and not ready.
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        // getCount includes the header and footer rows, so subtracting 1 and the footer count
        // gives the last adapter item. With 10 items, getCount is 12 and the index checked is 10.
        int count = listView.getChildCount();
        if (count == 0) {
            return true;
        }
        // The footer frame is 0 high while its label is hidden, so at the very end it is not laid out.
        return listView.getLastVisiblePosition() >= listView.getCount() - 1 - listView.getFooterViewsCount()
                && listView.getChildAt(count - 1).getBottom()
                        <= listView.getHeight() - listView.getPaddingBottom();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }
}

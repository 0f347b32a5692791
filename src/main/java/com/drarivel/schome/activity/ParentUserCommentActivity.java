/*
 * Lists one teacher's parent evaluations, selected by the teacher and parent-member codes from the
 * intent. They appear in a pull-to-refresh list whose first row is a grid of evaluation labels and
 * whose later rows are single evaluations. loadComments drives the requests: a reset fetches the
 * labels and the first comment page, and the response listeners receive this activity and work on
 * its package-visible fields. refreshListIfReady installs a fresh CommentAdapter only when both
 * the loading and noMoreData flags are true. A failed request only ends the refresh.
 */
package com.drarivel.schome.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schome.R;
import com.drarivel.schome.api.SchomeApi;
import com.drarivel.schome.entity.EvaluationEntity;
import com.drarivel.schome.entity.EvaluationLabelEntity;
import com.drarivel.schome.utils.LogUtils;
import com.drarivel.schome.utils.ViewUtils;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.pulltorefresh.PullToRefreshListView;

import java.util.List;

public class ParentUserCommentActivity extends BaseActivity implements Response.ErrorListener {

    private ImageButton backButton;
    PullToRefreshListView commentListView;
    private TextView emptyText;
    private ProgressBar loadingProgress;
    String teacherCode;
    private String parentMemberId;
    BaseListAdapter<EvaluationLabelEntity> labelAdapter;
    /**
     * Page numbers start at 1; with pageSize 100, a non-reset load is refused once currentPage
     * reaches 101.
     */
    private int firstPage = 1;
    int currentPage = firstPage;
    int pageSize = 100;
    CommentAdapter commentAdapter;
    /**
     * Null until set; CommentAdapter then shows only the label row.
     */
    List<EvaluationEntity> evaluations;
    /**
     * loadComments clears these flags; refreshListIfReady proceeds only when both are true.
     */
    boolean noMoreData = false;
    boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_comment);
        findViews();
        bindListeners();
        readIntentExtras();
        // readIntentExtras must run before this first load, because every request sends the codes
        // it reads.
        loadComments(true);

    }

    private void bindListeners() {
        // Pulls are handled by CommentRefreshListener, which receives this activity.
        commentListView.setOnRefreshListener(new CommentRefreshListener(this));
    }

    private void readIntentExtras() {
        // Both codes are sent with every comment and label request.
        teacherCode = getIntent().getStringExtra("KEY_TEACHER_CODE");
        parentMemberId = getIntent().getStringExtra("KEY_PARENT_MEMBER_ID");
    }

    /**
     * A reset goes back to the first page, clears both flags and reloads the labels too. A
     * non-reset load stops with a "no more data" toast once currentPage exceeds pageSize. Without
     * a network nothing is requested and an active refresh is completed.
     */
    void loadComments(boolean reset) {
        if (checkNetwork()) {
            if (reset) {
                currentPage = firstPage;
                noMoreData = false;
                loading = false;
                // Labels are requested alongside the first page on every reset.
                requestLabels();
            } else {
                if (currentPage > pageSize) {
                    commentListView.onRefreshComplete();
                    showToast(R.string.no_more_data);
                    return;
                } else {
                    loading = false;
                }
            }

            // Sent for both reset and paging loads; the listener is told which of the two it is.
            requestComments(reset);

        } else {
            commentListView.onRefreshComplete();
        }
    }

    void requestComments(boolean reset) {
        // The page is sent as a decimal string; for example, page 1 becomes "1".
        SchomeApi.getParentEvaluations(currentPage + "",
                teacherCode, parentMemberId,
                new CommentPageResponseListener(this, reset), this);
    }

    final void refreshListIfReady() {
        // Until both flags are true, the spinner stays and the list keeps its current adapter;
        // once they are, a new adapter replaces the old one.
        if (loading && noMoreData) {
            loadingProgress.setVisibility(View.INVISIBLE);
            commentListView.setVisibility(View.VISIBLE);
            commentAdapter = new CommentAdapter();
            commentListView.setAdapter(commentAdapter);
            commentListView.onRefreshComplete();
        }
    }

    void requestLabels() {
        SchomeApi.getParentEvaluationLabels("1", teacherCode,
                parentMemberId,
                new CommentLabelResponseListener(this), this);
    }

    /**
     * The label row reads labelAdapter when it is bound, so this must run before row 0 is
     * displayed.
     */
    void setLabels(List<EvaluationLabelEntity> labels) {
        labelAdapter = new CommentLabelAdapter(this, this,
                labels, R.layout.grid_item_user_comment_label);
    }

    private void findViews() {
        backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
        commentListView = (PullToRefreshListView) findViewById(R.id.user_comment_lv);
        emptyText = (TextView) findViewById(R.id.empty_tv);
        loadingProgress = (ProgressBar) findViewById(R.id.loading_pb);

        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back_imgBtn:
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only ends the pull animation; the flags and the page counter are left unchanged.
        commentListView.onRefreshComplete();
    }

    class CommentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Adds one row for the labels: for example, 3 evaluations give 4 rows, and with no
            // list yet there is only the label row.
            return evaluations == null ? 1 : evaluations.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return getEvaluation(position);
        }

        public EvaluationEntity getEvaluation(int position) {
            // Row 0 is the label row and has no evaluation; row n maps to evaluations.get(n - 1).
            return position == 0 ? null : evaluations.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private final int TYPE_TAG = 0;
        private final int TYPE_COMMENT = 1;

        @Override
        public int getItemViewType(int position) {
            // Two view types mean a recycled label view is only reused for row 0 and a comment
            // view only for other rows, so the tag casts below match.
            return position == 0 ? TYPE_TAG : TYPE_COMMENT;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommentViewHolder commentHolder = null;
            TagViewHolder tagHolder = null;
            int type = getItemViewType(position);
            if (convertView == null) {
                switch (type) {
                    case TYPE_COMMENT:
                        commentHolder = new CommentViewHolder();
                        convertView = LayoutInflater.from(ParentUserCommentActivity.this)
                                .inflate(R.layout.list_item_user_comment, null);
                        commentHolder.nameText = (TextView) convertView
                                .findViewById(R.id.comment_name_tv);
                        commentHolder.contentText = (TextView) convertView
                                .findViewById(R.id.comment_content_tv);
                        commentHolder.dateText = (TextView) convertView
                                .findViewById(R.id.comment_date_tv);
                        convertView.setTag(commentHolder);
                        break;

                    case TYPE_TAG:
                        tagHolder = new TagViewHolder();
                        convertView = LayoutInflater.from(ParentUserCommentActivity.this)
                                .inflate(R.layout.grid_user_comment_tag, null);
                        tagHolder.tagGridView = (GridView) convertView
                                .findViewById(R.id.user_comment_tag_gv);
                        convertView.setTag(tagHolder);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_COMMENT:
                        commentHolder = (CommentViewHolder) convertView.getTag();
                        break;

                    case TYPE_TAG:
                        tagHolder = (TagViewHolder) convertView.getTag();
                        break;
                }
            }

            switch (type) {
                case TYPE_COMMENT:
                    String name = getEvaluation(position).getParentName();
                    // Names are masked: an empty name becomes "***", a single character stays as
                    // it is, and a longer name keeps only its first character followed by "**".
                    if (TextUtils.isEmpty(name)) {
                        name = "***";
                    } else if (name.length() > 1) {
                        name = name.substring(0, 1) + "**";
                    }

                    commentHolder.nameText.setText(getString(R.string.parent) + name);
                    commentHolder.contentText.setText(getEvaluation(position)
                            .getEvaluationContent());
                    commentHolder.dateText.setText(getEvaluation(position).getEvaluationDatetime());
                    break;

                case TYPE_TAG:
                    tagHolder.tagGridView.setAdapter(labelAdapter);
                    // The grid height is adjusted only after its adapter is set.
                    ViewUtils.adjustGridViewHeight(tagHolder.tagGridView);
                    LogUtils.log(labelAdapter.getCount());
                    // The row is hidden rather than removed when there are no labels, so the row
                    // count stays at evaluations plus one.
                    if (labelAdapter.getCount() == 0) {
                        convertView.setVisibility(View.GONE);
                    } else {
                        convertView.setVisibility(View.VISIBLE);
                    }
                    break;
            }

            return convertView;
        }

        class TagViewHolder {
            GridView tagGridView;
        }

        class CommentViewHolder {

            TextView nameText;
            TextView contentText;
            TextView dateText;
        }

    }
}

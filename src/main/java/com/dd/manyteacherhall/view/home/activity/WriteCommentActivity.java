/*
 * Lets the user review a course with free text and selectable tags, and sends both to the server.
 * initView reads the course and teacher ids from the Intent, shows a loading dialog and asks
 * HomePresenter for the tag list. getCommentTagSuccess keeps that list and fills the grid through
 * CommentAdapter. Each grid cell toggles the isSelect flag on its CommentTagBean, and the confirm
 * button later reads those flags to build the tag id string. A successful send closes the screen
 * and posts CommentSuccessEvent; a failure hides the dialog and shows the message.
 */
package com.dd.manyteacherhall.view.home.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.view.home.bean.CommentSuccessEvent;
import com.dd.manyteacherhall.view.home.bean.CommentTagBean;
import com.dd.manyteacherhall.view.home.presenter.HomePresenter;
import com.dd.manyteacherhall.view.home.viewer.ICommentViewer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WriteCommentActivity extends BaseActivity implements ICommentViewer {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.comment_et)
    EditText commentEt;
    @BindView(R.id.comment_gridview)
    GridView commentGridview;
    @BindView(R.id.comment_confirm_tv)
    TextView commentConfirmTv;
    /**
     * Both ids come from the course_id and teacher_id extras and go unchanged to sendComment. A
     * missing extra leaves the id null.
     */
    private String courseId;
    private String teacherId;
    /**
     * Null until getCommentTagSuccess. The adapter and the confirm handler share this list, so a
     * tag's selection lives in its bean, not in its view.
     */
    private List<CommentTagBean> commentList;

    @Override
    public void initView() {
        tvTitle.setText("评价");
        courseId = getIntent().getStringExtra("course_id");
        teacherId = getIntent().getStringExtra("teacher_id");

        showDialog();
        // The dialog is hidden again in getCommentTagSuccess or onError.
        HomePresenter.getInstance().getCommentTag(this);

    }

    @OnClick({R.id.tv_left, R.id.comment_confirm_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.comment_confirm_tv:
                // Surrounding spaces are dropped, so text made only of spaces counts as empty.
                String content = commentEt.getText().toString().trim();
                StringBuilder builder = new StringBuilder();
                // This joins the ids of the selected tags in list order, so ids 3 and 7 become
                // "3,7". Before the tags arrive, or when they failed, there are none.
                for (int i = 0; commentList != null && i < commentList.size(); i++) {
                    if (commentList.get(i).isSelect()) {
                        if (builder.length() > 0) {
                            builder.append(",");
                        }
                        builder.append(commentList.get(i).getId());
                    }
                }
                // Sending needs text or at least one tag, and either one alone is enough.
                if (TextUtils.isEmpty(content) && TextUtils.isEmpty(builder.toString())) {
                    showToast("请输入或选择评论");
                    return;
                }
                showDialog();
                // content or the tag string may be empty here, but not both.
                HomePresenter.getInstance().sendComment(ProxyApplication.getInstance().getUid(), content, builder.toString(), courseId, teacherId, this);
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_write_comment;
    }

    @Override
    public void onError(int code, String message) {
        hideDialog();
        showToast(message);
    }

    @Override
    public void commentCourseSuccess(String data) {
        hideDialog();
        showToast("评论成功");
        finish();
        // finish only schedules the close, so this post still runs.
        EventBus.getDefault().post(new CommentSuccessEvent());
    }

    @Override
    public void getCommentTagSuccess(List<CommentTagBean> data) {
        hideDialog();
        commentList = data;
        // Null data gives an empty grid, because getCount returns 0.
        commentGridview.setAdapter(new CommentAdapter());
    }

    public class CommentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (commentList != null) {
                return commentList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return commentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CommentHolder viewHolder;
            View view;
            // A new cell inflates item_comment and stores its TextView as the view's tag. A
            // recycled cell reads the TextView back from that tag.
            if (convertView == null) {
                viewHolder = new CommentHolder();
                view = LayoutInflater.from(WriteCommentActivity.this).inflate(R.layout.item_comment, parent, false);
                viewHolder.itemCommentTv = view.findViewById(R.id.item_comment_tv);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (CommentHolder) view.getTag();
            }
            viewHolder.itemCommentTv.setText(commentList.get(position).getName());
            // A recycled view shows this position's selection, not the last one's.
            viewHolder.itemCommentTv.setSelected(commentList.get(position).isSelect());
            // A new listener replaces the old one on every bind, so a recycled cell toggles the
            // tag at its current position.
            viewHolder.itemCommentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view's selected state decides the toggle, and the same value is written
                    // into the bean so the confirm handler sees it.
                    if (viewHolder.itemCommentTv.isSelected()) {
                        viewHolder.itemCommentTv.setSelected(false);
                        commentList.get(position).setSelect(false);
                    } else {
                        viewHolder.itemCommentTv.setSelected(true);
                        commentList.get(position).setSelect(true);
                    }
                }
            });
            return view;
        }
    }

    /**
     * Holds the single TextView of a grid cell and is stored as that cell's tag.
     */
    public class CommentHolder {
        TextView itemCommentTv;
    }
}

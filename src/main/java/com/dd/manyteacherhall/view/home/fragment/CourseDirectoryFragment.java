/*
 * Lists a course's sections in an expandable list, with each section's videos as its children, and
 * starts the video player when a child is tapped. setCourseId must be called before the view is
 * created, because initView sends the directory request with it. HomePresenter answers through
 * getCourseSectionSuccess or onError on this viewer. A successful answer replaces groupList and
 * installs a new ExAdapter, which reads groupList by position for every row. The child click
 * handler reads groupList by position as well. Each VideoEvent repeats the same request, so the
 * list is rebuilt from fresh data.
 */
package com.dd.manyteacherhall.view.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.utils.ToastUtils;
import com.dd.manyteacherhall.view.home.activity.VideoActivity;
import com.dd.manyteacherhall.view.home.bean.CourseSectionBean;
import com.dd.manyteacherhall.view.home.bean.VideoEvent;
import com.dd.manyteacherhall.view.home.presenter.HomePresenter;
import com.dd.manyteacherhall.view.home.viewer.ICourseDirectoryViewer;
import com.dd.manyteacherhall.view.login.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDirectoryFragment extends Fragment implements ICourseDirectoryViewer {


    private ExpandableListView exList;
    private String courseId;
    /**
     * Replaced as a whole by each successful load. Until the first one, no adapter is set, so no
     * rows exist and the click handlers cannot index into it.
     */
    private List<CourseSectionBean> groupList = new ArrayList<>();

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_directory, container, false);
        // Registered here and unregistered in onDestroy. The subscription is sticky, so a
        // VideoEvent posted earlier is delivered right at registration and triggers a reload.
        // A view made again for the same fragment finds it still registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        return view;
    }

    public void initView(View view) {
        exList = view.findViewById(R.id.ex_list);
        // The default group indicator is removed. Expanded state is shown instead by the compound
        // drawable set in getGroupView.
        exList.setGroupIndicator(null);
        exList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves the list's own expand/collapse handling in place for
                // group taps.
                return false;
            }
        });
        exList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                /**
                 * 视频
                 */
                if (!TextUtils.isEmpty(ProxyApplication.getInstance().getUid())) {
                    // This branch runs only when a uid is set. A child whose videofile is empty is
                    // not played; it shows a toast asking the user to buy the course instead.
                    if (!TextUtils.isEmpty(groupList.get(groupPosition).getVideo_list().get(childPosition).getVideofile())) {
                        // Only a watch value of exactly "1" forwards the child's lastminute. Any
                        // other value, null included, sends an empty string in its place. The id,
                        // file and name are passed the same way in both branches.
                        if ("1".equals(groupList.get(groupPosition).getVideo_list().get(childPosition).getWatch())) {
                            String lastminute = groupList.get(groupPosition).getVideo_list().get(childPosition).getLastminute();
                            String videoId = groupList.get(groupPosition).getVideo_list().get(childPosition).getId();
                            String videofile = groupList.get(groupPosition).getVideo_list().get(childPosition).getVideofile();
                            String name = groupList.get(groupPosition).getVideo_list().get(childPosition).getName();
                            startActivity(VideoActivity.goToIntent(getActivity(), lastminute, videoId, videofile, name));
                        } else {
                            String videoId = groupList.get(groupPosition).getVideo_list().get(childPosition).getId();
                            String videofile = groupList.get(groupPosition).getVideo_list().get(childPosition).getVideofile();
                            String name = groupList.get(groupPosition).getVideo_list().get(childPosition).getName();
                            startActivity(VideoActivity.goToIntent(getActivity(), "", videoId, videofile, name));
                        }
                    } else {
                        ToastUtils.showToastApplication("请购买课程后观看");
                    }
                } else {
                    // Without a uid, every child tap opens the login screen, whatever the video's
                    // state.
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                // Every branch returns false, so the list still runs its default child-click
                // handling after the activity is started.
                return false;
            }
        });
        // The uid is sent as stored, even when it is empty. The reply arrives in
        // getCourseSectionSuccess or onError.
        HomePresenter.getInstance().getCourseDirectory(ProxyApplication.getInstance().getUid(), courseId, this);
    }

    /**
     * Runs on the main thread and sends the same request as initView, using the current uid and
     * courseId. The event's contents are never read.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEvent event) {
        HomePresenter.getInstance().getCourseDirectory(ProxyApplication.getInstance().getUid(), courseId, this);
    }

    @Override
    public void onError(int code, String msg) {
        // Only a toast is shown. The list keeps whatever sections it already displayed.
        ToastUtils.showToastApplication(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getCourseSectionSuccess(List<CourseSectionBean> sections) {
        // A null or empty result returns early and keeps the previous groupList and adapter, so
        // the old sections stay on screen.
        if (sections == null || sections.size() < 1) {
            return;
        }
        groupList = sections;
        // A new adapter is set on each success rather than notifying the old one.
        exList.setAdapter(new ExAdapter());
    }


    /**
     * Cached in the row view's tag, so a recycled group row skips findViewById.
     */
    public class GroupHolder {
        TextView itemGroupTv;
    }

    /**
     * Same tag caching for child rows, holding the name and the time/status label.
     */
    public class ChildHolder {
        TextView itemChildName, itemChildTime;
    }

    /**
     * Reads the fragment's groupList on every call instead of a copy. Counts and rows therefore
     * always follow the list set in getCourseSectionSuccess.
     */
    public class ExAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return groupList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Children are the section's video_list entries. The same list backs getChild and the
            // child click handler.
            return groupList.get(groupPosition).getVideo_list().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groupList.get(groupPosition).getVideo_list().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions. For children this means every group's first child has id 0,
            // and hasStableIds returns false, so ids are not kept across data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder groupHolder = null;
            if (convertView == null) {
                groupHolder = new GroupHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_directory_group, parent, false);
                groupHolder.itemGroupTv = convertView.findViewById(R.id.item_group_tv);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }
            // Set on every bind because rows are recycled. R.drawable.u is used when the group is
            // expanded and R.drawable.d when it is collapsed, drawn at the right edge of the text.
            if (isExpanded) {
                groupHolder.itemGroupTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.u, 0);
            } else {
                groupHolder.itemGroupTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.d, 0);
            }
            groupHolder.itemGroupTv.setText(groupList.get(groupPosition).getName());
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder childHolder = null;
            if (convertView == null) {
                childHolder = new ChildHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_directory_child, parent, false);
                childHolder.itemChildName = convertView.findViewById(R.id.item_child_name);
                childHolder.itemChildTime = convertView.findViewById(R.id.item_child_time);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) convertView.getTag();
            }
            // A watch value of "1" replaces the duration with the label "继续观看". Both branches set
            // the text, so a recycled row never keeps the previous child's label.
            if ("1".equals(groupList.get(groupPosition).getVideo_list().get(childPosition).getWatch())) {
                childHolder.itemChildTime.setText("继续观看");
            } else {
                childHolder.itemChildTime.setText(groupList.get(groupPosition).getVideo_list().get(childPosition).getDuration());
            }
            childHolder.itemChildName.setText(groupList.get(groupPosition).getVideo_list().get(childPosition).getName());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Must be true for the child click listener set in initView to receive taps.
            return true;
        }
    }
}

/*
 * Shows a teacher's profile header and three tabbed pages, and toggles whether the user follows
 * the teacher. initView reads the teacher id from the intent and requests the detail; when it
 * arrives the header is filled and, on the first load only, the pager is attached, so pages are
 * created after bean exists. Follow taps send a request whose success flips the cached flag
 * locally and posts an event for the user-info screen.
 */
package com.dd.manyteacherhall.view.home.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.utils.GlideUtils;
import com.dd.manyteacherhall.view.home.adapter.TagAdapter;
import com.dd.manyteacherhall.view.home.bean.TeacherDetailBean;
import com.dd.manyteacherhall.view.home.fragment.TeacherCourseFragment;
import com.dd.manyteacherhall.view.home.fragment.TeacherDetailFragment;
import com.dd.manyteacherhall.view.home.fragment.TeacherEvaluFragment;
import com.dd.manyteacherhall.view.home.presenter.HomePresenter;
import com.dd.manyteacherhall.view.home.viewer.ITeacherViewer;
import com.dd.manyteacherhall.view.login.activity.LoginActivity;
import com.dd.manyteacherhall.view.myself.bean.UserInfoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 老师详情：头部信息、关注/取消关注，介绍/课程/评论三个tab
 */
public class TeacherDetailActivity extends BaseActivity implements ITeacherViewer {

    private ImageView photoIv, genderIv;
    private TextView nameTv, numTv, focusTv;
    private TagAdapter tagAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String[] tabNames = new String[]{"介绍", "课程", "评论"};
    /**
     * One fragment per page, created with the activity and returned for the same position every
     * time.
     */
    private Fragment[] fragments = new Fragment[]{new TeacherDetailFragment(), new TeacherCourseFragment(), new TeacherEvaluFragment()};
    /**
     * Read once from the intent extra and passed as is to the presenter and the course and comment
     * pages.
     */
    private String teacherId;
    /**
     * Null until the first detail response; focus and the pager depend on it.
     */
    private TeacherDetailBean bean;

    @Override
    public int initLayout() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    public void initView() {
        initTitle("老师详情");
        photoIv = findViewById(R.id.teacher_photo_iv);
        genderIv = findViewById(R.id.teacher_gender_iv);
        nameTv = findViewById(R.id.teacher_name_tv);
        numTv = findViewById(R.id.teacher_num_tv);
        focusTv = findViewById(R.id.teacher_focus_tv);
        focusTv.setOnClickListener(v -> focus());
        RecyclerView tagRv = findViewById(R.id.teacher_tag_rv);
        tagRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new TagAdapter(this);
        tagRv.setAdapter(tagAdapter);
        tabLayout = findViewById(R.id.teacher_tab);
        viewPager = findViewById(R.id.teacher_vp);

        teacherId = getIntent().getStringExtra("teacher_id");
        showDialog();
        HomePresenter.getInstance().getTeacherDetail(ProxyApplication.getInstance().getUid(), teacherId, this);
    }

    private void focus() {
        // An empty uid means no logged-in user, so the login screen opens instead of a request.
        if (TextUtils.isEmpty(ProxyApplication.getInstance().getUid())) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Taps before the detail loads are ignored, since the current follow state is unknown.
        if (bean == null) {
            return;
        }
        showDialog();
        // "1" 已关注 -> 发送"2"取消关注，否则"1"关注
        HomePresenter.getInstance().focusTeacher(ProxyApplication.getInstance().getUid(), teacherId,
                "1".equals(bean.getIf_focus()) ? "2" : "1", this);
    }

    private void updateFocusButton() {
        // Only "1" counts as followed; any other value, null included, shows the unfollowed look.
        focusTv.setText("1".equals(bean.getIf_focus()) ? "已关注" : "关注");
        focusTv.setBackgroundResource("1".equals(bean.getIf_focus()) ? R.drawable.bg_b1b1b1_radius10dp : R.drawable.bg_ff535b_radius10dp);
    }

    @Override
    public void getTeacherDetailSuccess(TeacherDetailBean data) {
        hideDialog();
        if (data == null) {
            showToast("暂无数据");
            return;
        }
        bean = data;
        GlideUtils.setImageCircle(data.getAvatar(), photoIv);
        nameTv.setText(data.getName());
        if (!TextUtils.isEmpty(data.getSex())) {
            // "1" picks the boy icon and any other non-empty value the girl icon; an empty value
            // leaves the layout's default image.
            genderIv.setImageResource("1".equals(data.getSex()) ? R.drawable.boy : R.drawable.girl);
        }
        // Plain concatenation, so a missing count shows as "null".
        numTv.setText(data.getPlay_number() + "次播放   " + data.getFans() + "粉丝   " + data.getCourse_count() + "门课程");
        tagAdapter.setData(data.getCoursecate_array());
        updateFocusButton();
        // 页面在详情返回后才挂上，介绍页要用到详情内容
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(new PageAdapter(getSupportFragmentManager()));
            // A limit of 2 with three pages keeps every fragment alive, so switching tabs never
            // recreates one.
            viewPager.setOffscreenPageLimit(2);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    public void foucsTeacherSuccess(String msg) {
        hideDialog();
        // The reply carries no follow state, so the flag is flipped locally: "1" becomes "0",
        // anything else becomes "1".
        bean.setIf_focus("1".equals(bean.getIf_focus()) ? "0" : "1");
        updateFocusButton();
        // 我的页面的关注数刷新
        EventBus.getDefault().post(new UserInfoEvent());
    }

    @Override
    public void onError(int code, String msg) {
        hideDialog();
        showToast(msg);
    }

    public class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when its FragmentManager has no fragment for
            // this position yet.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // 数据须在页面创建视图之前给到
            Object fragment = super.instantiateItem(container, position);
            // bean is non-null here because the adapter is set only after a detail arrives; a
            // fragment restored by the FragmentManager instead of taken from the array still gets
            // its data this way.
            if (fragment instanceof TeacherDetailFragment) {
                ((TeacherDetailFragment) fragment).setData(bean.getContent());
            } else if (fragment instanceof TeacherCourseFragment) {
                ((TeacherCourseFragment) fragment).setTeacherId(teacherId);
            } else {
                ((TeacherEvaluFragment) fragment).setTeacherId(teacherId);
            }
            // Returns whatever super produced, restored or newly added.
            return fragment;
        }

        /**
         * Left empty, so a page leaving the offscreen window is never detached or destroyed.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }
}

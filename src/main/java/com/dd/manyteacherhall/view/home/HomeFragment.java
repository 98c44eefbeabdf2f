/*
 * Shows the home screen: a search box, a grade label and a button above a tab strip and a
 * ViewPager of course pages. initView binds the views, shows the saved grade name and asks
 * HomePresenter for the tab list. The presenter answers through getHomeTabList, which builds the
 * pages, or through onError. onPageSelected passes the selected tab's id to its page and may store
 * that id in SPUtils. EventBus events, received from initView until onDestroy, refresh the grade
 * label or reload the tabs.
 */
package com.dd.manyteacherhall.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseFragment;
import com.dd.manyteacherhall.common.dialogs.DialogLoadingUtil;
import com.dd.manyteacherhall.utils.LogUtil;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.utils.ToastUtils;
import com.dd.manyteacherhall.view.home.activity.DragActivity;
import com.dd.manyteacherhall.view.home.activity.SearchActivity;
import com.dd.manyteacherhall.view.home.activity.SelectGradeActivity;
import com.dd.manyteacherhall.view.home.adapter.TypeViewPagerAdapter;
import com.dd.manyteacherhall.view.home.bean.DrogEvent;
import com.dd.manyteacherhall.view.home.bean.GradeEvent;
import com.dd.manyteacherhall.view.home.bean.HomeTabBean;
import com.dd.manyteacherhall.view.home.fragment.OtherCourseFragment;
import com.dd.manyteacherhall.view.home.fragment.RecommFragment;
import com.dd.manyteacherhall.view.home.fragment.SubFragment;
import com.dd.manyteacherhall.view.home.presenter.HomePresenter;
import com.dd.manyteacherhall.view.home.viewer.IHomeTabViewer;
import com.dd.manyteacherhall.view.login.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements View.OnClickListener, IHomeTabViewer, ViewPager.OnPageChangeListener {

    private TabLayout homeType;
    private ImageView homePaixu;
    private ViewPager homeViewpager;
    private TextView homeNj;
    private TextView searchTv;
    /**
     * Child pages in pager order. They are rebuilt on each getHomeTabList call and looked up by
     * page position in onPageSelected.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Builds the fragment and stores the title in its arguments under "str".
     */
    public static HomeFragment newInstance(String title) {
        HomeFragment homeFragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("str", title);
        homeFragment.setArguments(args);
        return homeFragment;
    }

    @Override
    public void initView(View view) {
        // Registered here and unregistered in onDestroy. Both subscribers are sticky, so the
        // latest GradeEvent or DrogEvent posted before registration is also delivered.
        EventBus.getDefault().register(this);
        searchTv = view.findViewById(R.id.search_tv);
        searchTv.setOnClickListener(this);
        homeNj = view.findViewById(R.id.home_tv_nj);
        homeNj.setOnClickListener(this);
        homeType = view.findViewById(R.id.home_type);
        homePaixu = view.findViewById(R.id.home_paixu);
        homePaixu.setOnClickListener(this);
        homeViewpager = view.findViewById(R.id.home_viewpager);
        homeViewpager.setOnPageChangeListener(this);
        //显示年级
        setGrade();
        // Loads the tabs for the current uid. The presenter calls back getHomeTabList on success
        // or onError on failure.
        HomePresenter.getInstance().getHomeTabList(ProxyApplication.getInstance().getUid(), this);
    }

    /**
     * Shows the name saved under "grade_name", or a fixed prompt when nothing is saved or the
     * value is empty.
     */
    public void setGrade() {
        if (TextUtils.isEmpty(SPUtils.getString("grade_name", ""))) {
            homeNj.setText("请选择");
        } else {
            homeNj.setText(SPUtils.getString("grade_name", ""));
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_paixu:
                // TextUtils.isEmpty treats a null uid as empty, so a user with no uid goes to
                // LoginActivity instead of DragActivity.
                if (TextUtils.isEmpty(ProxyApplication.getInstance().getUid())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), DragActivity.class));
                }
                break;
            case R.id.home_tv_nj:
                startActivity(new Intent(getActivity(), SelectGradeActivity.class));
                break;
            case R.id.search_tv:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    /**
     * Runs on the main thread so it can update the label. It re-reads the stored grade name and
     * does not use the event's contents.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(GradeEvent event) {
        LogUtil.d("Home");
        setGrade();
    }


    /**
     * Requests the tab list again, so getHomeTabList rebuilds the pager with the new result.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDrogEvent(DrogEvent event) {
        LogUtil.d("getHomeTabList");
        HomePresenter.getInstance().getHomeTabList(ProxyApplication.getInstance().getUid(),this);
    }


    @Override
    public void onError(int code, String msg) {
        // Closes any loading dialog and shows the presenter's message as a toast.
        DialogLoadingUtil.dismissDialog();
        ToastUtils.showToastApplication(msg);
    }

    /**
     * Tabs from the latest successful load; onPageSelected reads the id at the selected page's
     * index.
     */
    private List<HomeTabBean> tabList = new ArrayList<>();
    private TypeViewPagerAdapter adapter;

    @Override
    public void getHomeTabList(List<HomeTabBean> tabs) {
        DialogLoadingUtil.dismissDialog();
        // A null result keeps the current pages and tabs in place.
        if (tabs == null) {
            return;
        }
        tabList = tabs;
        // Old child pages are removed in one transaction. commitAllowingStateLoss lets it run even
        // after the host has saved its state, at the cost that this state change may be lost.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            ft.remove(fragmentList.get(i));
            ft.detach(fragmentList.get(i));
        }
        ft.commitAllowingStateLoss();
        // Cleared only after the removals are queued, because the loop above still needs the old
        // references.
        fragmentList.clear();
        // subPageCount becomes 1 only when a "订阅" entry exists. The SubFragment is then first and
        // RecommFragment second.
        int subPageCount = 0;
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getName().equals("订阅")) {
                subPageCount = 1;
                fragmentList.add(new SubFragment());
                break;
            }
        }
        //推荐是默认的
        fragmentList.add(new RecommFragment());
        // One generic page for each entry after "订阅" and "推荐". With 5 entries including "订阅"
        // that is 1 + 1 + 3 = 5 pages; without it, 4 entries give 1 + 3.
        for (int i = 0; i < tabs.size() - 1 - subPageCount; i++) {
            fragmentList.add(new OtherCourseFragment());
        }
        // fragmentList and tabs are used side by side by index, here and in onPageSelected.
        adapter = new TypeViewPagerAdapter(getChildFragmentManager(), fragmentList, tabs);
        homeViewpager.setAdapter(adapter);
        // When a subscription page comes first, the pager opens on the RecommFragment at index 1;
        // otherwise RecommFragment is already at index 0.
        if (subPageCount != 0) {
            homeViewpager.setCurrentItem(1);
        } else {
            homeViewpager.setCurrentItem(0);
        }
        // Keeps one page on each side of the current one alive.
        homeViewpager.setOffscreenPageLimit(1);
        if (homeType != null) {
            // Old tabs are cleared before setupWithViewPager recreates them from the new adapter.
            homeType.removeAllTabs();
        }
        homeType.setupWithViewPager(homeViewpager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        LogUtil.d("tab_id:" + position);
        // Each page gets the id of the tab at the same index. OtherCourseFragment pages store that
        // id in "coursecate_id", and the other two types clear it. For example, with three entries
        // where the first is "订阅", page 2 is an OtherCourseFragment, so selecting it stores the
        // third entry's id.
        if (fragmentList.get(position) instanceof SubFragment) {
            ((SubFragment) (fragmentList.get(position))).setTypeId(tabList.get(position).getId());
            SPUtils.put("coursecate_id", "");
        } else if (fragmentList.get(position) instanceof RecommFragment) {
            ((RecommFragment) (fragmentList.get(position))).setTypeId(tabList.get(position).getId());
            SPUtils.put("coursecate_id", "");
        } else {
            ((OtherCourseFragment) (fragmentList.get(position))).setTypeId(tabList.get(position).getId());
            SPUtils.put("coursecate_id", tabList.get(position).getId());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }



}

/*
 * Hosts three bottom tabs, each paired by index with a fragment; initView builds both arrays,
 * wires the clicks and shows tab 0, and every switch goes through selectTab. selectTab adds a
 * fragment to the container only the first time it is shown and afterwards only hides or shows it,
 * so each fragment keeps its state across switches. current holds the shown index and starts at
 * -1, so the first selectTab(0) is never skipped. The activity registers on EventBus in initView
 * and unregisters in onDestroy, so a MainTabEvent posted while it lives brings the user back to
 * tab 0.
 */
package com.dd.manyteacherhall;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.view.home.HomeFragment;
import com.dd.manyteacherhall.view.login.bean.MainTabEvent;
import com.dd.manyteacherhall.view.myself.MyFragment;
import com.dd.manyteacherhall.view.study.StudyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：首页/学习/我的 三个底部tab。Fragment在第一次显示时添加，切换时显示/隐藏。
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private TextView[] tabs;
    private Fragment[] fragments;
    private int current = -1;

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // tabs and fragments must keep the same order and length, because selectTab and onClick
        // use an index into one as an index into the other.
        tabs = new TextView[]{findViewById(R.id.main_home_tv), findViewById(R.id.main_study_tv), findViewById(R.id.main_my_tv)};
        fragments = new Fragment[]{HomeFragment.newInstance("首页"), StudyFragment.newInstance("学习"), MyFragment.newInstance("我的")};
        for (int i = 0; i < fragments.length; i++) {
            tabs[i].setOnClickListener(this);
        }
        selectTab(0);
    }

    public void selectTab(int index) {
        // Selecting the tab already shown does nothing, so no empty transaction is committed.
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                if (!fragments[i].isAdded()) {
                    ft.add(R.id.main_container, fragments[i]);
                }
                ft.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                ft.hide(fragments[i]);
            }
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.color_FF535B : R.color.color_333333));
        }
        // Commits synchronously, so isAdded is already true on the next call. State loss is
        // allowed so a switch after onSaveInstanceState, such as one from the event, does not
        // throw.
        ft.commitNowAllowingStateLoss();
        current = index;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_home_tv:
                selectTab(0);
                break;
            case R.id.main_study_tv:
                selectTab(1);
                break;
            case R.id.main_my_tv:
                selectTab(2);
                break;
        }
    }

    /**
     * 账号在别处登录被下线后回到首页tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabEvent(MainTabEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, so the fragment transaction in
        // selectTab runs on the UI thread.
        selectTab(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}

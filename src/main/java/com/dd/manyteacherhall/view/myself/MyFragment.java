/*
 * Shows the profile screen. When its view is created it asks MyPreseter for the index data of the
 * current uid, and the IMyViewer callbacks getMyInfoSuccess and onError either fill the header,
 * badges and counters or report the failure, ending the refresh in both cases. A pull-to-refresh
 * and any UserInfoEvent rerun the same getInfo request. EventBus registration happens in initView
 * and is undone in onDestroy, so events arrive only while the fragment exists. Clicks on the bound
 * rows go through one switch that opens the matching screen.
 */
package com.dd.manyteacherhall.view.myself;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseFragment;
import com.dd.manyteacherhall.utils.GlideUtils;
import com.dd.manyteacherhall.utils.ToastUtils;
import com.dd.manyteacherhall.utils.Utils;
import com.dd.manyteacherhall.view.myself.activity.FeedbackActivity;
import com.dd.manyteacherhall.view.myself.activity.HelpActivity;
import com.dd.manyteacherhall.view.myself.activity.MessageActivity;
import com.dd.manyteacherhall.view.myself.activity.MyCollectionActivity;
import com.dd.manyteacherhall.view.myself.activity.MyFocusActivity;
import com.dd.manyteacherhall.view.myself.activity.MyInfoActivity;
import com.dd.manyteacherhall.view.myself.activity.MyOrderActivity;
import com.dd.manyteacherhall.view.myself.activity.SettingActivity;
import com.dd.manyteacherhall.view.myself.activity.ShoppingCarActivity;
import com.dd.manyteacherhall.view.myself.bean.MyIndexBean;
import com.dd.manyteacherhall.view.myself.bean.UserInfoEvent;
import com.dd.manyteacherhall.view.myself.presenter.MyPreseter;
import com.dd.manyteacherhall.view.myself.viewer.IMyViewer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment implements OnRefreshListener, IMyViewer {
    @BindView(R.id.my_left_setting)
    ImageView myLeftSetting;
    @BindView(R.id.my_right_gwc_num)
    TextView myRightGwcNum;
    @BindView(R.id.my_right_gwc)
    RelativeLayout myRightGwc;
    @BindView(R.id.user_photo)
    ImageView userPhoto;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_grade)
    TextView userGrade;
    @BindView(R.id.user_gender)
    ImageView userGender;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.my_order_tv)
    TextView myOrderTv;
    @BindView(R.id.my_course_tv)
    TextView myCourseTv;
    @BindView(R.id.my_msg_tv)
    TextView myMsgTv;
    @BindView(R.id.my_msg_num)
    TextView myMsgNum;
    @BindView(R.id.my_feedback_tv)
    TextView myFeedbackTv;
    @BindView(R.id.my_help_tv)
    TextView myHelpTv;
    @BindView(R.id.my_contact_tv)
    TextView myContactTv;
    @BindView(R.id.my_focus)
    TextView myFocus;
    @BindView(R.id.my_collection)
    TextView myCollection;
    @BindView(R.id.my_refresh)
    SmartRefreshLayout myRefresh;

    /**
     * Puts the title under the "str" argument key. Arguments set this way are restored by the
     * framework when the fragment is re-created, unlike constructor parameters.
     */
    public static MyFragment newInstance(String title) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putString("str", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_myself;
    }

    /**
     * Registration comes before getInfo. Because the UserInfoEvent subscription is sticky, an
     * event posted earlier is handed to onEvent as soon as register runs, so opening the screen
     * after such an event starts two getInfo requests.
     */
    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        myRefresh.setEnableLoadMore(false);//是否启用加载
        myRefresh.setEnableRefresh(true);//是否启用刷新
        myRefresh.setOnRefreshListener(this);
        getInfo();
    }

    /**
     * This fragment is passed as the IMyViewer, so the result comes back through getMyInfoSuccess
     * or onError. The uid is read fresh on each call, so a reload after a user change asks for the
     * new user.
     */
    public void getInfo() {
        MyPreseter.getInstance().getMyIndex(ProxyApplication.getInstance().getUid(), this);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getInfo();
    }

    /**
     * finishRefresh(false) marks the pull as failed and stops the spinner. The views keep the last
     * loaded values.
     */
    @Override
    public void onError(int code, String error) {
        ToastUtils.showToastApplication(error);
        myRefresh.finishRefresh(false);
    }

    @Override
    public void getMyInfoSuccess(MyIndexBean bean) {
        // The refresh is ended before the null check, so the spinner stops even when no bean
        // arrives.
        myRefresh.finishRefresh();
        if (bean == null) {
            return;
        }
        GlideUtils.setImageCircle(bean.getAvatar(), userPhoto);
        userName.setText(bean.getNickname());
        userPhone.setText(bean.getPhone());
        // Only the exact string "1" shows the boy icon. Any other value, including null, shows the
        // girl icon.
        if ("1".equals(bean.getSex())) {
            userGender.setImageResource(R.drawable.boy);
        } else {
            userGender.setImageResource(R.drawable.girl);
        }
        userGrade.setText(bean.getYear_name());
        // Counts arrive as strings. An empty or null count leaves the badge as it was, "0" hides
        // it, and for example "3" shows it with the text 3. A non-empty count must parse as an
        // int.
        if (!TextUtils.isEmpty(bean.getShopcar_count())) {
            if (Integer.parseInt(bean.getShopcar_count()) != 0) {
                myRightGwcNum.setVisibility(View.VISIBLE);
                myRightGwcNum.setText(bean.getShopcar_count());
            } else {
                myRightGwcNum.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(bean.getMessage_count())) {
            if (Integer.parseInt(bean.getMessage_count()) != 0) {
                myMsgNum.setVisibility(View.VISIBLE);
                myMsgNum.setText(bean.getMessage_count());
            } else {
                myMsgNum.setVisibility(View.GONE);
            }
        }
        // The follow and collection counts are appended as given, so a null count reads as "null"
        // after the label.
        myFocus.setText("我的关注：" + bean.getMyfollow_count());
        myCollection.setText("我的收藏：" + bean.getMyollection_count());
    }

    /**
     * MyFragment_ViewBinding wires each listed id to this method. my_course_tv and my_collection
     * both open MyCollectionActivity and differ only by the "type" extra, "2" versus "1", which
     * that activity reads to tell them apart.
     */
    @OnClick({R.id.my_left_setting, R.id.my_right_gwc, R.id.my_info_rl, R.id.my_order_tv,
            R.id.my_course_tv, R.id.my_msg_tv, R.id.my_feedback_tv, R.id.my_help_tv,
            R.id.my_contact_tv, R.id.my_focus, R.id.my_collection})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_left_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.my_right_gwc:
                startActivity(new Intent(getActivity(), ShoppingCarActivity.class));
                break;
            case R.id.my_info_rl:
                startActivity(new Intent(getActivity(), MyInfoActivity.class));
                break;
            case R.id.my_order_tv:
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.my_course_tv:
                startActivity(new Intent(getActivity(), MyCollectionActivity.class).putExtra("type", "2"));
                break;
            case R.id.my_msg_tv:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.my_feedback_tv:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.my_help_tv:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            case R.id.my_contact_tv:
                // The contact row opens no activity; it hands the number to Utils.callPhoneDialog
                // together with the hosting activity.
                Utils.callPhoneDialog(getActivity(), "000-00000000");
                break;
            case R.id.my_focus:
                startActivity(new Intent(getActivity(), MyFocusActivity.class));
                break;
            case R.id.my_collection:
                startActivity(new Intent(getActivity(), MyCollectionActivity.class).putExtra("type", "1"));
                break;

        }
    }

    /**
     * Because the subscription is sticky, an event posted before registration is still delivered
     * once the fragment registers. MAIN mode makes the reload run on the main thread, where the
     * views are touched. The event's contents are ignored; it only triggers a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent event) {
        getInfo();
    }

    /**
     * Unregistering pairs with the register call in initView. Without it the bus would keep a
     * reference to the destroyed fragment and keep calling getInfo on it, and registering the same
     * instance again would make EventBus throw.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows one course's detail screen: it fetches the course by the id from the launching intent
 * through HomePresenter, and getCourseDetailSuccess fills the header, price, favourite state and
 * bottom bar, then attaches a three-tab pager once. Taps on share, favourite, comment, cart, buy
 * and watch all go through onClick, and most of them open LoginActivity when no uid is stored.
 * Buying opens a pay-way dialog: its WeChat branch hands a PayReq to the WeChat API, and its
 * Alipay branch runs PayTask on a worker thread and posts the result to the handler. Sticky
 * EventBus events for video, payment and comments each trigger a fresh detail fetch, so the
 * registration in initView is paired with the unregister in onDestroy.
 */
package com.dd.manyteacherhall.view.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.common.dialogs.DialogPayWay;
import com.dd.manyteacherhall.common.dialogs.DialogShare;
import com.dd.manyteacherhall.config.UrlConfig;
import com.dd.manyteacherhall.utils.GlideUtils;

import com.dd.manyteacherhall.utils.ToastUtils;
import com.dd.manyteacherhall.view.home.bean.CommentSuccessEvent;
import com.dd.manyteacherhall.view.home.bean.CourseDetailBean;
import com.dd.manyteacherhall.view.home.bean.PayResult;
import com.dd.manyteacherhall.view.home.bean.VideoEvent;
import com.dd.manyteacherhall.view.home.bean.WXPay;
import com.dd.manyteacherhall.view.home.fragment.CourseDetailFragment;
import com.dd.manyteacherhall.view.home.fragment.CourseDirectoryFragment;
import com.dd.manyteacherhall.view.home.fragment.CourseEvaluFragment;
import com.dd.manyteacherhall.view.home.presenter.HomePresenter;
import com.dd.manyteacherhall.view.home.viewer.ICourseViewer;
import com.dd.manyteacherhall.view.home.viewer.IPayWxViewer;
import com.dd.manyteacherhall.view.home.viewer.IPayZfbViewer;
import com.dd.manyteacherhall.view.login.activity.LoginActivity;
import com.dd.manyteacherhall.view.myself.bean.UserInfoEvent;
import com.dd.manyteacherhall.wxapi.PayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 *  课程详情
 */
public class CourseDetailActivity extends BaseActivity implements ICourseViewer {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.detail_iv)
    ImageView detailIv;
    @BindView(R.id.length_tv)
    TextView lengthTv;
    @BindView(R.id.detail_playnum_tv)
    TextView detailPlaynumTv;
    @BindView(R.id.detail_course_tag_name1)
    TextView detailCourseTagName1;
    @BindView(R.id.detail_course_tag_name2)
    TextView detailCourseTagName2;
    @BindView(R.id.detail_course_tab)
    TabLayout detailCourseTab;
    @BindView(R.id.detail_course_vp)
    ViewPager detailCourseVp;
    @BindView(R.id.collection_tv)
    TextView collectionTv;
    @BindView(R.id.comment_tv)
    TextView commentTv;
    @BindView(R.id.detail_price_tv)
    TextView detailPriceTv;
    @BindView(R.id.original_price)
    TextView originalPrice;
    @BindView(R.id.course_indate)
    TextView courseIndate;
    @BindView(R.id.add_shopp_tv)
    TextView addShoppTv;
    @BindView(R.id.buy_tv)
    TextView buyTv;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.watch_course_rl)
    RelativeLayout watchCourseRl;
    @BindView(R.id.watch_course_tv)
    TextView watchCourseTv;

    /**
     * Holds the three page fragments in the same order as tabNames, so index 0 is the directory, 1
     * the detail and 2 the comments; PageAdapter.instantiateItem relies on that order when it
     * casts.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] tabNames = new String[]{"目录", "详情", "评论"};
    /**
     * Course id read from the "course_id" intent extra; every presenter call and the share link
     * use it.
     */
    private String courseId;
    /**
     * Last detail returned by the presenter; it is null until the first getCourseDetailSuccess,
     * which is why share and comment return early while it is null.
     */
    private CourseDetailBean courseDetailBean;
    /**
     * Created afresh on each buy tap; the payment callbacks and the handler dismiss it once a
     * result arrives.
     */
    private DialogPayWay dialogPayWay;
    private IWXAPI api;
    /**
     * Message.what value that marks an Alipay result posted from the pay thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2 on the worker thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    // Statuses handled here: "9000" opens the success screen, "8000" shows a
                    // processing toast and "6001" a cancel toast; any other status only closes the
                    // pay dialog below.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        startActivity(new Intent(CourseDetailActivity.this, PaySuccessfulActivity.class));

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showToastApplication("正在支付");
                    }else if(TextUtils.equals(resultStatus,"6001")){
                        ToastUtils.showToastApplication("取消支付");
                    }
                    // Runs for every status, so the pay-way dialog closes whether the payment
                    // succeeded, is pending or failed.
                    dialogPayWay.dismiss();
                    break;
                }
            }
        }
    };

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; the three @Subscribe methods are sticky, so
        // EventBus delivers the latest earlier event of each type as soon as registration happens.
        EventBus.getDefault().register(this);
        tvTitle.setText("课程详情");
        ivRight.setImageResource(R.drawable.share);

        fragmentList.add(new CourseDirectoryFragment());
        fragmentList.add(new CourseDetailFragment());
        fragmentList.add(new CourseEvaluFragment());


        courseId = getIntent().getStringExtra("course_id");

        // The IWXAPI is kept in api because payWxSuccess sends the PayReq through it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        //将appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");


        // The loading dialog shown here is hidden by getCourseDetailSuccess or onError.
        showDialog();
        // The uid may be empty for a guest; the request is still sent, and the result arrives in
        // getCourseDetailSuccess or onError.
        HomePresenter.getInstance().getCourseDetail(ProxyApplication.getInstance().getUid(), courseId, this);

    }

    @OnClick({R.id.iv_right, R.id.tv_left, R.id.collection_tv, R.id.comment_tv, R.id.add_shopp_tv, R.id.buy_tv, R.id.watch_course_rl})
    public void onClick(View view) {
        // Every action except back and share first checks the stored uid, and an empty uid opens
        // LoginActivity instead.
        switch (view.getId()) {
            case R.id.iv_right:
                //分享，详情到了才有内容可分享
                if (courseDetailBean == null) {
                    return;
                }
                // The share link embeds the current uid and course id, e.g. uid "12" and course
                // "5" give BASE_URL + "zst_class?uid=12&course_id=5"; the title is the app name
                // joined to the course name.
                new DialogShare(this,
                        R.style.recharge_pay_dialog,
                        String.format(UrlConfig.BASE_URL + "zst_class?uid=%s&course_id=%s", ProxyApplication.getInstance().getUid(), courseId),
                        getString(R.string.app_name) + " - " + courseDetailBean.getName(),
                        courseDetailBean.getName(),
                        courseDetailBean.getImage()).show();
                break;
            case R.id.tv_left:
                finish();
                break;
            case R.id.collection_tv:
                if (TextUtils.isEmpty(ProxyApplication.getInstance().getUid())) {
                    startActivity(new Intent(CourseDetailActivity.this, LoginActivity.class));
                } else {
                    showDialog();
                    // A collection value of "1" means already favourited, so "2" is sent to remove
                    // it; any other value, including null before the detail arrives, sends "1" to
                    // add it. The local flag flips only in collectionCourseSuccess.
                    if ("1".equals(collection)) {
                        HomePresenter.getInstance().sendCollectionCourse(ProxyApplication.getInstance().getUid(), courseId, "2", this);
                    } else {
                        HomePresenter.getInstance().sendCollectionCourse(ProxyApplication.getInstance().getUid(), courseId, "1", this);
                    }
                }
                break;
            case R.id.comment_tv:
                if (TextUtils.isEmpty(ProxyApplication.getInstance().getUid())) {
                    startActivity(new Intent(CourseDetailActivity.this, LoginActivity.class));
                } else {
                    // Nothing to comment on until the detail has arrived.
                    if (courseDetailBean == null) {
                        return;
                    }
                    // The bean's flags gate commenting: if_order "0" means not bought and
                    // if_evaluate "1" means already commented; any other values let
                    // WriteCommentActivity open.
                    if ("0".equals(courseDetailBean.getIf_order())) {
                        showToast("您尚未购买该课程");
                        return;
                    }
                    if ("1".equals(courseDetailBean.getIf_evaluate())) {
                        showToast("您已评论过");
                        return;
                    }
                    Intent intent = new Intent(CourseDetailActivity.this, WriteCommentActivity.class);
                    // The id and teacher id come from the loaded bean, not from courseId, so the
                    // comment screen gets the server's values.
                    intent.putExtra("course_id", courseDetailBean.getId());
                    intent.putExtra("teacher_id", courseDetailBean.getTeacher_id());
                    startActivity(intent);
                }
                break;
            case R.id.add_shopp_tv:
                if (TextUtils.isEmpty(ProxyApplication.getInstance().getUid())) {
                    startActivity(new Intent(CourseDetailActivity.this, LoginActivity.class));
                } else {
                    // Success lands in addShopCarSuccess and failure in onError, and each of them
                    // hides this loading dialog.
                    showDialog();
                    HomePresenter.getInstance().addShopCar(ProxyApplication.getInstance().getUid(), courseId, this);
                }
                break;
            case R.id.buy_tv:
                if (TextUtils.isEmpty(ProxyApplication.getInstance().getUid())) {
                    startActivity(new Intent(CourseDetailActivity.this, LoginActivity.class));
                }else{
                    // Only login is checked here; the payment requests carry courseId, not the
                    // loaded bean.
                    payDialog();
                }
                break;
            case R.id.watch_course_rl:
                if (TextUtils.isEmpty(ProxyApplication.getInstance().getUid())) {
                    startActivity(new Intent(CourseDetailActivity.this, LoginActivity.class));
                }else{
                    // Playback needs both a video id and a file. When if_guankan is non-empty,
                    // getLastminute() is passed as the second argument of goToIntent; otherwise an
                    // empty string is passed.
                    if(!TextUtils.isEmpty(courseDetailBean.getCoursevideo_id())&&!TextUtils.isEmpty(courseDetailBean.getVideofile())){
                        if(!TextUtils.isEmpty(courseDetailBean.getIf_guankan()))
                        startActivity(VideoActivity.goToIntent(CourseDetailActivity.this,
                                courseDetailBean.getLastminute(),
                                courseDetailBean.getCoursevideo_id(),
                                courseDetailBean.getVideofile(),
                                courseDetailBean.getCoursevideo_name()));
                        else
                            startActivity(VideoActivity.goToIntent(CourseDetailActivity.this,
                                    "",
                                    courseDetailBean.getCoursevideo_id(),
                                    courseDetailBean.getVideofile(),
                                    courseDetailBean.getCoursevideo_name()));
                    }else {
                        showToast("该课程没有章节视频");
                    }
                }
                break;
        }


    }

    /**
     * Builds a new pay-way dialog with two listeners: the first requests a WeChat order (type "1")
     * and the second an Alipay order (type "2"). Both stop with a toast until the static
     * DialogPayWay.isAgreed flag is set.
     */
    public void payDialog() {
        dialogPayWay = new DialogPayWay(this, R.style.recharge_pay_dialog,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!DialogPayWay.isAgreed){
                            ToastUtils.showToastApplication("请同意我们的协议");
                            return;
                        }
                        HomePresenter.getInstance().courseWxPay(ProxyApplication.getInstance().getUid(), courseId, "1",new IPayWxViewer() {
                            @Override
                            public void payWxSuccess(WXPay data) {
                                hideDialog();
                                dialogPayWay.dismiss();
                                // Each PayReq field is copied from the server's order response.
                                // The outcome is not read here; this screen refetches the detail
                                // when a sticky PayEvent arrives.
                                PayReq req = new PayReq();
                                req.appId = data.getAppid();
                                req.partnerId = data.getPartnerid();
                                req.prepayId = data.getPrepayid();
                                req.nonceStr = data.getNoncestr();
                                req.timeStamp = data.getTimestamp();
                                req.packageValue = data.getPackageX();
                                req.sign = data.getSign();
                                api.sendReq(req);
                            }

                            @Override
                            public void onError(int code, String msg) {
                                hideDialog();
                                // An error code of 203 is handled like a completed purchase: the
                                // dialog closes and PaySuccessfulActivity opens. Any other code
                                // only shows msg.
                                if (code == 203) {
                                    dialogPayWay.dismiss();
                                    startActivity(new Intent(CourseDetailActivity.this, PaySuccessfulActivity.class));
                                }else{
                                    showToast(msg);
                                }
                            }
                        });
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!DialogPayWay.isAgreed){
                    ToastUtils.showToastApplication("请同意我们的协议");
                    return;
                }
                showDialog();
                HomePresenter.getInstance().courseZfbPay(ProxyApplication.getInstance().getUid(), courseId, "2", new IPayZfbViewer() {
                    @Override
                    public void payZfbSuccess(String data) {
                        hideDialog();
                        // payV2 blocks while the Alipay flow runs; its result map is wrapped in a
                        // Message whose what is SDK_PAY_FLAG.
                        Runnable payRunnable = () -> {
                            PayTask alipay = new PayTask(CourseDetailActivity.this);
                            Map<String, String> result = alipay.payV2(data, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        };
                        // 在子线程中调起支付，结果交给 handler 处理
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        hideDialog();
                        // Same 203 handling as the WeChat branch.
                        if (code == 203) {
                            dialogPayWay.dismiss();
                            startActivity(new Intent(CourseDetailActivity.this, PaySuccessfulActivity.class));
                        }else{
                            showToast(msg);
                        }
                    }
                });
            }
        });
        // Shown at once; it is dismissed by the success or error callbacks or by the handler.
        dialogPayWay.show();
    }


    @Override
    public void onError(int code, String msg) {
        hideDialog();
        if (code == 203) {
            dialogPayWay.dismiss();
            startActivity(new Intent(this, PaySuccessfulActivity.class));
        } else{
            showToast(msg);
        }
    }

    @Override
    public void getCourseDetailSuccess(CourseDetailBean data) {
        hideDialog();
        // A null body shows a toast and leaves any earlier bean and views unchanged.
        if (data == null) {
            showToast("暂无数据");
            return;
        }

        courseDetailBean = data;

        GlideUtils.setImages(data.getImage(), detailIv);
        titleTv.setText(data.getName());
        lengthTv.setText(data.getDuration());
        // Values are joined as returned, e.g. play number "120" shows "120次播放" and price "99.00"
        // shows "99.00元".
        detailPlaynumTv.setText(data.getPlay_number() + "次播放");
        detailCourseTagName1.setText(data.getCoursecate_name());
        detailCourseTagName2.setText(data.getYear_name());
        detailPriceTv.setText(data.getPrice() + "元");
        // The validity line is written only when the value is non-empty, so an empty value keeps
        // the previous text.
        if (!TextUtils.isEmpty(data.getValiditytime())) {
            courseIndate.setText("课程有效期至:" + data.getValiditytime());
        }
        // The original price shows only when it is present, differs from the price and is not
        // "0.00": price "99.00" with original "199.00" shows "原价￥199.00", while "99.00" or "0.00"
        // hides it.
        if (!TextUtils.isEmpty(data.getOriginal_price()) && !data.getOriginal_price().equals(data.getPrice()) && !data.getOriginal_price().equals("0.00")) {
            originalPrice.setVisibility(View.VISIBLE);
            originalPrice.setText("原价￥"+data.getOriginal_price());
        } else {
            originalPrice.setVisibility(View.GONE);
        }
        // Seeds the favourite flag that onClick and collectionCourseSuccess toggle; "1" draws the
        // highlighted icon and colour.
        collection = data.getIf_myollection();
        if ("1".equals(data.getIf_myollection())) {
            collectionTv.setTextColor(getResources().getColor(R.color.color_FF535B));
            collectionTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.souc_s, 0, 0);
        } else {
            collectionTv.setTextColor(getResources().getColor(R.color.color_333333));
            collectionTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.souc_n, 0, 0);
        }

        // Bought courses ("1") swap the cart and buy buttons for the watch bar. Its text shows the
        // last time_length only when both if_guankan and time_length are non-empty.
        if("1".equals(data.getIf_order())){
            watchCourseRl.setVisibility(View.VISIBLE);
            addShoppTv.setVisibility(View.GONE);
            buyTv.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(data.getIf_guankan())){
                if(TextUtils.isEmpty(data.getTime_length())){
                    watchCourseTv.setText("观看课程");
                }else {
                    watchCourseTv.setText("上次观看到 "+data.getTime_length());
                }
            }else{
                watchCourseTv.setText("观看课程");
            }
        }else{
            watchCourseRl.setVisibility(View.GONE);
            addShoppTv.setVisibility(View.VISIBLE);
            buyTv.setVisibility(View.VISIBLE);
        }

        // The adapter is attached only once, after the first detail arrives, so courseDetailBean
        // is already set when the pages build; later refreshes update only the views above.
        if (detailCourseVp.getAdapter() == null) {
            detailCourseVp.setAdapter(new PageAdapter(getSupportFragmentManager()));
            detailCourseVp.setCurrentItem(0);
            detailCourseTab.setupWithViewPager(detailCourseVp);
        }
    }

    /**
     * Favourite state as a string flag: "1" means favourited and anything else does not; it is
     * null until the detail loads.
     */
    private String collection;

    @Override
    public void collectionCourseSuccess(String data) {
        hideDialog();
        // Flips the flag locally after the server accepts, e.g. "1" becomes "0" with the plain
        // icon, then posts UserInfoEvent for other subscribers.
        if ("1".equals(collection)) {
            collection = "0";
            collectionTv.setTextColor(getResources().getColor(R.color.color_333333));
            collectionTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.souc_n, 0, 0);
        } else {
            collection = "1";
            collectionTv.setTextColor(getResources().getColor(R.color.color_FF535B));
            collectionTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.souc_s, 0, 0);
        }
        EventBus.getDefault().post(new UserInfoEvent());
    }

    /**
     * Each sticky subscriber refetches the detail for courseId, so the purchase, progress and
     * comment state shown here come from the server; unlike the other two, this one shows no
     * loading dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEvent event) {
        HomePresenter.getInstance().getCourseDetail(ProxyApplication.getInstance().getUid(), courseId, this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        showDialog();
        HomePresenter.getInstance().getCourseDetail(ProxyApplication.getInstance().getUid(), courseId, this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentSuccessEvent event) {
        showDialog();
        HomePresenter.getInstance().getCourseDetail(ProxyApplication.getInstance().getUid(), courseId, this);
    }

    /**
     * Removes the registration made in initView, so EventBus keeps no reference to a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void addShopCarSuccess(String data) {
        // Posts UserInfoEvent after hiding the dialog so that other subscribers can refresh their
        // data.
        hideDialog();
        showToast("加入成功");
        //添加到购物车成功
        EventBus.getDefault().post(new UserInfoEvent());
    }

    @Override
    public int initLayout() {
        return R.layout.activity_course_detail;
    }

    /**
     * Serves the fragments from fragmentList and the titles from tabNames; as an inner class it
     * reads courseId and courseDetailBean directly.
     */
    public class PageAdapter extends FragmentPagerAdapter {


        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // super.instantiateItem returns a fragment the FragmentManager already holds, or else
            // calls getItem. The setters run again on each call, and the casts depend on the order
            // of fragmentList.
            if (position == 0) {
                CourseDirectoryFragment fragment = (CourseDirectoryFragment) super.instantiateItem(container, position);
                fragment.setCourseId(courseId);
                return fragment;
            } else if (position == 1) {
                CourseDetailFragment fragment = (CourseDetailFragment) super.instantiateItem(container, position);
                // Reads the bean without a null check, which works because the adapter is set only
                // after courseDetailBean is assigned.
                fragment.setData(courseDetailBean.getContent(), courseDetailBean.getTeacher_name(), courseDetailBean.getTeacher_avatar(), courseDetailBean.getTeacher_content());
                return fragment;
            } else {
                CourseEvaluFragment fragment = (CourseEvaluFragment) super.instantiateItem(container, position);
                fragment.setCourseId(courseId);
                return fragment;
            }
        }

        // 不销毁页面，保留已创建的 Fragment
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}

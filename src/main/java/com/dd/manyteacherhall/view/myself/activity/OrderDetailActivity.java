/*
 * Order detail screen that loads one order by the orderId extra, shows it, and for an unpaid order
 * opens a payment dialog with two routes. Both routes ask MyPreseter for a payment payload for the
 * same order. The WeChat route hands the fields to the WeChat SDK, and its outcome arrives later
 * as a PayEvent through EventBus. The Alipay route runs PayTask on a worker thread and posts the
 * result map to the handler. Every success path ends in paySuccess, which broadcasts OrderEvent
 * and reloads this page.
 */
package com.dd.manyteacherhall.view.myself.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.common.dialogs.DialogPayWay;
import com.dd.manyteacherhall.utils.ToastUtils;
import com.dd.manyteacherhall.view.home.activity.PaySuccessfulActivity;
import com.dd.manyteacherhall.view.home.bean.PayResult;
import com.dd.manyteacherhall.view.home.bean.WXPay;
import com.dd.manyteacherhall.view.home.viewer.IPayWxViewer;
import com.dd.manyteacherhall.view.home.viewer.IPayZfbViewer;
import com.dd.manyteacherhall.view.myself.bean.OrderBean;
import com.dd.manyteacherhall.view.myself.bean.OrderDetailBean;
import com.dd.manyteacherhall.view.myself.bean.OrderEvent;
import com.dd.manyteacherhall.view.myself.presenter.MyPreseter;
import com.dd.manyteacherhall.view.myself.viewer.IOrderDetailViewer;
import com.dd.manyteacherhall.wxapi.PayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * 订单详情；待付款的订单可以用微信/支付宝支付
 */
public class OrderDetailActivity extends BaseActivity implements IOrderDetailViewer {

    private TextView numTv, stateTv, timeTv, courseTv, priceTv, payTv;
    private String orderId;
    /**
     * A new dialog is created on every pay tap; the handler, payError and onPayEvent dismiss
     * whichever dialog was shown last, and onPayEvent checks for null because an event can arrive
     * before any dialog exists.
     */
    private DialogPayWay dialogPayWay;
    private IWXAPI api;
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // The result map comes from the worker thread below and its status string picks
                // the branch. A status other than the three listed shows no toast but still closes
                // the dialog.
                String resultStatus = new PayResult((Map<String, String>) msg.obj).getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    paySuccess();
                    startActivity(new Intent(OrderDetailActivity.this, PaySuccessfulActivity.class));
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtils.showToastApplication("正在支付");
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    ToastUtils.showToastApplication("取消支付");
                }
                dialogPayWay.dismiss();
            }
        }
    };

    @Override
    public int initLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        // Registered before any payment can start so that a PayEvent is not missed; it is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initTitle("订单详情");
        numTv = findViewById(R.id.detail_order_num_tv);
        stateTv = findViewById(R.id.detail_order_state_tv);
        timeTv = findViewById(R.id.detail_order_time_tv);
        courseTv = findViewById(R.id.detail_order_course_tv);
        priceTv = findViewById(R.id.detail_order_price_tv);
        payTv = findViewById(R.id.detail_order_pay_tv);
        payTv.setOnClickListener(v -> payDialog());
        // May be null if the launching screen omitted it; it is passed as is to the detail request
        // and to both payment requests.
        orderId = getIntent().getStringExtra("orderId");

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");

        showDialog();
        MyPreseter.getInstance().getOrderDetail(ProxyApplication.getInstance().getUid(), orderId, this);
    }

    @Override
    public void getOrderDetailSuccess(OrderDetailBean bean) {
        hideDialog();
        if (bean == null) {
            showToast("暂无数据");
            return;
        }
        numTv.setText("订单编号：" + bean.getOrder_id());
        // Only paystatus "1" counts as unpaid; any other value, null included, is shown as
        // completed and hides the pay button.
        boolean unpaid = "1".equals(bean.getPaystatus());
        stateTv.setText(unpaid ? "待付款" : "已完成");
        stateTv.setTextColor(getResources().getColor(unpaid ? R.color.color_FF535B : R.color.color_888888));
        timeTv.setText("下单时间：" + bean.getCreatetime());
        StringBuilder courses = new StringBuilder();
        if (bean.getOrder_list() != null) {
            for (OrderBean.OrderCourseBean course : bean.getOrder_list()) {
                // A newline goes before every course except the first, so two courses give "A
                // 30元\nB  20元".
                courses.append(courses.length() > 0 ? "\n" : "").append(course.getName()).append("  ").append(course.getPrice()).append("元");
            }
        }
        courseTv.setText(courses);
        priceTv.setText("合计：" + bean.getPrice() + "元");
        payTv.setVisibility(unpaid ? View.VISIBLE : View.GONE);
    }

    public void payDialog() {
        dialogPayWay = new DialogPayWay(this, R.style.recharge_pay_dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAgreed is a static flag on DialogPayWay, so this check reads shared state
                // rather than this dialog instance.
                if (!DialogPayWay.isAgreed) {
                    ToastUtils.showToastApplication("请同意我们的协议");
                    return;
                }
                //微信
                MyPreseter.getInstance().orderWXPay(ProxyApplication.getInstance().getUid(), orderId, "1", new IPayWxViewer() {
                    @Override
                    public void payWxSuccess(WXPay data) {
                        hideDialog();
                        dialogPayWay.dismiss();
                        PayReq req = new PayReq();
                        req.appId = data.getAppid();
                        req.partnerId = data.getPartnerid();
                        req.prepayId = data.getPrepayid();
                        req.nonceStr = data.getNoncestr();
                        req.timeStamp = data.getTimestamp();
                        req.packageValue = data.getPackageX();
                        req.sign = data.getSign();
                        // 结果由WXPayEntryActivity以PayEvent通知
                        api.sendReq(req);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        payError(code, msg);
                    }
                });
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DialogPayWay.isAgreed) {
                    ToastUtils.showToastApplication("请同意我们的协议");
                    return;
                }
                //支付宝
                showDialog();
                // Type "2" requests the Alipay payload, a string that goes unchanged into payV2.
                MyPreseter.getInstance().orderZFBPay(ProxyApplication.getInstance().getUid(), orderId, "2", new IPayZfbViewer() {
                    @Override
                    public void payZfbSuccess(String data) {
                        hideDialog();
                        // payV2会阻塞，在子线程中调起支付，结果交给 handler 处理
                        new Thread(() -> {
                            // The true argument asks the SDK to show its own loading view; the
                            // call blocks this worker thread until the user finishes or leaves the
                            // payment.
                            Map<String, String> result = new PayTask(OrderDetailActivity.this).payV2(data, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            // Posting hands the map to the main-thread handler, because views and
                            // dialogs cannot be touched from this thread.
                            handler.sendMessage(msg);
                        }).start();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        payError(code, msg);
                    }
                });
            }
        });
        dialogPayWay.show();
    }

    /**
     * 203表示订单已支付，按支付成功处理
     */
    private void payError(int code, String msg) {
        hideDialog();
        if (code == 203) {
            dialogPayWay.dismiss();
            paySuccess();
            startActivity(new Intent(this, PaySuccessfulActivity.class));
        } else {
            showToast(msg);
        }
    }

    /**
     * 支付成功：刷新订单列表和本页
     */
    private void paySuccess() {
        // OrderEvent lets any subscribed order list refresh; the reload below fetches the new
        // paystatus, which hides the pay button.
        EventBus.getDefault().post(new OrderEvent());
        showDialog();
        MyPreseter.getInstance().getOrderDetail(ProxyApplication.getInstance().getUid(), orderId, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        if (dialogPayWay != null) {
            dialogPayWay.dismiss();
        }
        paySuccess();
    }

    @Override
    public void onError(int code, String msg) {
        hideDialog();
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView; without it EventBus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}

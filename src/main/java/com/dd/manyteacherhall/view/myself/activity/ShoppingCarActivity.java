/*
 * Shows the user's course cart and lets the user select rows, see their summed price, delete them,
 * or pay for them by WeChat or Alipay. initView registers with EventBus and requests the cart
 * through MyPreseter. getShopCarSuccess then stores the list and attaches ShoppingAdapter. Both
 * the rows and the select-all button edit the shared selectList and the shown total. The text of
 * tvRight serves as the mode flag: in browsing mode the bottom button checks out, and in edit mode
 * it deletes. Each successful payment or deletion clears the selection and the total, then reloads
 * the cart.
 */
package com.dd.manyteacherhall.view.myself.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.dd.manyteacherhall.utils.GlideUtils;
import com.dd.manyteacherhall.utils.ToastUtils;
import com.dd.manyteacherhall.view.home.activity.CourseDetailActivity;
import com.dd.manyteacherhall.view.home.activity.PaySuccessfulActivity;
import com.dd.manyteacherhall.view.home.bean.OtherCourseBean;
import com.dd.manyteacherhall.view.home.bean.PayResult;
import com.dd.manyteacherhall.view.home.bean.WXPay;
import com.dd.manyteacherhall.view.myself.bean.UserInfoEvent;
import com.dd.manyteacherhall.view.myself.presenter.MyPreseter;
import com.dd.manyteacherhall.view.myself.viewer.ICarWxPayViewer;
import com.dd.manyteacherhall.view.myself.viewer.ICarZfbPayViewer;
import com.dd.manyteacherhall.view.myself.viewer.IShopCarViewer;
import com.dd.manyteacherhall.wxapi.PayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
public class ShoppingCarActivity extends BaseActivity implements IShopCarViewer {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.shop_rv)
    RecyclerView shopRv;
    @BindView(R.id.tv_check_all)
    TextView tvCheckAll;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_close_account)
    TextView tvCloseAccount;
    @BindView(R.id.shop_layout)
    RelativeLayout shopLayout;
    @BindView(R.id.buttom_layout)
    RelativeLayout buttomLayout;
    @BindView(R.id.empty_rlayout)
    RelativeLayout emptyRlayout;
    //保存选中购物车的集合
    private List<OtherCourseBean> selectList = new ArrayList<>();
    /**
     * Created once in initView, but attached to shopRv only when a non-empty cart arrives.
     */
    private ShoppingAdapter adapter;

    private IWXAPI api;

    /**
     * Message.what tag the Alipay worker thread sets, so handler can recognise the result it
     * posts.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Running sum of the selected prices. Row toggles add to it or subtract from it directly,
     * while checkAll recomputes it from selectList, so it must stay in step with selectList.
     */
    BigDecimal selectedTotal = new BigDecimal(0);
    /**
     * The cart rows the adapter reads. The presenter's list replaces it on each non-empty load,
     * and getItemCount treats null as empty.
     */
    private List<OtherCourseBean> shopList;

    /**
     * The most recently created payment dialog. It stays null until payDialog runs, hence the null
     * check in onPayEvent.
     */
    private DialogPayWay dialogPayWay;


    @Override
    public int initLayout() {
        return R.layout.activity_shopping_car;
    }

    @Override
    public void initView() {
        // Registration happens before the first request, so a sticky PayEvent that was already
        // posted is delivered here. onDestroy unregisters.
        EventBus.getDefault().register(this);
        tvTitle.setText("购物车");
        tvRight.setText("编辑");

        //微信
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");

        // Starts empty, so the tv_right and select-all guards see no data until the first load
        // returns.
        shopList = new ArrayList<>();
        shopRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShoppingAdapter();

        // The loading dialog stays up until getShopCarSuccess or onError calls hideDialog.
        showDialog();
        MyPreseter.getInstance().getShopCar(ProxyApplication.getInstance().getUid(), this);
    }

    /**
     * Single handler for the five bound views. tvRight's text is read first because it decides
     * what tv_close_account does: with "编辑" shown the button checks out, and with "完成" shown it
     * deletes the selection.
     */
    @OnClick({R.id.tv_left, R.id.tv_right, R.id.tv_check_all, R.id.tv_close_account, R.id.empty_rlayout})
    public void onClick(View view) {
        String textString = tvRight.getText().toString();
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // Edit mode cannot be entered while the cart is empty.
                if (shopList == null || shopList.size() < 1) {
                    showToast("暂无数据");
                    return;
                }
                // Switches between the two modes and relabels the bottom button to match. The
                // selection and the total are kept across the switch.
                if (textString.equals("编辑")) {
                    tvRight.setText("完成");
                    tvCloseAccount.setText("删除");

                } else if (textString.equals("完成")) {
                    tvRight.setText("编辑");
                    tvCloseAccount.setText("结算");

                }
                break;
            case R.id.tv_check_all:
                //全选
                if (shopList == null || shopList.size() < 1) {
                    return;
                }
                // selectList becomes either empty or a copy of every cart row. checkAll then
                // recomputes the total from it, and the adapter redraws each row's check mark from
                // selectList membership.
                if (tvCheckAll.isSelected()) {
                    selectList.clear();
                    tvCheckAll.setSelected(false);
                } else {
                    selectList.clear();
                    selectList.addAll(shopList);
                    tvCheckAll.setSelected(true);
                }
                checkAll();
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_close_account:
                if (textString.equals("编辑")) {//去结算
                    // Checkout needs at least one selected row.
                    if (TextUtils.isEmpty(tvTotalMoney.getText().toString()) || selectList.size() < 1) {
                        showToast("请选择商品");
                        return;
                    }
                    // Joins the selected ids with commas and no trailing comma; for example, ids
                    // 3, 8 and 11 give "3,8,11". The pay dialog passes this string to both payment
                    // requests.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < selectList.size(); i++) {
                        sb.append(selectList.get(i).getId());
                        if (i < selectList.size() - 1) {
                            sb.append(",");
                        }
                    }
                    payDialog(sb.toString());

                } else if (textString.equals("完成")) {//删除
                    if (selectList.size() > 0) {
                        showDialog();
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < selectList.size(); i++) {
                            sb.append(selectList.get(i).getId());
                            if (i < selectList.size() - 1) {
                                sb.append(",");
                            }
                        }
                        // On success, deleteShopCarSuccess resets the selection and reloads the
                        // cart; a failure goes to onError.
                        MyPreseter.getInstance().deleteShopCar(ProxyApplication.getInstance().getUid(), sb.toString(), this);

                    } else {
                        showToast("请选择删除的商品");
                    }
                }
                break;
            case R.id.empty_rlayout:
                //重新请求
                showDialog();
                // Tapping the empty-state view retries the cart request.
                MyPreseter.getInstance().getShopCar(ProxyApplication.getInstance().getUid(), this);
                break;
        }
    }


    /**
     * Opens the payment chooser for the given comma-joined ids. Its first listener requests a
     * WeChat order with pay type "1", and its second requests an Alipay order with pay type "2".
     * Neither listener proceeds until the agreement flag in DialogPayWay is set.
     */
    public void payDialog(String ids) {
        dialogPayWay = new DialogPayWay(this, R.style.recharge_pay_dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DialogPayWay.isAgreed) {
                    ToastUtils.showToastApplication("请同意我们的协议");
                    return;
                }
                //微信
                MyPreseter.getInstance().sendCarWxPay(ProxyApplication.getInstance().getUid(), ids, "1", new ICarWxPayViewer() {
                    @Override
                    public void carPayWxSuccess(WXPay wxPay) {
                        hideDialog();
                        PayReq request = new PayReq();
                        request.appId = wxPay.getAppid();
                        request.partnerId = wxPay.getPartnerid();
                        request.prepayId = wxPay.getPrepayid();
                        request.nonceStr = wxPay.getNoncestr();
                        request.timeStamp = wxPay.getTimestamp();
                        request.packageValue = wxPay.getPackageX();
                        request.sign = wxPay.getSign();
                        api.sendReq(request);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        hideDialog();
                        // Code 203 is handled like a completed payment: the dialog closes, the
                        // cart resets and the success screen opens. Any other code only shows the
                        // message.
                        if (code == 203) {

                            dialogPayWay.dismiss();
                            paySuccess();
                            startActivity(new Intent(ShoppingCarActivity.this, PaySuccessfulActivity.class));
                        } else {
                            showToast(msg);
                        }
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
                MyPreseter.getInstance().sendCarZfbPay(ProxyApplication.getInstance().getUid(), ids, "2", new ICarZfbPayViewer() {
                    @Override
                    public void carPaySuccess(String orderInfo) {
                        hideDialog();

                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The
                        // result map is posted back to handler, which runs on the main thread
                        // where the views can be touched.
                        Runnable payRunnable = () -> {
                            PayTask alipay = new PayTask(ShoppingCarActivity.this);
                            Map<String, String> result = alipay.payV2(orderInfo, true);

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            handler.sendMessage(msg);

                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    }

                    @Override
                    public void onError(int code, String msg) {
                        hideDialog();

                        // Same 203 handling as in the WeChat branch, except that the success
                        // screen starts before the reset.
                        if (code == 203) {

                            dialogPayWay.dismiss();
                            startActivity(new Intent(ShoppingCarActivity.this, PaySuccessfulActivity.class));
                            paySuccess();
                        } else {
                            showToast(msg);
                        }
                    }
                });

            }
        });
        dialogPayWay.show();
    }

    /**
     * Sticky and delivered on the main thread, so a PayEvent posted before registration still
     * arrives. Closes any open pay dialog, then resets and reloads the cart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPayEvent(PayEvent event) {

        if (dialogPayWay != null) {
            dialogPayWay.dismiss();
        }
        paySuccess();
    }

    /**
     * Clears the select-all mark, the total text, selectedTotal and selectList before reloading.
     * The fresh rows therefore bind unchecked, and later row toggles start from a zero total.
     */
    public void paySuccess() {
        tvCheckAll.setSelected(false);
        tvTotalMoney.setText("合计：0.00 元");
        selectedTotal = new BigDecimal(0);
        selectList.clear();

        MyPreseter.getInstance().getShopCar(ProxyApplication.getInstance().getUid(), this);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // Wraps the raw result map; only resultStatus is read from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 获取支付结果信息，resultStatus 为9000代表支付成功
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess();
                        startActivity(new Intent(ShoppingCarActivity.this, PaySuccessfulActivity.class));

                    } else {
                        // "8000"代表支付结果等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showToastApplication("正在支付");

                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showToastApplication("取消支付");// "6001"代表用户取消

                        }
                    }
                    // Runs for every status, including ones with no toast, so the dialog closes
                    // once Alipay returns.
                    dialogPayWay.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Recomputes the total from scratch by summing each selected price string as a BigDecimal,
     * then stores it in selectedTotal so later row toggles adjust the right base. The text uses
     * doubleValue, so prices "12.50" and "30.00" show as "合计：42.5元". A price that is not a decimal
     * string makes the BigDecimal constructor throw NumberFormatException.
     */
    public void checkAll() {
        BigDecimal totalPrice = new BigDecimal("0.00");
        for (int i = 0; i < selectList.size(); i++) {
            String price = selectList.get(i).getPrice();
            totalPrice = totalPrice.add(new BigDecimal(price));
        }
        selectedTotal = totalPrice;

        tvTotalMoney.setText("合计：" + totalPrice.doubleValue() + "元");
    }

    /**
     * Failure path for the cart load, the deletion and any other presenter call that reports to
     * this viewer. Code 203 gets the same success handling as in the pay callbacks.
     */
    @Override
    public void onError(int code, String msg) {
        hideDialog();
        if (code == 203) {

            dialogPayWay.dismiss();
            startActivity(new Intent(ShoppingCarActivity.this, PaySuccessfulActivity.class));
            paySuccess();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void getShopCarSuccess(List<OtherCourseBean> courseList) {
        hideDialog();
        if (courseList == null || courseList.size() < 1) {
            shopList.clear();
            shopLayout.setVisibility(View.GONE);
            buttomLayout.setVisibility(View.GONE);
            emptyRlayout.setVisibility(View.VISIBLE);

        } else {
            shopLayout.setVisibility(View.VISIBLE);
            buttomLayout.setVisibility(View.VISIBLE);
            emptyRlayout.setVisibility(View.GONE);

            shopList = courseList;
            shopRv.setAdapter(adapter);
        }


    }

    @Override
    public void deleteShopCarSuccess(String message) {
        // Clears the selection and the total before reloading, because the deleted rows would
        // otherwise stay in selectList and in the sum.
        hideDialog();
        selectList.clear();
        selectedTotal = new BigDecimal(0);
        tvTotalMoney.setText("合计：0.00元");
        tvCheckAll.setSelected(false);
        MyPreseter.getInstance().getShopCar(ProxyApplication.getInstance().getUid(), this);
    }

    /**
     * Reads the activity's shopList and selectList directly, so a replaced shopList only shows
     * after setAdapter or a notify call.
     */
    public class ShoppingAdapter extends RecyclerView.Adapter<ShoppingHolder> {

        @NonNull
        @Override
        public ShoppingHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(ShoppingCarActivity.this).inflate(R.layout.item_shopping_car, viewGroup, false);
            return new ShoppingHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ShoppingHolder shoppingHolder, int position) {
            // Each row's check mark follows selectList membership, decided by OtherCourseBean
            // equality. Rebinding after select-all or a reset therefore redraws the marks to
            // match.
            final OtherCourseBean bean = shopList.get(position);
            shoppingHolder.shopTitle.setText(bean.getName());
            GlideUtils.setImageCircle(bean.getTeacher_avatar(), shoppingHolder.shopPhoto);
            shoppingHolder.shopTeacher.setText("讲师：" + bean.getTeacher_name());
            shoppingHolder.shopLength.setText(bean.getDuration());
            shoppingHolder.shopPrice.setText(bean.getPrice() + "元");
            shoppingHolder.tagTv1.setText(bean.getCoursecate_name());
            shoppingHolder.tagTv2.setText(bean.getYear_name());
            //判断选中
            if (selectList.contains(bean)) {
                shoppingHolder.checkTv.setSelected(true);
            } else {
                shoppingHolder.checkTv.setSelected(false);
            }

            // Example: with rows priced 10.00 and 20.00 both checked, unchecking the second gives
            // 30.00 − 20.00 = 10.00 and clears select-all. Checking it again restores 30.00 and,
            // because 2 equals shopList.size(), sets select-all.
            shoppingHolder.checkTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles one row and adjusts selectedTotal by that row's price instead of
                    // recomputing it. Any deselect clears select-all. Select-all turns on only
                    // when every cart item is selected.
                    if (shoppingHolder.checkTv.isSelected()) {
                        shoppingHolder.checkTv.setSelected(false);
                        selectedTotal = selectedTotal.subtract(new BigDecimal(bean.getPrice()));
                        tvTotalMoney.setText("合计：" + selectedTotal.doubleValue() + "元");
                        selectList.remove(bean);
                        tvCheckAll.setSelected(false);
                    } else {
                        shoppingHolder.checkTv.setSelected(true);
                        selectedTotal = selectedTotal.add(new BigDecimal(bean.getPrice()));
                        tvTotalMoney.setText("合计：" + selectedTotal.doubleValue() + "元");
                        selectList.add(bean);
                        if (selectList.size() == shopList.size()) {
                            tvCheckAll.setSelected(true);
                        }
                    }
                }
            });

            shoppingHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the rest of the row opens that course's detail page, passing its id
                    // as course_id.
                    startActivity(new Intent(ShoppingCarActivity.this, CourseDetailActivity.class).putExtra("course_id", bean.getId()));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 while shopList is null.
            if (shopList != null) {
                return shopList.size();
            }
            return 0;
        }
    }

    /**
     * Looks up each row view once per holder, so binding only sets values. The check mark is a
     * TextView used through its selected state.
     */
    public class ShoppingHolder extends RecyclerView.ViewHolder {
        TextView shopTitle;
        ImageView shopPhoto;
        TextView shopTeacher;
        TextView shopLength;
        TextView shopPrice;
        TextView tagTv1;
        TextView tagTv2;
        TextView checkTv;

        public ShoppingHolder(@NonNull View view) {
            super(view);
            checkTv = view.findViewById(R.id.check_iv);
            shopTitle = view.findViewById(R.id.shop_title);
            shopPhoto = view.findViewById(R.id.shop_photo);
            shopTeacher = view.findViewById(R.id.shop_teacher);
            shopLength = view.findViewById(R.id.shop_length);
            shopPrice = view.findViewById(R.id.shop_price);
            tagTv1 = view.findViewById(R.id.other_tag_tv1);
            tagTv2 = view.findViewById(R.id.other_tag_tv2);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().post(new UserInfoEvent());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

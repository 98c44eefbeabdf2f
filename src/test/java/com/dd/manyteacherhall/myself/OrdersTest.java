/*
 * Checks the order screens against the test server. These are the order list split into three
 * tabs, paging within a tab, and the detail of an unpaid order with its payment sheet. The list
 * helper reaches each tab's RecyclerView through its fragment. The tests add orders or set the
 * next payment result through direct calls, then read the outcome on screen or from the server.
 */
package com.dd.manyteacherhall.myself;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.TestSupport;
import com.dd.manyteacherhall.view.myself.activity.MyOrderActivity;
import com.dd.manyteacherhall.view.myself.activity.OrderDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.dd.manyteacherhall.TestSupport.agreeAndPay;
import static com.dd.manyteacherhall.TestSupport.click;
import static com.dd.manyteacherhall.TestSupport.count;
import static com.dd.manyteacherhall.TestSupport.openFromProfileTab;
import static com.dd.manyteacherhall.TestSupport.row;
import static com.dd.manyteacherhall.TestSupport.text;
import static org.junit.Assert.assertEquals;

/** My orders in three tabs with paging; an unpaid order's detail and paying it. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Rule
    public TestSupport support = new TestSupport();

    /**
     * The fragment index is the tab index, and the fragment's view must exist, so this is only
     * called once the activity is up. The counts 3, 1 and 2 below fit tab 0 holding the orders of
     * the other two.
     */
    private static RecyclerView list(MyOrderActivity orders, int tab) {
        Fragment f = orders.getSupportFragmentManager().getFragments().get(tab);
        return f.getView().findViewById(R.id.order_rv);
    }

    @Test
    public void tabsListOrdersAndDetailPaysUnpaid() throws Exception {
        MyOrderActivity orders = openFromProfileTab(R.id.my_order_tv, MyOrderActivity.class);
        // All three tabs load at once, and the wait covers each of them.
        TestSupport.waitFor(() -> count(list(orders, 0)) == 3 && count(list(orders, 1)) == 1 && count(list(orders, 2)) == 2, "order tabs");
        View first = row(list(orders, 0), 0);
        assertEquals("订单编号：202406151200003", text(first, R.id.order_num_tv));
        assertEquals("待付款", text(first, R.id.order_state_tv));
        assertEquals("48.00元", text(first, R.id.order_price_tv));
        assertEquals("已完成", text(row(list(orders, 2), 0), R.id.order_state_tv));

        // The single unpaid order in tab 1 has the same order number as tab 0's first row.
        click(row(list(orders, 1), 0));
        OrderDetailActivity detail = TestSupport.openNextStarted(orders, OrderDetailActivity.class);
        TestSupport.waitFor(() -> text(detail, R.id.detail_order_num_tv).equals("订单编号：202406151200003"), "order detail");
        assertEquals("待付款", text(detail, R.id.detail_order_state_tv));
        assertEquals("合计：48.00元", text(detail, R.id.detail_order_price_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_order_pay_tv).getVisibility());
        click(detail.findViewById(R.id.detail_order_pay_tv));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // No payment result is set before this payment, and the answer must be the 取消支付 toast,
        // with the server's paystatus still 1.
        agreeAndPay(sheet, R.id.zfb_pay);
        TestSupport.waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()), "unpaid answer");
        assertEquals("1", TestSupport.post("api/my/order_detail", "uid", "1", "id", "3").getAsJsonObject("data").get("paystatus").getAsString());
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        // Nine more orders of course 8 on top of the fixture's three make 12.
        for (int i = 0; i < 9; i++) {
            TestSupport.post("api/pay/immediately", "uid", "1", "course_id", "8", "type", "2");
        }
        MyOrderActivity orders = openFromProfileTab(R.id.my_order_tv, MyOrderActivity.class);
        // The first page holds 10 of the 12, so dragging at the end must append the other 2.
        TestSupport.waitFor(() -> count(list(orders, 0)) == 10, "first page");
        View refresh = orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.order_refresh);
        TestSupport.dragUpAtEnd(refresh, list(orders, 0));
        TestSupport.waitFor(() -> count(list(orders, 0)) == 12, "second page appended");
        // Row 11 is the last of the 12, from the fixture.
        assertEquals("订单编号：202405081530001", text(row(list(orders, 0), 11), R.id.order_num_tv));
        // A short page was the last.
        TestSupport.dragUpAtEnd(refresh, list(orders, 0));
        TestSupport.waitForReplies();
        assertEquals(12, count(list(orders, 0)));
        // Paying an order reloads the list from page 1.
        click(row(list(orders, 0), 0));
        OrderDetailActivity detail = TestSupport.openNextStarted(orders, OrderDetailActivity.class);
        TestSupport.waitFor(() -> detail.findViewById(R.id.detail_order_pay_tv).getVisibility() == View.VISIBLE, "unpaid order");
        // resultStatus 9000 makes the payment succeed, and the list goes back to its first page,
        // so 12 rows drop to 10.
        PayTask.setNextResult(Collections.singletonMap("resultStatus", "9000"));
        click(detail.findViewById(R.id.detail_order_pay_tv));
        agreeAndPay(ShadowDialog.getLatestDialog(), R.id.zfb_pay);
        TestSupport.waitFor(() -> count(list(orders, 0)) == 10, "first page again");
    }
}

/*
 * Tests the shopping cart reached from the profile tab. Each test starts from the three rows
 * openCart waits for, then uses the check marks, select-all, the bottom button and the edit
 * toggle, and reads the total label and toasts. Checkout opens a pay sheet: agreeAndPay picks the
 * pay method, and PayTask's next result decides the outcome, with no result set ending as a
 * cancel. Deleting posts to the server, and the test reads the cart back from it.
 */
package com.dd.manyteacherhall.myself;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.TestSupport;
import com.dd.manyteacherhall.view.home.activity.PaySuccessfulActivity;
import com.dd.manyteacherhall.view.myself.activity.ShoppingCarActivity;
import com.google.gson.JsonArray;

import org.junit.Before;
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
import static com.dd.manyteacherhall.TestSupport.nextStarted;
import static com.dd.manyteacherhall.TestSupport.openFromProfileTab;
import static com.dd.manyteacherhall.TestSupport.row;
import static com.dd.manyteacherhall.TestSupport.text;
import static org.junit.Assert.assertEquals;

/** The cart, its selection and totals, delete and checkout through the pay sheet. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Rule
    public TestSupport support = new TestSupport();

    /**
     * Set by openCart before every test.
     */
    private ShoppingCarActivity cart;
    private RecyclerView rv;

    /**
     * Runs before each test, so each one starts from the cart screen with its three rows loaded.
     */
    @Before
    public void openCart() throws Exception {
        cart = openFromProfileTab(R.id.my_right_gwc, ShoppingCarActivity.class);
        rv = cart.findViewById(R.id.shop_rv);
        TestSupport.waitFor(() -> count(rv) == 3, "cart rows");
    }

    @Test
    public void listSelectAndCheckOutUnpaid() {
        assertEquals("二元一次方程组", text(row(rv, 0), R.id.shop_title));
        assertEquals("59.00元", text(row(rv, 0), R.id.shop_price));
        // Row prices are 59, 45 and 39, so selecting only row 1 totals 45.0.
        click(row(rv, 1).findViewById(R.id.check_iv));
        assertEquals("合计：45.0元", text(cart, R.id.tv_total_money));

        click(cart, R.id.tv_close_account);
        Dialog sheet = ShadowDialog.getLatestDialog();
        agreeAndPay(sheet, R.id.zfb_pay);
        TestSupport.waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()), "unpaid answer");
        assertEquals(false, sheet.isShowing());
    }

    @Test
    public void selectAllTotalsAndPaidOpensSuccess() {
        // All three rows give 59 + 45 + 39 = 143.0, and unchecking row 0 leaves 84.0 and clears
        // the select-all mark.
        click(cart, R.id.tv_check_all);
        assertEquals("合计：143.0元", text(cart, R.id.tv_total_money));
        assertEquals(true, row(rv, 2).findViewById(R.id.check_iv).isSelected());
        click(row(rv, 0).findViewById(R.id.check_iv));
        assertEquals("合计：84.0元", text(cart, R.id.tv_total_money));
        assertEquals(false, cart.findViewById(R.id.tv_check_all).isSelected());
        // From a partial selection, the first click selects every row and the second clears them,
        // so the total drops to 0.0.
        click(cart, R.id.tv_check_all);
        click(cart, R.id.tv_check_all);
        assertEquals("合计：0.0元", text(cart, R.id.tv_total_money));

        click(cart, R.id.tv_close_account);
        // With nothing selected, checkout only shows a toast and opens no sheet.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        click(cart, R.id.tv_check_all);
        click(cart, R.id.tv_close_account);
        // Set before paying, so the pay call returns status 9000 and the cart opens
        // PaySuccessfulActivity.
        PayTask.setNextResult(Collections.singletonMap("resultStatus", "9000"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        agreeAndPay(sheet, R.id.zfb_pay);
        nextStarted(cart, PaySuccessfulActivity.class);
        // After a paid checkout the label reads 0.00, with a space before 元.
        assertEquals("合计：0.00 元", text(cart, R.id.tv_total_money));
    }

    @Test
    public void deleteNeedsSelectionThenRemovesOnServer() throws Exception {
        // tv_right switches the bottom button into delete mode.
        click(cart, R.id.tv_right);
        assertEquals("删除", text(cart, R.id.tv_close_account));
        click(cart, R.id.tv_close_account);
        assertEquals("请选择删除的商品", ShadowToast.getTextOfLatestToast());

        click(row(rv, 0).findViewById(R.id.check_iv));
        click(cart, R.id.tv_close_account);
        TestSupport.waitFor(() -> count(rv) == 2, "cart after delete");
        // The server now holds two items for uid 1, so the delete was posted and not only hidden.
        JsonArray left = TestSupport.post("api/shopcar/index", "uid", "1").getAsJsonArray("data");
        assertEquals(2, left.size());
        // The former row 1 moves up to row 0.
        assertEquals("三角形全等", text(row(rv, 0), R.id.shop_title));

        // Deleting the rest leaves the empty view.
        click(cart, R.id.tv_check_all);
        // Select-all followed by delete empties the cart, and the empty view shows.
        click(cart, R.id.tv_close_account);
        TestSupport.waitFor(() -> cart.findViewById(R.id.empty_rlayout).getVisibility() == View.VISIBLE, "empty cart");
        click(cart, R.id.tv_right);
        // With nothing left, the edit toggle only shows the 暂无数据 toast.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Exercises the pay sheet that the detail screen's buy button opens, using openCourse and detail
 * from CourseDetailTest to set up a course and read its order flag. paySheet taps buy and waits
 * for the validity text, which shows the sheet's own request has returned. agreeAndPay from
 * TestSupport then agrees and taps a pay way. Alipay outcomes are set beforehand through
 * PayTask.setNextResult. The WeChat result is delivered by building WXPayEntryActivity with an
 * intent laid out the way the WeChat SDK reads one.
 */
package com.dd.manyteacherhall.course;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.TestSupport;
import com.dd.manyteacherhall.common.dialogs.DialogPayWay;
import com.dd.manyteacherhall.view.home.activity.CourseDetailActivity;
import com.dd.manyteacherhall.view.home.activity.PaySuccessfulActivity;
import com.dd.manyteacherhall.view.myself.activity.PayAgreementActivity;
import com.dd.manyteacherhall.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.dd.manyteacherhall.TestSupport.agreeAndPay;
import static com.dd.manyteacherhall.TestSupport.click;
import static com.dd.manyteacherhall.TestSupport.nextStarted;
import static com.dd.manyteacherhall.TestSupport.text;
import static com.dd.manyteacherhall.TestSupport.waitFor;
import static com.dd.manyteacherhall.course.CourseDetailTest.detail;
import static com.dd.manyteacherhall.course.CourseDetailTest.openCourse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The pay sheet, the payment agreement and the WeChat pay result. */
@RunWith(RobolectricTestRunner.class)
public class CoursePayTest {

    /**
     * Each test runs inside TestSupport's rule.
     */
    @Rule
    public TestSupport support = new TestSupport();

    /** Taps buy and returns the pay sheet once it shows the validity days from the server. */
    private static DialogPayWay paySheet(CourseDetailActivity a) {
        click(a, R.id.buy_tv);
        // The sheet is a dialog, so it is taken from the latest dialog shown, not from the
        // activity.
        DialogPayWay sheet = (DialogPayWay) ShadowDialog.getLatestDialog();
        // The dialog's views live in its window's decor view. The 365 days come from the server's
        // reply.
        waitFor(() -> text(sheet.getWindow().getDecorView(), R.id.indate_tv).equals("该课程有效期：365天"), "validity days");
        return sheet;
    }

    @Test
    public void alipayAnswersUnpaidUnlessTheTestSetsPaid() throws Exception {
        TestSupport.loginDemoUser();
        CourseDetailActivity a = openCourse("1");
        DialogPayWay sheet = paySheet(a);
        agreeAndPay(sheet, R.id.zfb_pay);
        // With no result set beforehand, PayTask answers unpaid. The cancel toast shows and the
        // sheet still closes.
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()), "unpaid answer");
        assertFalse(sheet.isShowing());
        // No success screen starts and the server records no order.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("0", detail("1").get("if_order").getAsString());

        // The next Alipay call returns resultStatus 9000, which this flow treats as paid, as the
        // success screen below shows.
        PayTask.setNextResult(Collections.singletonMap("resultStatus", "9000"));
        sheet = paySheet(a);
        click(sheet.findViewById(R.id.zfb_pay)); // agreement remembered
        nextStarted(a, PaySuccessfulActivity.class);
        assertEquals("0", detail("1").get("if_order").getAsString());
    }

    @Test
    public void notAgreedBlocksBothWays() throws Exception {
        TestSupport.loginDemoUser();
        DialogPayWay sheet = paySheet(openCourse("1"));
        // Both pay ways are blocked the same way while the agreement is not accepted. The sheet
        // stays the latest dialog and stays shown.
        for (int id : new int[]{R.id.wx_pay, R.id.zfb_pay}) {
            click(sheet.findViewById(id));
            assertEquals("请同意我们的协议", ShadowToast.getTextOfLatestToast());
            assertEquals(sheet, ShadowDialog.getLatestDialog());
            assertEquals(true, sheet.isShowing());
        }
    }

    @Test
    public void wechatPayHandsTheOrderToWeChat() throws Exception {
        TestSupport.loginDemoUser();
        CourseDetailActivity a = openCourse("1");
        DialogPayWay sheet = paySheet(a);
        agreeAndPay(sheet, R.id.wx_pay);
        // The sheet closes once the prepay order has been handed on. No screen starts, because the
        // outcome arrives later through WXPayEntryActivity.
        waitFor(() -> !sheet.isShowing(), "prepay order handed to WeChat");
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void buyingABoughtCourseOpensTheSuccessScreen() throws Exception {
        // Opened logged out, the screen treats course 3 as not bought and keeps buy visible,
        // although the demo user owns it.
        CourseDetailActivity a = openCourse("3"); // seen logged out: not bought
        TestSupport.loginDemoUser();
        DialogPayWay sheet = paySheet(a);
        agreeAndPay(sheet, R.id.wx_pay);
        // Instead of going to WeChat, the server's reply for an already-bought course sends the
        // app straight to the success screen.
        nextStarted(a, PaySuccessfulActivity.class); // code 203
        assertFalse(sheet.isShowing());
    }

    @Test
    public void agreementShowsServerText() throws Exception {
        TestSupport.loginDemoUser();
        CourseDetailActivity a = openCourse("1");
        // The agreement link on the sheet opens PayAgreementActivity.
        click(paySheet(a).findViewById(R.id.agreement_tv));
        PayAgreementActivity p = TestSupport.openNextStarted(a, PayAgreementActivity.class);
        WebView web = p.findViewById(R.id.web_view);
        // The agreement is loaded as HTML data with a base URL. The shadow WebView's last
        // loadDataWithBaseURL call carries the text checked below.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, "agreement");
        assertEquals(true, shadowOf(web).getLastLoadDataWithBaseURL().data.contains("已购买的课程不支持退款"));
    }

    @Test
    public void wechatPayResultRefreshesTheDetail() throws Exception {
        TestSupport.loginDemoUser();
        CourseDetailActivity a = openCourse("2");
        TextView collect = a.findViewById(R.id.collection_tv);
        // The collect colour is the visible sign that the detail was fetched again.
        int before = collect.getCurrentTextColor();
        // changed elsewhere; only a re-fetch shows it
        TestSupport.post("api/recommended/collection", "uid", "1", "course_id", "2", "type", "1");

        // A successful PayResp is written into the extras in the form the SDK reads back.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdk = 0x27000D41;
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", sdk);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        // The checksum is computed over the same content, SDK version and package that are stored
        // beside it, so these values must stay in step.
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        extras.putInt("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras);
        // setup runs create, start and resume, during which the activity handles the pay response.
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        // The entry activity closes as soon as it has handled the response.
        assertEquals(true, wx.isFinishing());
        // The detail refetch after the pay result shows the server-side collection.
        waitFor(() -> collect.getCurrentTextColor() != before, "detail re-fetched");
    }
}

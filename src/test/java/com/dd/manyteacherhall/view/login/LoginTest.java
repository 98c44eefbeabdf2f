/*
 * Robolectric tests of whole login flows against the test server. Screens are driven with the
 * TestSupport helpers, and SMS codes come from smsCodeSentTo. Sign-in results are read from three
 * places: the values SPUtils stores, the text on still-open screens, and direct requests to the
 * same server API through TestSupport.post, which show what the server saved. WeChat and QQ logins
 * go through the JShare stub, with setSignedInUser choosing the user it answers with. codeLogin
 * and chooseSchool are shared by the code-login, registration and QQ-binding flows.
 */
package com.dd.manyteacherhall.view.login;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.dd.manyteacherhall.MainActivity;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.TestSupport;
import com.dd.manyteacherhall.utils.DialogRemind;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.view.login.activity.BindPhoneActivity;
import com.dd.manyteacherhall.view.login.activity.ForgetPwdActivity;
import com.dd.manyteacherhall.view.login.activity.LoginActivity;
import com.dd.manyteacherhall.view.login.activity.RegisterActivity;
import com.dd.manyteacherhall.view.login.activity.RegisterSettingActivity;
import com.dd.manyteacherhall.view.myself.activity.ShoppingCarActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.model.UserInfo;

import static com.dd.manyteacherhall.TestSupport.click;
import static com.dd.manyteacherhall.TestSupport.open;
import static com.dd.manyteacherhall.TestSupport.openNextStarted;
import static com.dd.manyteacherhall.TestSupport.pick;
import static com.dd.manyteacherhall.TestSupport.smsCodeSentTo;
import static com.dd.manyteacherhall.TestSupport.text;
import static com.dd.manyteacherhall.TestSupport.type;
import static com.dd.manyteacherhall.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Code and password login, forgot password, registration, WeChat/QQ login, appeal, logged in elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public TestSupport support = new TestSupport();

    @Test
    public void codeLoginStoresUserAndRefreshesHome() throws Exception {
        MainActivity main = open(MainActivity.class);
        // Before login the home grade reads "请选择". After the code login, the same open
        // MainActivity must show "初一" without being reopened.
        assertEquals("请选择", text(main, R.id.home_tv_nj));
        LoginActivity login = codeLogin(TestSupport.DEMO_PHONE);
        waitFor(login::isFinishing, "login closes");
        assertEquals("1", SPUtils.getString("user_id", ""));
        // The stored token must be one that this login issued, not the fixed "demo-token" value.
        assertTrue(!SPUtils.getString("user_token", "").isEmpty() && !SPUtils.getString("user_token", "").equals("demo-token"));
        assertEquals("初一", text(main, R.id.home_tv_nj));
        click(main, R.id.main_my_tv);
        waitFor(() -> "小明".equals(text(main, R.id.user_name)), "profile");
    }

    @Test
    public void passwordLoginRemembersPassword() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_ll_pwd);
        type(login, R.id.user_account, TestSupport.DEMO_PHONE);
        type(login, R.id.user_pwd, TestSupport.DEMO_PWD);
        click(login, R.id.login_pwd_jzmm);
        click(login, R.id.login_submission);
        waitFor(login::isFinishing, "login closes");
        assertEquals("1", SPUtils.getString("user_id", ""));
        assertEquals("初一", SPUtils.getString("grade_name", ""));

        LoginActivity again = open(LoginActivity.class);
        click(again, R.id.login_ll_pwd);
        assertEquals(TestSupport.DEMO_PHONE, text(again, R.id.user_account));
        assertEquals(TestSupport.DEMO_PWD, text(again, R.id.user_pwd));
    }

    @Test
    public void forgotPasswordSetsNewPassword() throws Exception {
        ForgetPwdActivity forget = open(ForgetPwdActivity.class);
        type(forget, R.id.forget_pwd_account, TestSupport.DEMO_PHONE);
        click(forget, R.id.forget_pwd_tv_code);
        // The code is read from what the server sent to the phone and is only valid after the
        // request above.
        String code = smsCodeSentTo(TestSupport.DEMO_PHONE);
        TestSupport.waitForReplies();
        // The reply does not carry the code: the user types the one the SMS brought.
        assertEquals("", text(forget, R.id.forget_pwd_code));
        type(forget, R.id.forget_pwd_code, code);
        type(forget, R.id.forget_pwd1, "654321");
        type(forget, R.id.forget_pwd2, "654321");
        click(forget, R.id.forget_pwd_submission);
        waitFor(forget::isFinishing, "forget closes");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        TestSupport.post("api/Login/index", "imei", "t", "phone", TestSupport.DEMO_PHONE, "pwd", "654321");
    }

    @Test
    public void newPhoneRegistersWithSchool() throws Exception {
        // The code login for an unregistered number opens RegisterActivity instead of finishing.
        LoginActivity login = codeLogin("13900000011");
        RegisterActivity register = openNextStarted(login, RegisterActivity.class);
        type(register, R.id.user_pwd1, "abcdef");
        type(register, R.id.user_pwd2, "abcdef");
        click(register, R.id.register_submission);
        // The login screen stays open until the registration passwords are submitted, and only
        // then finishes.
        assertTrue(login.isFinishing());
        RegisterSettingActivity setting = openNextStarted(register, RegisterSettingActivity.class);
        String grade = chooseSchool(setting);
        click(setting, R.id.register_st_submission);
        openNextStarted(setting, MainActivity.class);
        JsonObject user = TestSupport.post("api/Login/index", "imei", "t", "phone", "13900000011", "pwd", "abcdef")
                .getAsJsonObject("data");
        // A fresh password login to the server returns the grade chosen in the pickers, which
        // shows that the password and the school were both saved.
        assertEquals(grade, user.get("search_class_name").getAsString());
    }

    @Test
    public void linkedWechatLogsIn() {
        // The avatar URL points at the test server, so loading it stays local; this openid logs in
        // as user "1".
        JShareInterface.setSignedInUser(new UserInfo("wx-openid-demo", "微信用户", "http://127.0.0.1:" + TestSupport.SERVER.port() + "/files/a.png"));
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_bt_wechat);
        waitFor(login::isFinishing, "login closes");
        assertEquals("1", SPUtils.getString("user_id", ""));
        assertEquals("初一", SPUtils.getString("grade_name", ""));
    }

    @Test
    public void unlinkedQqBindsPhoneThenSavesSchool() throws Exception {
        // An openid the server does not know yet, so the QQ login has to bind a phone first.
        JShareInterface.setSignedInUser(new UserInfo("qq-openid-new", "QQ用户", "http://127.0.0.1:" + TestSupport.SERVER.port() + "/files/q.png"));
        MainActivity main = open(MainActivity.class);
        // The me tab is shown before login so the test can check that it refreshes to the new
        // account once setup finishes.
        click(main, R.id.main_my_tv);
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_bt_qq);
        BindPhoneActivity bind = openNextStarted(login, BindPhoneActivity.class);
        type(bind, R.id.phone_tv, "13900000012");
        click(bind, R.id.get_code_tv);
        type(bind, R.id.code_et, smsCodeSentTo("13900000012"));
        click(bind, R.id.confirm_tv);
        RegisterSettingActivity setting = openNextStarted(bind, RegisterSettingActivity.class);
        String grade = chooseSchool(setting);
        click(setting, R.id.register_st_submission);
        openNextStarted(setting, MainActivity.class);
        // The new account's name is the QQ nickname from the sign-in answer.
        waitFor(() -> "QQ用户".equals(text(main, R.id.user_name)), "the me tab shows the new account");
        JsonObject again = TestSupport.post("api/Login/qqlogin", "imei", "t", "openid", "qq-openid-new")
                .getAsJsonObject("data");
        // Logging in again by openid returns the region and grade saved during setup.
        assertEquals("1", again.get("area").getAsString());
        assertEquals(grade, again.get("search_class_name").getAsString());
    }

    @Test
    public void disabledAccountAppeals() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_ll_pwd);
        // This number belongs to a disabled account: the password login opens the appeal dialog
        // instead of finishing.
        type(login, R.id.user_account, "13800000002");
        type(login, R.id.user_pwd, "123456");
        click(login, R.id.login_submission);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.phone_et) != null,
                "appeal dialog");
        Dialog appeal = ShadowDialog.getLatestDialog();
        ((EditText) appeal.findViewById(R.id.phone_et)).setText("13800000002");
        click(appeal.findViewById(R.id.confirm_btn));
        waitFor(() -> "申诉成功".equals(ShadowToast.getTextOfLatestToast()), "appeal sent");
        // A successful appeal toasts "申诉成功" and closes the dialog.
        assertTrue(!appeal.isShowing());
    }

    @Test
    public void loggedInElsewhereGoesBackToLogin() throws Exception {
        // Logged in as the demo user, with the me tab open.
        MainActivity main = TestSupport.openProfileTab();
        assertEquals("小明", text(main, R.id.user_name));
        // The same account logs in on another phone: the token stored here is no longer the current one.
        TestSupport.post("api/Login/index", "imei", "other", "phone", TestSupport.DEMO_PHONE, "pwd", TestSupport.DEMO_PWD);
        // The cart's request is the first one made with the stale token.
        click(main, R.id.my_right_gwc);
        Activity cart = openNextStarted(main, ShoppingCarActivity.class);
        waitFor(() -> DialogRemind.dialog != null, "remind dialog");
        Dialog remind = DialogRemind.dialog;
        assertEquals("您的账号在别的手机登陆，请重新登陆", text(remind.getWindow().getDecorView(), R.id.remind_msg_tv));
        // The stored user id is already cleared while the remind dialog is still showing.
        assertEquals("", SPUtils.getString("user_id", ""));
        click(remind.findViewById(R.id.remind_confirm_btn));
        // Confirming selects the home tab in the main screen, starts login from the cart and
        // closes the cart.
        assertTrue(main.findViewById(R.id.main_home_tv).isSelected());
        TestSupport.nextStarted(cart, LoginActivity.class);
        assertTrue(cart.isFinishing());
        // The static DialogRemind.dialog is cleared once the dialog is dismissed.
        assertTrue(!remind.isShowing() && DialogRemind.dialog == null);
    }

    // ---------------------------------------------------------------- helpers

    /** Region (first entry), then school, grade, class and head teacher as the pickers offer them; the grade's name. */
    private static String chooseSchool(RegisterSettingActivity a) {
        // The pickers must be used in this order, since each one refuses until the choice before
        // it is made (see LoginRulesTest). The region shows all three columns joined with "-".
        pick(a, R.id.sub_edit_address);
        assertEquals("北京市-北京市-海淀区", text(a, R.id.sub_edit_address_tv));
        pick(a, R.id.sub_edit_schoolname);
        pick(a, R.id.sub_edit_yearclass);
        pick(a, R.id.sub_edit_schoolclass);
        pick(a, R.id.sub_edit_schoolbzr);
        // The head teacher's text ends with "老师".
        assertTrue(text(a, R.id.sub_edit_schoolbzr_tv).endsWith("老师"));
        // The grade text is returned so callers can compare it with what the server saved.
        return text(a, R.id.sub_edit_yearclass_tv);
    }

    /** Opens login, asks for a code and submits it. */
    private static LoginActivity codeLogin(String phone) {
        // Does not wait for the reply; callers wait for the screen to finish or for the next
        // started activity.
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.user_account, phone);
        click(login, R.id.login_tv_code);
        // The code is only available after login_tv_code is tapped.
        type(login, R.id.user_code, smsCodeSentTo(phone));
        click(login, R.id.login_submission);
        return login;
    }
}

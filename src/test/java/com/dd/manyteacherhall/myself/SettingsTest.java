/*
 * Covers the settings screen and what it leads to: the two-step phone change, changing a password,
 * and setting one on an account that has none. Each flow types into the screen and checks the
 * client-side refusals by their toasts at once. It waits for the server's answers, taking sent SMS
 * codes from smsCodeSentTo after waitForReplies. It then proves the result by logging in through a
 * direct post. Local checks give toasts right away, while server answers need waitFor.
 */
package com.dd.manyteacherhall.myself;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.TestSupport;
import com.dd.manyteacherhall.config.AppConfig;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.view.login.activity.LoginActivity;
import com.dd.manyteacherhall.view.myself.activity.AboutWeActivity;
import com.dd.manyteacherhall.view.myself.activity.EditPhoneActivity;
import com.dd.manyteacherhall.view.myself.activity.EditPswActivity;
import com.dd.manyteacherhall.view.myself.activity.SetPswActivity;
import com.dd.manyteacherhall.view.myself.activity.SettingActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dd.manyteacherhall.TestSupport.click;
import static com.dd.manyteacherhall.TestSupport.nextStarted;
import static com.dd.manyteacherhall.TestSupport.open;
import static com.dd.manyteacherhall.TestSupport.openFromProfileTab;
import static com.dd.manyteacherhall.TestSupport.openNextStarted;
import static com.dd.manyteacherhall.TestSupport.smsCodeSentTo;
import static com.dd.manyteacherhall.TestSupport.text;
import static com.dd.manyteacherhall.TestSupport.type;
import static com.dd.manyteacherhall.TestSupport.waitForReplies;
import static org.junit.Assert.assertEquals;

/** Settings, the two-step phone change, setting and changing the password. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public TestSupport support = new TestSupport();

    @Test
    public void settingsLeadToPhonePasswordAndAbout() throws Exception {
        SettingActivity settings = openFromProfileTab(R.id.my_left_setting, SettingActivity.class);
        // The label depends on whether the account has a password; accountWithoutPasswordSetsOne
        // shows the other case.
        assertEquals("修改密码", text(settings, R.id.setting_psw_tv));
        click(settings, R.id.setting_psw_tv);
        nextStarted(settings, EditPswActivity.class);
        click(settings, R.id.setting_phone_tv);
        nextStarted(settings, EditPhoneActivity.class);
        click(settings, R.id.setting_about_tv);
        nextStarted(settings, AboutWeActivity.class);
    }

    @Test
    public void changePhoneInTwoSteps() throws Exception {
        TestSupport.loginDemoUser();
        EditPhoneActivity a = open(EditPhoneActivity.class);
        // The first step starts filled with the logged-in phone.
        assertEquals(TestSupport.DEMO_PHONE, text(a, R.id.phone_et));
        // Step one checks the current phone and its code.
        type(a, R.id.phone_et, "13800000009");
        click(a, R.id.get_code);
        // A number other than the account's is refused on the client, before any code is sent.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.phone_et, TestSupport.DEMO_PHONE);
        click(a, R.id.get_code);
        assertEquals("已发送验证码至13800000001", ShadowToast.getTextOfLatestToast());
        // waitForReplies comes first so that the sent code is on record when smsCodeSentTo reads
        // it.
        waitForReplies();
        type(a, R.id.code_et, "123");
        click(a, R.id.tv_right);
        // A three-digit code fails the local check at once, with no request.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        String code = smsCodeSentTo(TestSupport.DEMO_PHONE);
        // Any six-digit code other than the one sent is wrong: 000000, or 000001 when 000000 is
        // the real one. The server refuses it, so the refusal arrives as a later toast, and step
        // two stays hidden.
        type(a, R.id.code_et, code.equals("000000") ? "000001" : "000000");
        click(a, R.id.tv_right);
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), "wrong code refused");
        assertEquals(android.view.View.GONE, a.findViewById(R.id.confirm).getVisibility());
        type(a, R.id.code_et, code);
        click(a, R.id.tv_right);
        // Only the right code reveals the confirm button and clears the phone field for the new
        // number.
        TestSupport.waitFor(() -> a.findViewById(R.id.confirm).getVisibility() == android.view.View.VISIBLE, "step two");
        assertEquals("", text(a, R.id.phone_et));

        // Step two: the new phone and its code.
        type(a, R.id.phone_et, "13900000009");
        // get_code1 is the second step's code button, for the new phone.
        click(a, R.id.get_code1);
        waitForReplies();
        type(a, R.id.code_et, smsCodeSentTo("13900000009"));
        click(a, R.id.confirm);
        TestSupport.waitFor(a::isFinishing, "changed");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // After the change the app logs out: it starts the login screen and clears the stored
        // phone.
        nextStarted(a, LoginActivity.class);
        assertEquals("", SPUtils.getString(AppConfig.USER_PHONE, ""));
        // The server must now accept a login with the new phone and the unchanged password.
        TestSupport.post("api/Login/index", "imei", "t", "phone", "13900000009", "pwd", TestSupport.DEMO_PWD);
    }

    @Test
    public void changePassword() throws Exception {
        TestSupport.loginDemoUser();
        // As a login with 记住密码 ticked leaves it.
        SPUtils.put("user_keep", "1");
        SPUtils.put("user_password", TestSupport.DEMO_PWD);
        EditPswActivity a = open(EditPswActivity.class);
        type(a, R.id.psw_old_et, TestSupport.DEMO_PWD);
        type(a, R.id.psw_new_et, "654321");
        type(a, R.id.psw_again_et, "654320");
        click(a, R.id.psw_confirm_tv);
        // Mismatched new passwords are refused on the client, so the screen stays open.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(a, R.id.psw_again_et, "654321");
        click(a, R.id.psw_confirm_tv);
        TestSupport.waitFor(a::isFinishing, "changed");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        TestSupport.post("api/Login/index", "imei", "t", "phone", TestSupport.DEMO_PHONE, "pwd", "654321");
        LoginActivity login = open(LoginActivity.class);
        // Choosing password login fills in the remembered password, which must now be the new one.
        click(login, R.id.login_ll_pwd);
        assertEquals("654321", text(login, R.id.user_pwd));
    }

    @Test
    public void accountWithoutPasswordSetsOne() throws Exception {
        // A WeChat account bound to a new phone has no password yet (as registration in save-only mode leaves it).
        TestSupport.post("api/Login/sendcode", "phone", "13700000007");
        // wxbang binds the WeChat openid to the phone using the code just sent, and returns the
        // new user's id and token.
        JsonObject u = TestSupport.post("api/Login/wxbang", "openid", "wx-new", "phone", "13700000007",
                "code", TestSupport.smsCodeSentTo("13700000007"), "nickname", "新用户").getAsJsonObject("data");
        SPUtils.put(AppConfig.USER_ID, u.get("id").getAsString());
        SPUtils.put(AppConfig.USER_TOKEN, u.get("token").getAsString());
        // IS_PSW 0 marks the account as having no password, so the setting reads 设置密码 and leads to
        // SetPswActivity rather than EditPswActivity.
        SPUtils.put(AppConfig.IS_PSW, "0");
        SettingActivity settings = open(SettingActivity.class);
        assertEquals("设置密码", text(settings, R.id.setting_psw_tv));
        click(settings, R.id.setting_psw_tv);
        SetPswActivity a = openNextStarted(settings, SetPswActivity.class);
        type(a, R.id.psw_new_et, "111222");
        type(a, R.id.psw_again_et, "111222");
        click(a, R.id.psw_confirm_tv);
        TestSupport.waitFor(a::isFinishing, "set");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the phone and the new password shows the server stored it.
        TestSupport.post("api/Login/index", "imei", "t", "phone", "13700000007", "pwd", "111222");
    }
}

/*
 * Robolectric tests of the checks the login, forgot-password, register, register-setting and
 * bind-phone screens make. Each test types into fields and taps views through the type and tap
 * helpers, which act on whichever screen the field last holds. tap checks the toast that the click
 * itself shows. Where the server answers instead, the test passes null and waits for the later
 * toast, then checks that the screen stayed open. tap resets the toast record before each click,
 * so those waits see only toasts shown after that tap.
 */
package com.dd.manyteacherhall.view.login;

import android.app.Activity;
import android.view.View;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.TestSupport;
import com.dd.manyteacherhall.view.login.activity.BindPhoneActivity;
import com.dd.manyteacherhall.view.login.activity.ForgetPwdActivity;
import com.dd.manyteacherhall.view.login.activity.LoginActivity;
import com.dd.manyteacherhall.view.login.activity.RegisterActivity;
import com.dd.manyteacherhall.view.login.activity.RegisterSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dd.manyteacherhall.TestSupport.click;
import static com.dd.manyteacherhall.TestSupport.open;
import static com.dd.manyteacherhall.TestSupport.text;
import static com.dd.manyteacherhall.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks the login screens make before and after asking the server. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    @Rule
    public TestSupport support = new TestSupport();

    /**
     * Reassigned whenever a test opens another screen, and type and tap always act on the latest
     * one.
     */
    private Activity screen;

    @Test
    public void codeLoginToastsAndWrongCode() {
        screen = open(LoginActivity.class);
        // Asking for a code with an empty account gives the "enter the phone" toast; the 7-digit
        // number that follows gives the format toast instead.
        tap(R.id.login_tv_code, "请输入登录手机号");
        type(R.id.user_account, "1380000");
        tap(R.id.login_tv_code, "请输入正确手机号");
        type(R.id.user_code, "123456");
        // Submit is not clickable with the 7-digit account, even though the code has 6 digits.
        assertFalse(screen.findViewById(R.id.login_submission).isClickable());
        // With 11 digits and a 6-digit code, submit becomes clickable. The number starts with 12,
        // so the format check on tap still refuses it. Together with the 5-digit case below, this
        // shows that clickability follows only the field lengths.
        type(R.id.user_account, "12800000001");
        tap(R.id.login_submission, "请输入正确手机号");
        type(R.id.user_account, TestSupport.DEMO_PHONE);
        type(R.id.user_code, "12345");
        assertFalse(screen.findViewById(R.id.login_submission).isClickable());
        type(R.id.user_code, "000000");
        // Null skips the toast check: the refusal comes from the server reply, after the click
        // returns.
        tap(R.id.login_submission, null);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), "server refuses the code");
        // A refused code must leave the login screen open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void passwordLoginToastsAndForgetting() {
        screen = open(LoginActivity.class);
        click(screen, R.id.login_ll_pwd);
        type(R.id.user_account, TestSupport.DEMO_PHONE);
        assertFalse(screen.findViewById(R.id.login_submission).isClickable());
        // Any password makes submit clickable; this 7-character one passes the screen's own checks
        // and is refused by the server.
        type(R.id.user_pwd, "1234567");
        tap(R.id.login_submission, null);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), "server refuses the password");
        assertFalse(screen.isFinishing());

        // Remembered once, then logged in with the box unticked: nothing is refilled next time.
        click(screen, R.id.login_pwd_jzmm);
        type(R.id.user_pwd, TestSupport.DEMO_PWD);
        tap(R.id.login_submission, null);
        waitFor(screen::isFinishing, "login");
        screen = open(LoginActivity.class);
        click(screen, R.id.login_ll_pwd);
        // The box was ticked when the last login remembered the password; this click unticks it.
        click(screen, R.id.login_pwd_jzmm);
        // Nothing is typed here, so the login succeeds only because the account and password were
        // refilled from the remembered values.
        tap(R.id.login_submission, null);
        waitFor(screen::isFinishing, "login");
        screen = open(LoginActivity.class);
        click(screen, R.id.login_ll_pwd);
        assertEquals("", text(screen, R.id.user_account));
        assertEquals("", text(screen, R.id.user_pwd));
    }

    @Test
    public void thirdPartyWithoutSignInToastsItsError() {
        screen = open(LoginActivity.class);
        // No test has called setSignedInUser, so the sign-in stub answers with its error.
        tap(R.id.login_bt_wechat, null);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null, "sign-in error");
        // The toast is the exact message of the sign-in error, and no activity is started.
        assertEquals("No sign-in service is available here", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void forgetPasswordToasts() {
        screen = open(ForgetPwdActivity.class);
        // Unlike the login screen, an empty phone here gives the format toast.
        tap(R.id.forget_pwd_tv_code, "请输入正确手机号");
        type(R.id.forget_pwd_account, TestSupport.DEMO_PHONE);
        tap(R.id.forget_pwd_submission, "请输入验证码");
        type(R.id.forget_pwd_code, "12345");
        // The checks run in order: phone, code present, code length, new password, confirm, match.
        // Each later toast appears only once every earlier field passes.
        tap(R.id.forget_pwd_submission, "验证码输入错误");
        type(R.id.forget_pwd_code, "123456");
        tap(R.id.forget_pwd_submission, "请输入新密码");
        type(R.id.forget_pwd1, "111111");
        tap(R.id.forget_pwd_submission, "请输入确认密码");
        type(R.id.forget_pwd2, "222222");
        tap(R.id.forget_pwd_submission, "两次输入密码不一致");
        type(R.id.forget_pwd2, "111111");
        // Every local check passes, so the tap sends the request; the refusal arrives later as the
        // server's toast.
        tap(R.id.forget_pwd_submission, null);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), "server refuses the code");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void registerToasts() {
        screen = open(RegisterActivity.class);
        tap(R.id.register_submission, "请输入密码");
        type(R.id.user_pwd1, "111111");
        tap(R.id.register_submission, "请输入确认密码");
        type(R.id.user_pwd2, "222222");
        tap(R.id.register_submission, "两次输入密码不一致");
        // Mismatched passwords must not move on to the next screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen = open(RegisterSettingActivity.class);
        // Each picker refuses until the choice before it is made: school needs the region, grade
        // needs the school, class needs the grade and head teacher needs the class.
        tap(R.id.sub_edit_schoolname, "请选择学校所在地区");
        tap(R.id.sub_edit_yearclass, "请选择学校");
        tap(R.id.sub_edit_schoolclass, "请选择年级");
        tap(R.id.sub_edit_schoolbzr, "请选择班级");
        // With nothing chosen, submit reports the first missing choice, the region.
        tap(R.id.register_st_submission, "请选择学校所在地区");

        screen = open(BindPhoneActivity.class);
        // An empty phone gives the format toast on the bind screen as well.
        tap(R.id.get_code_tv, "请输入正确手机号");
        type(R.id.code_et, "12345");
        // Here the code length is checked on confirm, with its own toast.
        tap(R.id.confirm_tv, "请输入6位验证码");
    }

    /**
     * Types into the field with this id on the current screen.
     */
    private void type(int id, String text) {
        TestSupport.type(screen, id, text);
    }

    /** Taps a view as a user can (it must be clickable); checks the toast it shows, if one is given. */
    private void tap(int id, String toast) {
        View v = screen.findViewById(id);
        assertTrue(v.isClickable());
        // Clearing the recorded toasts first means the check below, and any waitFor after a
        // null-toast tap, sees only toasts shown after this click.
        ShadowToast.reset();
        click(v);
        if (toast != null) {
            // Read right after the click, so only toasts the click handler shows at once can
            // match; toasts from server replies need waitFor.
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
    }
}

package com.dd.manyteacherhall.view.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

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

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.model.UserInfo;

import static com.dd.manyteacherhall.TestSupport.SERVER;
import static com.dd.manyteacherhall.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-8: code and password login, forgot password, registration, WeChat/QQ login, appeal, logged in elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public TestSupport support = new TestSupport();

    @After
    public void tearDown() {
        JShareInterface.setSignedInUser(null);
        SERVER.reset();
    }

    @Test
    public void codeLoginStoresUserAndRefreshesHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView grade = main.findViewById(R.id.home_tv_nj);
        assertEquals("请选择", grade.getText().toString());
        LoginActivity login = codeLogin(TestSupport.DEMO_PHONE);
        waitFor(login::isFinishing, "login closes");
        assertEquals("1", SPUtils.getString("user_id", ""));
        assertTrue(!SPUtils.getString("user_token", "").isEmpty() && !SPUtils.getString("user_token", "").equals("demo-token"));
        assertEquals("初一", grade.getText().toString());
        waitFor(() -> "小明".equals(((TextView) main.findViewById(R.id.user_name)).getText().toString()), "profile");
    }

    @Test
    public void passwordLoginRemembersPassword() {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.login_ll_pwd).performClick();
        type(login, R.id.user_account, TestSupport.DEMO_PHONE);
        type(login, R.id.user_pwd, TestSupport.DEMO_PWD);
        login.findViewById(R.id.login_pwd_jzmm).performClick();
        login.findViewById(R.id.login_submission).performClick();
        waitFor(login::isFinishing, "login closes");
        assertEquals("1", SPUtils.getString("user_id", ""));
        assertEquals("初一", SPUtils.getString("grade_name", ""));

        LoginActivity again = open(LoginActivity.class);
        again.findViewById(R.id.login_ll_pwd).performClick();
        assertEquals(TestSupport.DEMO_PHONE, text(again, R.id.user_account));
        assertEquals(TestSupport.DEMO_PWD, text(again, R.id.user_pwd));
    }

    @Test
    public void forgotPasswordSetsNewPassword() throws Exception {
        ForgetPwdActivity forget = open(ForgetPwdActivity.class);
        type(forget, R.id.forget_pwd_account, TestSupport.DEMO_PHONE);
        forget.findViewById(R.id.forget_pwd_tv_code).performClick();
        waitFor(() -> text(forget, R.id.forget_pwd_code).length() == 6, "code filled in");
        type(forget, R.id.forget_pwd1, "654321");
        type(forget, R.id.forget_pwd2, "654321");
        forget.findViewById(R.id.forget_pwd_submission).performClick();
        waitFor(forget::isFinishing, "forget closes");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        TestSupport.post("api/Login/index", "imei", "t", "phone", TestSupport.DEMO_PHONE, "pwd", "654321");
    }

    @Test
    public void newPhoneRegistersWithSchool() throws Exception {
        LoginActivity login = codeLogin("13900000011");
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.user_pwd1, "abcdef");
        type(register, R.id.user_pwd2, "abcdef");
        register.findViewById(R.id.register_submission).performClick();
        assertTrue(login.isFinishing());
        RegisterSettingActivity setting = next(register, RegisterSettingActivity.class);
        String grade = chooseSchool(setting);
        setting.findViewById(R.id.register_st_submission).performClick();
        next(setting, MainActivity.class);
        JsonObject user = TestSupport.post("api/Login/index", "imei", "t", "phone", "13900000011", "pwd", "abcdef")
                .getAsJsonObject("data");
        assertEquals(grade, user.get("search_class_name").getAsString());
    }

    @Test
    public void linkedWechatLogsIn() {
        JShareInterface.setSignedInUser(new UserInfo("wx-openid-demo", "微信用户", "http://x/a.png"));
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.login_bt_wechat).performClick();
        waitFor(login::isFinishing, "login closes");
        assertEquals("1", SPUtils.getString("user_id", ""));
        assertEquals("初一", SPUtils.getString("grade_name", ""));
    }

    @Test
    public void unlinkedQqBindsPhoneThenSavesSchool() throws Exception {
        JShareInterface.setSignedInUser(new UserInfo("qq-openid-new", "QQ用户", "http://x/q.png"));
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.login_bt_qq).performClick();
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        type(bind, R.id.phone_tv, "13900000012");
        bind.findViewById(R.id.get_code_tv).performClick();
        waitFor(() -> smsCode("13900000012") != null, "code sent");
        type(bind, R.id.code_et, smsCode("13900000012"));
        bind.findViewById(R.id.confirm_tv).performClick();
        RegisterSettingActivity setting = next(bind, RegisterSettingActivity.class);
        String grade = chooseSchool(setting);
        setting.findViewById(R.id.register_st_submission).performClick();
        next(setting, MainActivity.class);
        JsonObject again = TestSupport.post("api/Login/qqlogin", "imei", "t", "openid", "qq-openid-new")
                .getAsJsonObject("data");
        assertEquals("1", again.get("area").getAsString());
        assertEquals(grade, again.get("search_class_name").getAsString());
    }

    @Test
    public void disabledAccountAppeals() {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.login_ll_pwd).performClick();
        type(login, R.id.user_account, "13800000002");
        type(login, R.id.user_pwd, "123456");
        login.findViewById(R.id.login_submission).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.phone_et) != null,
                "appeal dialog");
        Dialog appeal = ShadowDialog.getLatestDialog();
        ((EditText) appeal.findViewById(R.id.phone_et)).setText("13800000002");
        appeal.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> "申诉成功".equals(ShadowToast.getTextOfLatestToast()), "appeal sent");
        assertTrue(!appeal.isShowing());
    }

    @Test
    public void loggedInElsewhereGoesBackToLogin() throws Exception {
        TestSupport.loginDemoUser();
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.main_my_tv).performClick();
        waitFor(() -> "小明".equals(((TextView) main.findViewById(R.id.user_name)).getText().toString()), "profile");
        // The same account logs in on another phone: the token stored here is no longer the current one.
        TestSupport.post("api/Login/index", "imei", "other", "phone", TestSupport.DEMO_PHONE, "pwd", TestSupport.DEMO_PWD);
        main.findViewById(R.id.my_right_gwc).performClick();
        Activity cart = next(main, ShoppingCarActivity.class);
        waitFor(() -> DialogRemind.dialog != null, "remind dialog");
        Dialog remind = DialogRemind.dialog;
        assertEquals("您的账号在别的手机登陆，请重新登陆", ((TextView) remind.findViewById(R.id.remind_msg_tv)).getText().toString());
        assertEquals("", SPUtils.getString("user_id", ""));
        remind.findViewById(R.id.remind_confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.main_home_tv).isSelected());
        assertEquals(LoginActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cart.isFinishing());
        assertTrue(!remind.isShowing() && DialogRemind.dialog == null);
    }

    // ---------------------------------------------------------------- helpers

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The code the server sent by SMS to that phone (the user reads it from the message). */
    @SuppressWarnings("unchecked")
    static String smsCode(String phone) {
        try {
            Field f = SERVER.getClass().getDeclaredField("smsCodes");
            f.setAccessible(true);
            return ((Map<String, String>) f.get(SERVER)).get(phone);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the activity started, built as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, type.getSimpleName());
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Region (first entry), then school, grade, class and head teacher as the pickers offer them; the grade's name. */
    private static String chooseSchool(RegisterSettingActivity a) {
        pick(a, R.id.sub_edit_address);
        assertEquals("北京市-北京市-海淀区", text(a, R.id.sub_edit_address_tv));
        pick(a, R.id.sub_edit_schoolname);
        pick(a, R.id.sub_edit_yearclass);
        pick(a, R.id.sub_edit_schoolclass);
        pick(a, R.id.sub_edit_schoolbzr);
        assertTrue(text(a, R.id.sub_edit_schoolbzr_tv).endsWith("老师"));
        return text(a, R.id.sub_edit_yearclass_tv);
    }

    private static void pick(Activity a, int row) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        a.findViewById(row).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before, "picker");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens login, asks for a code and submits it. */
    private static LoginActivity codeLogin(String phone) throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.user_account, phone);
        login.findViewById(R.id.login_tv_code).performClick();
        waitFor(() -> smsCode(phone) != null, "code sent");
        type(login, R.id.user_code, smsCode(phone));
        login.findViewById(R.id.login_submission).performClick();
        return login;
    }
}

/*
 * Runs the sign-in screen, which offers three routes: SMS code login, password login, and WeChat
 * or QQ login through JShare authorization. The click handler switches between code and password
 * mode, checks the input, and passes requests to LoginPresenter. The viewer callbacks
 * (codeLoginSuccess, pswLoginSuccess, otherLoginSuccess, onError) save session values through
 * SPUtils and post UserInfoEvent and GradeEvent on EventBus. They then either finish or open a
 * registration or binding screen. The fields loginMode, isJzmm, loginType, openId, name and
 * imageUrl carry state from the clicks and the auth callback to those results. Submitting and
 * third-party login are blocked until the READ_PHONE_STATE result in phonePermission is true.
 */
package com.dd.manyteacherhall.view.login.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.android.model.UserInfo;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;

import com.dd.manyteacherhall.MainActivity;
import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.AppManager;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.common.dialogs.DialogAppeal;
import com.dd.manyteacherhall.common.dialogs.DialogLoadingUtil;
import com.dd.manyteacherhall.utils.LogUtil;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.utils.ToastUtils;
import com.dd.manyteacherhall.utils.Utils;
import com.dd.manyteacherhall.view.home.bean.GradeEvent;
import com.dd.manyteacherhall.view.home.presenter.HomePresenter;
import com.dd.manyteacherhall.view.home.viewer.IAppealViewer;
import com.dd.manyteacherhall.view.login.bean.LoginBean;
import com.dd.manyteacherhall.view.login.bean.OtherLogBean;
import com.dd.manyteacherhall.view.login.bean.ThirdUserInfo;
import com.dd.manyteacherhall.view.login.presenter.LoginPresenter;
import com.dd.manyteacherhall.view.login.viewer.IGetCodeViewer;
import com.dd.manyteacherhall.view.login.viewer.ILoginViewer;
import com.dd.manyteacherhall.view.login.viewer.IOtherLoginViewer;
import com.dd.manyteacherhall.view.myself.bean.UserInfoEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements ILoginViewer, IGetCodeViewer, IOtherLoginViewer,
        IAppealViewer {

    //general-------------------------------------------------------
    private TextView tvLeft;
    /**
     * The two tab headers switch modes; loginLlCode (the code row) and loginLlEtpwd (the password
     * row) are shown or hidden to match loginMode.
     */
    private LinearLayout loginLlPhone, loginLlPwd, loginLlCode, loginLlEtpwd;
    private TextView loginTvPhone, loginTvPwd, loginTvCode, loginSubmission, loginJzmm, loginWjmm;
    private View vPhone, vPwd;
    private EditText userAccount, userCode, userPwd;
    private ImageView loginWechat, loginQq;
    private LoginPresenter presenter;
    /**
     * Stays null until the RxPermissions callback in requestPermission stores the result; the
     * submit and third-party clicks read it.
     */
    Boolean phonePermission;

    //otherLogin
    private String openId, name, imageUrl;
    /**
     * Set by doOtherLogin and later forwarded to BindPhoneActivity as "login_type".
     */
    private int loginType;//1 微信 2 qq
    /**
     * Seconds left on the resend countdown: 60 when idle, counted down once per second after a
     * code request, and set to -1 in onDestroy so pending ticks stop.
     */
    private int time = 60;
    /**
     * Decides which field afterTextChanged checks and whether submitting calls codeLogin or
     * pswLogin.
     */
    private int loginMode = 1;//1：普通登陆 2：密码登陆
    /**
     * Follows the checkbox drawable on loginJzmm; pswLoginSuccess reads it to decide whether to
     * keep or remove the saved password.
     */
    private boolean isJzmm = false;//是否选中记住密码

    @Override
    public void initView() {
        tvLeft = findViewById(R.id.tv_left);
        tvLeft.setOnClickListener(clicks);

        loginLlPhone = findViewById(R.id.login_ll_phone);
        loginLlPwd = findViewById(R.id.login_ll_pwd);
        loginTvPhone = findViewById(R.id.login_tv_phone);
        loginTvPwd = findViewById(R.id.login_tv_pwd);
        vPhone = findViewById(R.id.login_v_phone);
        vPwd = findViewById(R.id.login_v_pwd);

        loginLlCode = findViewById(R.id.login_ll_code);
        loginLlEtpwd = findViewById(R.id.login_ll_etpwd);
        loginTvCode = findViewById(R.id.login_tv_code);
        loginSubmission = findViewById(R.id.login_submission);

        // loginMode starts at 1, so only the code row is shown at first.
        loginLlEtpwd.setVisibility(View.GONE);//默认隐藏密码输入框

        loginLlPhone.setOnClickListener(clicks);
        loginLlPwd.setOnClickListener(clicks);
        loginTvCode.setOnClickListener(clicks);
        loginSubmission.setOnClickListener(clicks);

        userAccount = findViewById(R.id.user_account);
        userCode = findViewById(R.id.user_code);
        userPwd = findViewById(R.id.user_pwd);

        initEdit(userAccount);
        initEdit(userCode);
        initEdit(userPwd);

        loginWechat = findViewById(R.id.login_bt_wechat);
        loginQq = findViewById(R.id.login_bt_qq);
        loginWechat.setOnClickListener(clicks);
        loginQq.setOnClickListener(clicks);

        loginJzmm = findViewById(R.id.login_pwd_jzmm);
        loginWjmm = findViewById(R.id.login_pwd_wjmm);

        loginJzmm.setOnClickListener(clicks);
        loginWjmm.setOnClickListener(clicks);

        // Shared presenter instance; it reports results back to this activity through the viewer
        // interfaces.
        presenter = LoginPresenter.getInstance();

        //检查权限
        requestPermission();
    }

    /**
     * Asks for READ_PHONE_STATE and saves the result in phonePermission. Gated clicks call it
     * again while the permission is not granted, so the user is asked on each attempt.
     */
    public void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(LoginActivity.this);
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                phonePermission = aBoolean;
                if (phonePermission) {
                    // getOnlyId is called only after the grant arrives.
                    ProxyApplication.getInstance().getOnlyId(); //唯一标识
                }
            }
        });
    }


    /**
     * 第三方授权获取用户信息回调
     */
    private AuthListener authListener = new AuthListener() {
        // Only a user-info result of type UserInfo is acted on. It always hides the loading dialog
        // shown by the WeChat or QQ click.
        @Override
        public void onComplete(Platform platform, int action, BaseResponseInfo data) {
            hideDialog();
            if (action == Platform.ACTION_USER_INFO && data instanceof UserInfo) {
                UserInfo userInfo = (UserInfo) data;
                openId = userInfo.getOpenid();
                name = userInfo.getName();
                imageUrl = userInfo.getImageUrl();

                // The platform name becomes a type code: 1 for WeChat, 2 for QQ. Any other
                // platform leaves -1, so no server login is sent.
                int t = -1;
                if (platform.getName().equals(Wechat.Name)) { //微信登录
                    t = 1;
                }
                if (platform.getName().equals(QQ.Name)) {
                    t = 2;
                    // Only the QQ avatar URL is URL-encoded; otherLoginSuccess later saves it as
                    // "user_photo".
                    imageUrl = URLEncoder.encode(imageUrl);//转码！
                }
                if (t != -1) {
                    doOtherLogin(new ThirdUserInfo(t, openId, name, imageUrl));
                }
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            hideDialog();
            // Shows the library's error message as a toast.
            showToast(error.getMessage());
        }

        @Override
        public void onCancel(Platform platform, int action) {
            hideDialog();
        }
    };

    /**
     * qq or wx 登录
     */
    public void doOtherLogin(ThirdUserInfo info) {
        // Keeps the type so a later bind-phone route can pass it on. The server receives the
        // device IMEI, the openId, and "1" for type 1 or "2" for any other type.
        loginType = info.type;
        if (info.type == 1) {//微信登录
            LoginPresenter.getInstance().otherLogin(ProxyApplication.getInstance().getImei(), info.openId, "1",
                    this);
        } else { // qq登录
            LoginPresenter.getInstance().otherLogin(ProxyApplication.getInstance().getImei(), info.openId, "2",
                    this);
        }
    }

    /**
     * 第三方登录返回 成功
     */
    @Override
    public void otherLoginSuccess(OtherLogBean bean) {
        // Routes by bean type. "1" means the third-party account is already linked: phone, id and
        // token are saved. If area is also "1", the grade, push tag and events follow and the
        // screen closes; otherwise registration settings open with area "0". "2" and "3" open
        // phone binding. Any other type skips the switch and only the shared storage below runs.
        DialogLoadingUtil.hidn();
        switch (bean.getType()) {
            case "1": //第三方已登录
                SPUtils.put("user_phone", bean.getPhone());
                SPUtils.put("user_id", bean.getId());
                SPUtils.put("user_token", bean.getToken());
                if (bean.getArea().equals("1")) { //已填写资料
                    SPUtils.put("grade_name", bean.getSearch_class_name());
                    SPUtils.put("grade_id", bean.getSearch_class_id());
                    ProxyApplication.getInstance().setJpushTag(bean.getPhone());
                    EventBus.getDefault().post(new UserInfoEvent());
                    EventBus.getDefault().post(new GradeEvent());
                    finish();
                } else {
                    startActivity(new Intent(LoginActivity.this, RegisterSettingActivity.class).putExtra("area",
                            "0"));
                }
                break;
            case "2":
            case "3": //需要绑定手机号
                startActivity(new Intent(LoginActivity.this, BindPhoneActivity.class).putExtra("login_type",
                        loginType));
                break;
        }
        // Runs for every type; a saved password is overwritten only when the server returns a
        // non-empty one.
        if (!TextUtils.isEmpty(bean.getPassword())) {//密码不为空
            //更新密码
            SPUtils.put("password", bean.getPassword());
        }
        // These values come from the authListener fields filled before doOtherLogin.
        SPUtils.put("user_photo", imageUrl);
        SPUtils.put("user_name", name);
        SPUtils.put("open_id", openId);
    }

    /**
     * One listener serves every clickable view and picks the action by view id.
     */
    private View.OnClickListener clicks = v -> {
        switch (v.getId()) {
            case R.id.tv_left:
                // If MainActivity is not in AppManager's stack, leaving exits the app; otherwise
                // only this screen closes. onBackPressed does the same.
                if (AppManager.getAppManager().getActivity(MainActivity.class) == null) {
                    AppManager.getAppManager().AppExit();
                } else {
                    finish();
                }
                break;
            case R.id.login_ll_phone:
                // Code mode: phone tab enlarged and bold, code row shown, password row hidden.
                // Clearing userPwd fires its TextWatcher, so the submit button state is worked out
                // again for the new mode.
                loginMode = 1;
                loginTvPhone.setTextSize(21);
                loginTvPhone.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                loginTvPwd.setTextSize(19);
                loginTvPwd.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vPhone.setVisibility(View.VISIBLE);
                vPwd.setVisibility(View.INVISIBLE);
                loginLlCode.setVisibility(View.VISIBLE);
                loginSubmission.setText("登陆/注册");
                loginLlEtpwd.setVisibility(View.GONE);
                userPwd.setText("");
                break;
            case R.id.login_ll_pwd:
                // Password mode hides the code row and clears the code. If "user_keep" is "1", the
                // saved phone and password are filled in and the checkbox shows as checked;
                // otherwise it shows unchecked.
                loginMode = 2;
                loginTvPwd.setTextSize(21);
                loginTvPwd.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                loginTvPhone.setTextSize(19);
                loginTvPhone.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vPwd.setVisibility(View.VISIBLE);
                vPhone.setVisibility(View.INVISIBLE);
                loginLlCode.setVisibility(View.GONE);
                loginSubmission.setText("登陆");
                loginLlEtpwd.setVisibility(View.VISIBLE);
                userCode.setText("");
                String login_keep = SPUtils.getString("user_keep", "");
                if (login_keep.equals("1")) {
                    userAccount.setText(SPUtils.getString("user_phone", ""));
                    userPwd.setText(SPUtils.getString("user_password", ""));
                    setLeftDrawable(loginJzmm, R.drawable.icon_checkbox_s);
                    isJzmm = true;
                } else {
                    setLeftDrawable(loginJzmm, R.drawable.icon_checkbox_n);
                    isJzmm = false;
                }
                break;
            case R.id.login_tv_code: //获取验证码
                // This request checks only that the account has at least 11 characters; submitting
                // checks it with Utils.isMobileNO.
                String account = userAccount.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToastApplication("请输入登录手机号");
                    return;
                }
                if (account.length() < 11) {
                    ToastUtils.showToastApplication("请输入正确手机号");
                    return;
                }
                // Disabled so a second request can't start during the countdown; the tick that
                // reaches 0 enables it again.
                loginTvCode.setClickable(false);
                // Each tick waits 1 s and decrements time. With 60 at the start, the first tick
                // shows "59s", and the sixtieth tick reaches 0, restores the label and colour, and
                // resets time to 60 instead of posting again. A tick that finds -1 returns at
                // once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (time == -1) { //关闭当前页面时，不在继续进行计时
                            return;
                        }
                        time--;
                        loginTvCode.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_888888));
                        loginTvCode.setText("已发送(" + time + "s)");
                        if (time == 0) {
                            loginTvCode.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_FF535B));
                            loginTvCode.setText("获取验证码");
                            loginTvCode.setClickable(true);
                            time = 60;
                        } else {
                            new Handler().postDelayed(this, 1000);
                        }
                    }
                }, 1000);
                // The code request is sent at the same time the countdown starts, and the
                // countdown does not wait for the server's reply.
                presenter.getCode(account, LoginActivity.this);
                break;
            case R.id.login_submission: //登录
                // Needs phonePermission to be true, because the IMEI sent with the login comes
                // from the application object.
                if (!phonePermission) {
                    requestPermission();
                    return;
                }
                String phone = userAccount.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToastApplication("请输入登录手机号");
                    return;
                }
                if (!Utils.isMobileNO(phone)) {
                    ToastUtils.showToastApplication("请输入正确手机号");
                    return;
                }
                String codes = userCode.getText().toString();
                if (loginMode == 1) {//验证码登录
                    if (TextUtils.isEmpty(codes)) {
                        ToastUtils.showToastApplication("请输入验证码");
                        return;
                    }
                    // A code is accepted only if it has exactly 6 characters.
                    if (codes.length() != 6) {
                        ToastUtils.showToastApplication("验证码输入错误");
                        return;
                    }
                    // The dialog is closed by onError or the matching success callback.
                    showDialog();
                    presenter.codeLogin(ProxyApplication.getInstance().getImei(), phone, codes, LoginActivity.this);
                } else {//密码登录
                    String password = userPwd.getText().toString();
                    if (TextUtils.isEmpty(password)) {
                        ToastUtils.showToastApplication("请输入密码");
                        return;
                    }
                    showDialog();
                    presenter.pswLogin(ProxyApplication.getInstance().getImei(), phone, password,
                            LoginActivity.this);
                }
                break;
            // Only flips the checkbox state; nothing is saved until a password login succeeds.
            case R.id.login_pwd_jzmm:
                if (isJzmm) { //已经选中不记住
                    setLeftDrawable(loginJzmm, R.drawable.icon_checkbox_n);
                    isJzmm = false;
                } else { //记住密码
                    setLeftDrawable(loginJzmm, R.drawable.icon_checkbox_s);
                    isJzmm = true;
                }
                break;
            case R.id.login_pwd_wjmm:
                startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
                break;
            // Shows the loading dialog, then asks JShare for the WeChat user info; the outcome
            // goes to authListener.
            case R.id.login_bt_wechat: //微信登录
                if (!phonePermission) {
                    requestPermission();
                    return;
                }
                showDialog();
                JShareInterface.getUserInfo(Wechat.Name, authListener);
                break;
            case R.id.login_bt_qq: //QQ登录
                if (!phonePermission) {
                    requestPermission();
                    return;
                }
                showDialog();
                JShareInterface.getUserInfo(QQ.Name, authListener);
                break;

        }
    };

    /**
     * Adds the same watcher to the phone, code and password fields. Every edit works out the
     * submit button state again from the phone field and whichever field the current mode uses.
     */
    private void initEdit(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //验证输入手机号、验证码是否符合输入要求
                String phone = userAccount.getText().toString().trim();
                String codes = "";
                if (loginMode == 1) {
                    codes = userCode.getText().toString().trim();
                } else {
                    codes = userPwd.getText().toString().trim();
                }
                // Enabled only for an 11-character phone and at least 6 characters in the mode's
                // field. For example, 11 and 6 characters enable it, while 11 and 5 disable it.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(codes) && phone.length() == 11 && codes.length() >= 6) {
                    loginSubmission.setClickable(true);
                    loginSubmission.setBackground(ContextCompat.getDrawable(LoginActivity.this,
                            R.drawable.bg_ff535b_radius10dp));
                } else {
                    loginSubmission.setClickable(false);
                    loginSubmission.setBackground(ContextCompat.getDrawable(LoginActivity.this,
                            R.drawable.bg_b1b1b1_radius10dp));
                }

                // str is used only for its length in the log line below.
                String str = editText.getText().toString().trim();
                //只记录长度，避免输入的密码写入日志
                LogUtil.iYx("--当前字符--" + s.length() + "---=---" + str.length());
            }
        });
    }


    /**
     * 给TextView左边设置图片
     */
    public void setLeftDrawable(TextView textView, int id) {
        // The bounds are set from the drawable's minimum size because setCompoundDrawables draws
        // using the drawable's existing bounds.
        textView.setCompoundDrawables(null, null, null, null);
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    /**
     * Code 2 opens an appeal dialog. Its positive button reads phone_et from the dialog content
     * and sends the appeal only if the number passes Utils.isMobileNO; an invalid number leaves
     * the dialog open and shows a toast. All other codes show msg as a toast.
     */
    @Override
    public void onError(int code, String msg) {
        DialogLoadingUtil.dismissDialog();
        if (code == 2) { //账号被禁用
            DialogAppeal.Builder builder = new DialogAppeal.Builder(this);
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("申诉", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    EditText et_phone = builder.getContentView().findViewById(R.id.phone_et);
                    if (Utils.isMobileNO(et_phone.getText().toString().trim())) {
                        dialogInterface.dismiss();
                        showDialog();
                        // The error message received in onError is sent as the first appeal
                        // argument, together with the typed phone and the IMEI.
                        HomePresenter.getInstance().sendAppeal(msg, et_phone.getText().toString().trim(),
                                ProxyApplication.getInstance().getImei(), LoginActivity.this);
                    } else {
                        showToast("请输入正确的手机号");
                    }
                }
            });
            builder.create().show();
        } else {
            showToast(msg);
        }
    }

    /**
     * Left empty; the countdown already started when the code button was clicked.
     */
    @Override
    public void getCodeSuccess(String s) {

    }

    @Override
    public void pswLoginSuccess(LoginBean bean) {
        // Saves the session and grade, tags push with the phone, and closes the screen. The views
        // can still be read after finish(), so the password typed in userPwd is stored with
        // "user_keep" = "1" when the checkbox is checked. Otherwise both keys are removed, and the
        // next switch to password mode shows empty fields.
        DialogLoadingUtil.dismissDialog();
        SPUtils.put("user_phone", bean.getPhone());
        SPUtils.put("user_id", bean.getId());
        SPUtils.put("user_token", bean.getToken());
        SPUtils.put("grade_name", bean.getSearch_class_name());
        SPUtils.put("grade_id", bean.getSearch_class_id());
        ProxyApplication.getInstance().setJpushTag(bean.getPhone());
        EventBus.getDefault().post(new GradeEvent());
        finish();
        if (isJzmm) {
            SPUtils.put("user_password", userPwd.getText().toString());
            SPUtils.put("user_keep", "1");
        } else {
            SPUtils.remove("user_password");
            SPUtils.remove("user_keep");
        }
        EventBus.getDefault().post(new UserInfoEvent());
    }

    @Override
    public void codeLoginSuccess(LoginBean bean) {
        DialogLoadingUtil.dismissDialog();
        SPUtils.put("user_phone", bean.getPhone());
        SPUtils.put("user_id", bean.getId());
        SPUtils.put("user_token", bean.getToken());
        // Type "0" completes the login here. Any other type opens RegisterActivity without closing
        // this screen; RegisterActivity closes it later.
        if (bean.getType().equals("0")) {
            ProxyApplication.getInstance().setJpushTag(bean.getPhone());
            SPUtils.put("grade_name", bean.getSearch_class_name());
            SPUtils.put("grade_id", bean.getSearch_class_id());
            EventBus.getDefault().post(new UserInfoEvent());
            EventBus.getDefault().post(new GradeEvent());
            finish();
        } else {
            startActivity(new Intent(this, RegisterActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The next pending countdown tick sees -1 and stops without touching the views.
        time = -1;
    }

    @Override
    public void onBackPressed() {
        // Same exit-or-close rule as the tv_left click.
        if (AppManager.getAppManager().getActivity(MainActivity.class) == null) {
            AppManager.getAppManager().AppExit();
        } else {
            finish();
        }
    }

    @Override
    public void sendAppealSuccess(String msg) {
        // Closes the dialog shown when the appeal was sent from onError.
        hideDialog();
        showToast("申诉成功");
    }
}

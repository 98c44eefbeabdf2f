/*
 * Shows the about screen with the app version and two contact numbers, and runs the in-app update
 * flow. Tapping the version asks MyPreseter for version info, and the answer arrives in
 * getVersionSuccess or onError. If the server version is newer and the user confirms, storage
 * permission is requested and the APK is downloaded with progress shown in DownloadCircleDialog.
 * It is then installed; on Android O and above this first needs the install-packages permission,
 * and a refusal routes through the system settings screen and back via onActivityResult. The
 * confirm callback creates rxPermissions and dialog, so downloadApk and installApkO must only run
 * after it.
 */
package com.dd.manyteacherhall.view.myself.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.common.dialogs.DialogConfirmUtil;
import com.dd.manyteacherhall.common.download.DownloadCircleDialog;
import com.dd.manyteacherhall.common.download.DownloadUtils;
import com.dd.manyteacherhall.common.download.progress.body.ProgressInfo;
import com.dd.manyteacherhall.utils.DialogRemind;
import com.dd.manyteacherhall.utils.FileUtil;
import com.dd.manyteacherhall.utils.LogUtil;
import com.dd.manyteacherhall.utils.ToastUtils;
import com.dd.manyteacherhall.utils.Utils;
import com.dd.manyteacherhall.view.myself.bean.VersionBean;
import com.dd.manyteacherhall.view.myself.presenter.MyPreseter;
import com.dd.manyteacherhall.view.myself.viewer.IVersionUpdateViewer;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 关于我们
 */
public class AboutWeActivity extends BaseActivity implements IVersionUpdateViewer {
    /**
     * These view fields are assigned by AboutWeActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.cooperation_tv)
    TextView cooperationTv;
    @BindView(R.id.service_tv)
    TextView serviceTv;
    /**
     * Stays null until the user confirms a download in getVersionSuccess; installApkO relies on it
     * being set by then.
     */
    RxPermissions rxPermissions;
    /**
     * Created in the same confirm callback; downloadApk calls show() on it straight away, so it
     * must exist before any download starts.
     */
    DownloadCircleDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_about_we;
    }

    @Override
    public void initView() {
        tvTitle.setText("关于我们");
        // The local version name gets a "v" prefix, so a name of 1.2 shows as "v1.2".
        versionTv.setText("v" + Utils.getLocalVersionName(this));
    }


    @OnClick({R.id.tv_left, R.id.version_tv, R.id.cooperation_tv, R.id.service_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.version_tv:
                // The loading dialog opened here is closed by both getVersionSuccess and onError,
                // whichever the presenter calls back.
                showDialog();
                MyPreseter.getInstance().getVersionInfo(this);
                break;
            case R.id.cooperation_tv:
                // Dials the number shown in the view itself, so changing the layout text changes
                // the number dialled.
                Utils.callPhoneDialog(this, cooperationTv.getText().toString());
                break;
            case R.id.service_tv:
                Utils.callPhoneDialog(this, serviceTv.getText().toString());
                break;
            default:
                break;
        }
    }


    /**
     * Set only when a download succeeds; onActivityResult reuses it to install after the user
     * returns from the permission settings screen.
     */
    private String successDownloadApkPath;

    /**
     * 开始下载
     */
    public void downloadApk(final Activity context, String url) {
        dialog.show();
        LogUtil.iYx("存储地址：" + FileUtil.getDownloadDir());
        DownloadUtils.getInstance().download(url, FileUtil.getDownloadDir(), getResources().getString(R.string.app_name) + ".apk"
                , new DownloadUtils.OnDownloadListener() {

                    @Override
                    public void onDownloadSuccess() {
                        dialog.dismiss();
                        // Rebuilds the same directory-plus-name path that was passed to download
                        // above; the two must stay in step or the installer gets a wrong file.
                        successDownloadApkPath = FileUtil.getDownloadDir() + getResources().getString(R.string.app_name) + ".apk";
                        installApkO(AboutWeActivity.this, successDownloadApkPath);
                    }

                    @Override
                    public void onDownloading(ProgressInfo progressInfo) {
                        dialog.setProgress(progressInfo.getPercent());
                        if (progressInfo.isFinish()) {
                            dialog.setMsg("下载完成！");
                        } else {
                            // A positive speed is formatted as a size string; zero or less is
                            // printed raw, giving "(0/s)正在下载...".
                            long s = progressInfo.getSpeed();
                            dialog.setMsg("(" + (s > 0 ? Formatter.formatFileSize(context, s) : s) + "/s)正在下载...");
                        }
                    }

                    @Override
                    public void onDownloadFailed() {
                        dialog.dismiss();
                        ToastUtils.showToastApplication("下载失败！");
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void installApkO(final Context context, final String downloadApkPath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            rxPermissions.request(Manifest.permission.REQUEST_INSTALL_PACKAGES).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        LogUtil.iYx("安装地址：" + downloadApkPath);
                        FileUtil.installApk(context, downloadApkPath);
                    } else {
                        toInstallPermissionSettingIntent();
                    }
                }
            });
        } else {
            FileUtil.installApk(context, downloadApkPath);
        }
    }

    private void toInstallPermissionSettingIntent() {
        // Builds a "package:" URI for this app so the settings screen opens on this app's own
        // install-permission switch.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // Request code 100 is the value onActivityResult checks to resume the install.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK check is needed because canRequestPackageInstalls exists only from Android O.
        if (requestCode == 100 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Installs only if the user turned the permission on; otherwise nothing happens and
            // the user must start again from the version tap.
            if (getPackageManager().canRequestPackageInstalls()) {
                FileUtil.installApk(this, successDownloadApkPath);
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        // Only closes the loading dialog; the error code and message are not shown.
        hideDialog();
    }

    @Override
    public void getVersionSuccess(final VersionBean bean) {
        hideDialog();
        // Compares the local version number with the server name parsed as a double: local 1.3
        // against "1.2" shows the up-to-date dialog, against "1.4" offers the download.
        if (Utils.getLocalVersion(this) >= Double.parseDouble(bean.getName())) {
            DialogRemind.Builder builder = new DialogRemind.Builder(this);
            builder.setMessage("当前已是最新版本");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            builder.create().show();
        } else {
            DialogConfirmUtil.showConfirm(this, "", "检测到新版本\n是否下载?", new DialogConfirmUtil.OnConfirmCallback() {
                @SuppressLint("CheckResult")
                @Override
                public void onSuccess(String content) {
                    // These two fields are created here, before downloadApk and installApkO use
                    // them.
                    rxPermissions = new RxPermissions(AboutWeActivity.this);
                    dialog = new DownloadCircleDialog(AboutWeActivity.this);
                    // RxPermissions emits a single boolean for the pair, true only when both
                    // storage permissions are granted.
                    rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        downloadApk(AboutWeActivity.this, bean.getFile());
                                    } else {
                                        ToastUtils.showToastApplication("请添加读写权限！");
                                    }
                                }
                            });
                }

                @Override
                public void onFail(String content) {

                }
            });
        }

    }
}

/*
 * Keeps the Application object in a static field for global access and reads per-user and
 * per-device values from SPUtils storage. getOnlyId returns the stored device id. On first use it
 * takes ANDROID_ID, or a random UUID when that is empty, and saves it so later calls return the
 * same value.
 */
package com.dd.manyteacherhall;

import android.app.Application;
import android.provider.Settings;
import android.text.TextUtils;

import com.dd.manyteacherhall.config.AppConfig;
import com.dd.manyteacherhall.utils.SPUtils;

import java.util.UUID;

/**
 * 应用入口：保存全局实例，提供用户id、设备唯一标识和推送标签
 */
public class ProxyApplication extends Application {

    private static ProxyApplication instance;
    private String jpushTag;//推送标签

    public static ProxyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, so getInstance returns null only before the Application has been
        // created.
        instance = this;
    }

    /**
     * 当前用户id，未登录为""
     */
    public String getUid() {
        return SPUtils.getString(AppConfig.USER_ID, "");
    }

    /**
     * 设备唯一标识，第一次取时生成并保存
     */
    public String getOnlyId() {
        String onlyId = SPUtils.getString(AppConfig.IMEI, "");
        if (TextUtils.isEmpty(onlyId)) {
            onlyId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(onlyId)) {
                // A random 32-character hex id with the dashes removed, used only when the system
                // id is empty.
                onlyId = UUID.randomUUID().toString().replace("-", "");
            }
            // Saved so the id stays the same across launches until the stored value is cleared.
            SPUtils.put(AppConfig.IMEI, onlyId);
        }
        return onlyId;
    }

    public String getImei() {
        return getOnlyId();
    }

    /**
     * 设置推送标签，""为清空
     */
    public void setJpushTag(String tag) {
        jpushTag = tag;
    }
}

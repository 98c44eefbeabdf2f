/*
 * Read-only carrier of the seven signed order values. With no setters they come only from parsing,
 * and each getter returns its text unchanged for the copy into the payment request.
 */
package com.dd.manyteacherhall.view.home.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The signed WeChat Pay order the server returns; copied field by field into a PayReq.
 * The JSON key "package" is a Java keyword, so it is held as packageX.
 */
public class WXPay {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as text, so it passes into the request without conversion.
     */
    private String timestamp;
    @SerializedName("package")
    private String packageX;
    /**
     * The signature is computed over the other values, so none of them may be altered before the
     * copy.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}

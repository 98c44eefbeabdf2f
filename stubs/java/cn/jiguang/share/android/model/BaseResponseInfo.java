// Stand-in for JShare (not served by any registry here): base type of the data an AuthListener receives.
package cn.jiguang.share.android.model;

public class BaseResponseInfo {
}

// Stand-in for JShare (not served by any registry here): the platform (WeChat, QQ) a share or user-info
// answer is about, with the action codes its listeners receive.
package cn.jiguang.share.android.api;

public class Platform {

    public static final int ACTION_USER_INFO = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

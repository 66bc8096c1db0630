// Stand-in for Umeng share's UMShareConfig (com.umeng.socialize, not served here).
package com.umeng.socialize;

public class UMShareConfig {

    public boolean needAuthOnGetUserInfo;
    public boolean openShareEditActivity;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
    }

    public void isOpenShareEditActivity(boolean open) {
        this.openShareEditActivity = open;
    }
}

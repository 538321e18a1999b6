// Stand-in for the Taobao sign-in SDK (a sign-in service): every sign-in succeeds.
package com.alibaba.baichuan.trade.biz.login;

import java.util.UUID;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    public String topAccessToken;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public AlibcLogin getSession() {
        return this;
    }

    public void showLogin(AlibcLoginCallback callback) {
        topAccessToken = UUID.randomUUID().toString();
        callback.onSuccess(0, "", "");
    }
}

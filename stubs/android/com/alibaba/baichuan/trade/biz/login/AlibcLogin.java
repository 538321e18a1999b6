// Stand-in for the Taobao sign-in SDK (a sign-in service, not served here): every sign-in
// succeeds and gives the session a fresh access token.
package com.alibaba.baichuan.trade.biz.login;

import java.util.UUID;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private final Session session = new Session();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public Session getSession() {
        return session;
    }

    public void showLogin(AlibcLoginCallback callback) {
        session.topAccessToken = UUID.randomUUID().toString();
        callback.onSuccess(0, "", "");
    }

    public static class Session {
        public String topAccessToken;
    }
}

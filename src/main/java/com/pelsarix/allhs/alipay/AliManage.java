/*
 * Opens the Baichuan trade SDK sign-in, which reports success or failure to the given callback.
 */
package com.pelsarix.allhs.alipay;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

public class AliManage {

    public static void aliLogin(AlibcLoginCallback callback) {
        AlibcLogin.getInstance().showLogin(callback);
    }
}

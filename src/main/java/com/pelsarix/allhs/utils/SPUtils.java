/*
 * Static access to the stored TOKEN and ACCESS_TOKEN values through the Application instance, so
 * callers need no Context. The getters give an empty string when nothing is stored.
 */
package com.pelsarix.allhs.utils;

import com.centos.base.utils.SPManager;
import com.pelsarix.allhs.App;

public class SPUtils {

    public static String getToken() {
        return new SPManager(App.getInstance()).getString("TOKEN");
    }

    public static String getAccessToken() {
        return new SPManager(App.getInstance()).getString("ACCESS_TOKEN");
    }

    public static void saveAccessToken(String accessToken) {
        new SPManager(App.getInstance()).putString("ACCESS_TOKEN", accessToken);
    }
}

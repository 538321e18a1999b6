package com.pelsarix.allhs.utils;

import com.centos.base.utils.SPManager;
import com.pelsarix.allhs.App;

public class SPUtils {

    private static SPManager preferences() {
        return new SPManager(App.getInstance());
    }

    public static String getToken() {
        return preferences().getString("TOKEN");
    }

    public static String getAccessToken() {
        return preferences().getString("ACCESS_TOKEN");
    }

    public static void saveAccessToken(String accessToken) {
        preferences().putString("ACCESS_TOKEN", accessToken);
    }
}

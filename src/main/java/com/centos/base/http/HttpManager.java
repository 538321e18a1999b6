/*
 * Sends asynchronous GET requests through one shared OkHttp client. Each reply body, or a failure
 * message, goes to an RxJavaCallBack on the activity's UI thread. The public methods differ only
 * in endpoint path and in which token headers they send. The base address is read from the
 * allhs.base.url system property on every request.
 */
package com.centos.base.http;

import android.app.Activity;

import com.centos.base.interfaces.RxJavaCallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public void hasNotice(Activity activity, String token, String url, RxJavaCallBack callBack) {
        get(activity, url, callBack, "token", token);
    }

    public void userInfo(Activity activity, String token, String url, RxJavaCallBack callBack) {
        get(activity, url, callBack, "token", token);
    }

    public void getAccount(Activity activity, String token, RxJavaCallBack callBack) {
        get(activity, "account", callBack, "token", token);
    }

    public void telText(Activity activity, RxJavaCallBack callBack) {
        get(activity, "tel_text", callBack);
    }

    public void updateBorder(Activity activity, String token, String accessToken, RxJavaCallBack callBack) {
        get(activity, "update_border", callBack, "token", token, "access_token", accessToken);
    }

    private void get(Activity activity, String url, RxJavaCallBack callBack, String... headers) {
        // The path is appended as is. With a base ending in a slash, the path account becomes the
        // base followed by account.
        Request.Builder request = new Request.Builder().url(System.getProperty("allhs.base.url", "http://app.example/") + url);
        // headers holds name/value pairs. For example token, t, access_token, a gives two headers,
        // and an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < headers.length; i += 2) {
            request.header(headers[i], headers[i + 1]);
        }
        // enqueue returns at once. OkHttp runs these callbacks on its own worker thread, which is
        // why each result hops to runOnUiThread.
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(() -> callBack.error(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Any HTTP status reaches response with its body. Only transport or read
                    // failures reach error.
                    String body = response.body().string();
                    // The callback gets the relative path, for example account, so one callback
                    // can tell replies apart.
                    activity.runOnUiThread(() -> callBack.response(body, url));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}

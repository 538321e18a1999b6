/*
 * Shows one web page. openMain packs a title and an address into the intent extras under the keys
 * title and url. onCreate reads them back, sets the window title and loads the address into a
 * WebView built in code, which becomes the whole content view.
 */
package com.pelsarix.allhs.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class AppWebActivity extends AppCompatActivity {

    public static void openMain(Activity activity, String title, String url) {
        activity.startActivity(new Intent(activity, AppWebActivity.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        webView.loadUrl(getIntent().getStringExtra("url"));
        setContentView(webView);
    }
}

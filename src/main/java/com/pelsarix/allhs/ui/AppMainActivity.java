/*
 * Host screen with no layout of its own. onCreate adds an AppMineFragment into the window's
 * content view through the support fragment manager.
 */
package com.pelsarix.allhs.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelsarix.allhs.fragment.AppMineFragment;

public class AppMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AppMineFragment()).commit();
    }
}

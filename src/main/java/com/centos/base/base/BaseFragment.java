/*
 * Abstract fragment base. onCreateView inflates the subclass layout, binds Butter Knife views and
 * opens the shared preferences, then calls initView, initListener and initData in that order. Each
 * instance also gets its own HttpManager and DialogManager, plus helpers for toasts, starting
 * screens, sticky EventBus posts, Gson parsing, Glide loading and runtime permissions. A
 * permission grant ends in the permissionSuccess hook.
 */
package com.centos.base.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.centos.base.R;
import com.centos.base.dialog.DialogManager;
import com.centos.base.event.MessageEvent;
import com.centos.base.http.HttpManager;
import com.centos.base.utils.SPManager;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    /**
     * Null until onCreateView runs, so field initializers and onCreate must not use it.
     */
    protected SPManager s;
    protected HttpManager sHttpManager = new HttpManager();
    protected DialogManager mDialogManager = new DialogManager();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before the init hooks, which would otherwise see null view fields.
        ButterKnife.bind(this, view);
        s = new SPManager(getActivity());
        initView();
        initListener();
        initData();
        return view;
    }

    protected void supportToolBar(Toolbar toolbar) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }

    protected boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    protected void toast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected void goTo(Class<?> activityClass) {
        startActivity(new Intent(getActivity(), activityClass));
    }

    protected void goToFromBottom(Class<?> activityClass) {
        goTo(activityClass);
        // An exit animation of 0 gives the current screen no animation. The call has to follow
        // startActivity to apply to that transition.
        getActivity().overridePendingTransition(R.anim.enter_from_bottom, 0);
    }

    protected void postSticky(Object data, String type, String message) {
        // EventBus keeps the latest sticky MessageEvent, so a subscriber that registers later
        // still receives it.
        EventBus.getDefault().postSticky(new MessageEvent(data, type, message));
    }

    protected <T> T gson(Object result, Class<T> type) {
        // String.valueOf turns a null result into the text null, which Gson parses to a null
        // object.
        return new Gson().fromJson(String.valueOf(result), type);
    }

    protected void glide(Object model, ImageView view) {
        Glide.with(this).load(model).into(view);
    }

    protected void hideProgressDialog() {
        // Nothing here shows one.
    }

    /**
     * If any permission is missing, the whole array is requested and the answer arrives in
     * onRequestPermissionsResult. If all are already granted, permissionSuccess runs at once.
     */
    protected void requestPermission(String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, requestCode);
                return;
            }
        }
        permissionSuccess(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any denial returns without calling the hook. For example {0, -1} does nothing, while {0}
        // succeeds.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        // An empty result array, as a cancelled request gives, also skips the hook.
        if (grantResults.length > 0) permissionSuccess(requestCode);
    }

    /**
     * Empty by default; subclasses override it to act on a granted requestCode.
     */
    protected void permissionSuccess(int requestCode) {
    }
}

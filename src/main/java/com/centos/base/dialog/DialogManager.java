/*
 * Builds an XDialog that shows a given layout for an activity.
 */
package com.centos.base.dialog;

import android.app.Activity;

public class DialogManager {

    public XDialog dialogFromCenter(Activity activity, int layoutId) {
        return new XDialog(activity, layoutId);
    }
}

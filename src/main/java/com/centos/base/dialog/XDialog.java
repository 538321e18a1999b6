/*
 * Dialog whose content is a layout resource, with helpers that find its views by id to set a click
 * listener or text.
 */
package com.centos.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class XDialog extends Dialog {

    public XDialog(Context context, int layoutId) {
        super(context);
        setContentView(layoutId);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        // findViewById gives null for an id not in the layout, and this line then throws
        // NullPointerException.
        findViewById(id).setOnClickListener(listener);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    }
}

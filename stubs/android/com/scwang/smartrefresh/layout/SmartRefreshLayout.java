// Stand-in for SmartRefreshLayout 1.x (not served here): a plain pull-down gesture.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int headerHeight = 4 * ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private OnRefreshListener listener;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void closeHeaderOrFooter() {
        getChildAt(0).setTranslationY(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getY() - downY > headerHeight
                && !getChildAt(0).canScrollVertically(-1)) {
            // Unlike the library, which shows and animates a refresh header view, this stub only
            // shifts its first child down by four touch slops.
            getChildAt(0).setTranslationY(headerHeight);
            listener.onRefresh(this);
        }
        return super.dispatchTouchEvent(event);
    }
}

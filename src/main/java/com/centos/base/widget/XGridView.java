/*
 * Grid view whose height measurement ignores the limit the parent passes.
 */
package com.centos.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** Shows all its rows in a scrolling page. */
public class XGridView extends GridView {

    public XGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size makes GridView measure every row. The value is shifted right by
        // 2 because a MeasureSpec keeps its mode in the top two bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

/*
 * Image view drawn inside an oval. The oval background supplies the view's outline, and
 * setClipToOutline crops the image to that outline.
 */
package com.centos.base.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(new ShapeDrawable(new OvalShape()));
        setClipToOutline(true);
    }
}

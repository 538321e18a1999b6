package com.centos.base.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The oval background gives the view a circular outline, and the image is clipped to it.
        setBackground(new ShapeDrawable(new OvalShape()));
        setClipToOutline(true);
    }
}

/*
 * Array adapter that shows each label in the given item layout, whose root must be a TextView.
 */
package com.pelsarix.allhs.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class MineInfoAdapter extends ArrayAdapter<String> {

    public MineInfoAdapter(Context context, List<String> labels, int layoutId) {
        super(context, layoutId, labels);
    }
}

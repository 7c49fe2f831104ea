// STAND-IN for ShapeView's ShapeLinearLayout (com.hjq.shape, not served): the plain LinearLayout it extends, without
// the library's shape attributes; the app's layouts give backgrounds with drawables instead.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class ShapeLinearLayout extends LinearLayout {

    public ShapeLinearLayout(Context context) {
        super(context);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

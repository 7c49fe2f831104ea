// STAND-IN for ShapeView's ShapeRelativeLayout (com.hjq.shape, not served): the plain RelativeLayout it extends, without
// the library's shape attributes; the app's layouts give backgrounds with drawables instead.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

public class ShapeRelativeLayout extends RelativeLayout {

    public ShapeRelativeLayout(Context context) {
        super(context);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

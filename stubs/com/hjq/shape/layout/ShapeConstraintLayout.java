// STAND-IN for ShapeView's ShapeConstraintLayout (com.hjq.shape, not served): the plain ConstraintLayout it extends, without
// the library's shape attributes; the app's layouts give backgrounds with drawables instead.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ShapeConstraintLayout extends ConstraintLayout {

    public ShapeConstraintLayout(Context context) {
        super(context);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

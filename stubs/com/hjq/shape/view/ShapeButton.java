// STAND-IN for ShapeView's ShapeButton (com.hjq.shape, not served): the plain AppCompatButton it extends, without
// the library's shape attributes; the app's layouts give backgrounds with drawables instead.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class ShapeButton extends AppCompatButton {

    public ShapeButton(Context context) {
        super(context);
    }

    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

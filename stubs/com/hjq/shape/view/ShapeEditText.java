// STAND-IN for ShapeView's ShapeEditText (com.hjq.shape, not served): the plain AppCompatEditText it extends, without
// the library's shape attributes; the app's layouts give backgrounds with drawables instead.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ShapeEditText extends AppCompatEditText {

    public ShapeEditText(Context context) {
        super(context);
    }

    public ShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// STAND-IN for Android-PickerView's CustomListener (com.bigkoo.pickerview, not served).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}

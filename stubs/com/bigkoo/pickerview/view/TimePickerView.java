// STAND-IN for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served): show() puts
// the custom layout into the decor view; touching it stands for turning the wheel, which hands
// nextDate (set by the run or the test) to the change listener.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Date;

public class TimePickerView {
    public static Date nextDate;
    private final TimePickerBuilder options;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void show(boolean withAnim) {
        View wheel = LayoutInflater.from(options.context).inflate(options.layoutRes, options.decorView, false);
        options.decorView.addView(wheel);
        options.customListener.customLayout(wheel);
        wheel.setOnClickListener(v -> {
            if (nextDate != null && options.changeListener != null) {
                options.changeListener.onTimeSelectChanged(nextDate);
            }
        });
    }
}

/*
 * Adds no behaviour to AppCompatEditText. Its three constructors pass straight through, so it can
 * be created in code or inflated from a layout with attributes and a default style.
 */
package com.sylavex.sylavex.Utilities;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field: a plain EditText, inflated from the layouts.
 */
public class MyEdt extends AppCompatEditText {

    public MyEdt(Context context) {
        super(context);
    }

    public MyEdt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEdt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

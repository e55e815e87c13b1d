/*
 * LinearLayout subclass adding no behaviour; its two constructors allow creation in code and from
 * XML layouts.
 */
package com.welvilia.paigongbao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row that holds the payment count-down texts.
 */
public class CountDownLinearLayout extends LinearLayout {

    public CountDownLinearLayout(Context context) {
        super(context);
    }

    public CountDownLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

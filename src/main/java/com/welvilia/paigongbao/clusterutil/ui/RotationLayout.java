package com.welvilia.paigongbao.clusterutil.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holder of the bubble's content; BubbleIconGenerator turns the drawn bitmap itself.
 */
public class RotationLayout extends FrameLayout {

    public RotationLayout(Context context) {
        super(context);
    }

    public RotationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

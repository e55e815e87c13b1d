/*
 * Builds a new centred grey placeholder TextView on each call.
 */
package com.welvilia.paigongbao.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Builds the view that lists show when they have no rows.
 */
public class EmptyViewFactory {

    public static View createEmptyView(Context context) {
        TextView textView = new TextView(context);
        textView.setText("暂无数据");
        textView.setTextColor(Color.GRAY);
        textView.setGravity(Gravity.CENTER);
        // Converts 40 dp to pixels by screen density, e.g. density 3.0 gives 120 px top and
        // bottom.
        int padding = (int) (40 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        return textView;
    }
}

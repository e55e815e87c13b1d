// Replacement for XUI's SuperButton (not served): a button whose shape colours paint its background (the disable colour while disabled).
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class SuperButton extends AppCompatButton {
    private Integer solidColor, disableColor;

    public SuperButton(Context context) {
        super(context);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperButton setShapeSolidColor(int color) {
        solidColor = color;
        paint();
        return this;
    }

    public SuperButton setShapeSelectorDisableColor(int color) {
        disableColor = color;
        paint();
        return this;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        paint();
    }

    private void paint() {
        Integer color = !isEnabled() && disableColor != null ? disableColor : solidColor;
        if (color == null) return;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(shape);
    }
}

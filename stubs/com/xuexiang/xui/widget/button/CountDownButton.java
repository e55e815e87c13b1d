// Replacement for XUI's CountDownButton (not served): after a click it stays disabled for 60 s showing the seconds left ("59s"), then shows its text again.
package com.xuexiang.xui.widget.button;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class CountDownButton extends AppCompatButton {
    private final Runnable ticker = this::tick;
    private CharSequence normalText;
    private int secondsLeft;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (isEnabled()) {
            normalText = getText();
            secondsLeft = 60;
            setEnabled(false);
            tick();
        }
        return handled;
    }

    private void tick() {
        if (secondsLeft > 0) {
            setText(secondsLeft-- + "s");
            postDelayed(ticker, 1000);
        } else {
            setText(normalText);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}

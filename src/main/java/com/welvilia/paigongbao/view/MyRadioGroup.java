/*
 * Hooks every RadioButton beneath it, at any depth, to one shared listener. When a button turns
 * checked, onButtonChecked walks the whole subtree unchecking each RadioButton with a different
 * id, then tells the group's listener. Only views present when a child is added to this layout are
 * hooked; buttons added later inside nested layouts are not seen.
 */
package com.welvilia.paigongbao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Radio group whose RadioButtons may sit inside nested layouts: checking one unchecks the others.
 */
public class MyRadioGroup extends LinearLayout {

    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Ignores unchecks, so the setChecked(false) calls from uncheckOthers do not re-enter
     * onButtonChecked.
     */
    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        if (isChecked) {
            onButtonChecked(button.getId());
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Runs after super.addView so the child is attached before its buttons are hooked; the
        // other addView overloads, XML inflation included, route through this one.
        watchRadioButtons(child);
    }

    private void watchRadioButtons(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(childListener);
            // A button already checked when added is handled at once, so with two pre-checked
            // buttons the later one wins.
            if (((RadioButton) view).isChecked()) {
                onButtonChecked(view.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watchRadioButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * The listener fires after unchecking, so it sees only the new button checked.
     */
    private void onButtonChecked(int id) {
        uncheckOthers(this, id);
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void uncheckOthers(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                // Compares ids, so buttons sharing an id, e.g. both View.NO_ID (-1), do not
                // uncheck each other.
                if (child.getId() != id) {
                    ((RadioButton) child).setChecked(false);
                }
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, id);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }
}

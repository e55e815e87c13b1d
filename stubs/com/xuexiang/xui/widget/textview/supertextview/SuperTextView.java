// Replacement for XUI's SuperTextView (not served): a row of left (top/middle/bottom), center and right texts with icons; android:text gives the left text, android:tag="switch" shows a switch on the right.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {
    private final ImageView leftIcon, rightIcon;
    private final TextView leftTop, left, leftBottom, center, right, rightBottom;
    private final Switch switchView;
    private int solidColor, strokeColor;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftIcon = icon();
        LinearLayout leftBox = column(Gravity.START, 0);
        leftTop = text(leftBox);
        left = text(leftBox);
        leftBottom = text(leftBox);
        LinearLayout centerBox = column(Gravity.CENTER, 1);
        center = text(centerBox);
        LinearLayout rightBox = column(Gravity.END, 0);
        right = text(rightBox);
        rightBottom = text(rightBox);
        switchView = new Switch(context);
        // The tag is read once, here; an XML android:tag is already set by the View constructor,
        // but setting the tag later does not show or hide the switch.
        switchView.setVisibility("switch".equals(String.valueOf(getTag())) ? VISIBLE : GONE);
        addView(switchView);
        rightIcon = icon();
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        setLeftString(a.getText(0));
        a.recycle();
    }

    private ImageView icon() {
        ImageView view = new ImageView(getContext());
        int max = (int) (40 * getResources().getDisplayMetrics().density);
        view.setAdjustViewBounds(true);
        view.setMaxWidth(max);
        view.setMaxHeight(max);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private LinearLayout column(int gravity, float weight) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(VERTICAL);
        box.setGravity(gravity);
        addView(box, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return box;
    }

    private TextView text(LinearLayout parent) {
        TextView view = new TextView(getContext());
        view.setVisibility(GONE);
        parent.addView(view);
        return view;
    }

    private SuperTextView set(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setLeftTopString(CharSequence text) {
        return set(leftTop, text);
    }

    public SuperTextView setLeftString(CharSequence text) {
        return set(left, text);
    }

    public SuperTextView setLeftBottomString(CharSequence text) {
        return set(leftBottom, text);
    }

    public SuperTextView setCenterString(CharSequence text) {
        return set(center, text);
    }

    public SuperTextView setRightString(CharSequence text) {
        return set(right, text);
    }

    public SuperTextView setRightBottomString(CharSequence text) {
        return set(rightBottom, text);
    }

    public String getLeftString() {
        return left.getText().toString();
    }

    public String getRightString() {
        return right.getText().toString();
    }

    public SuperTextView setRightTextColor(int color) {
        right.setTextColor(color);
        return this;
    }

    public ImageView getLeftIconIV() {
        return leftIcon;
    }

    public ImageView getRightIconIV() {
        return rightIcon;
    }

    public boolean getSwitchIsChecked() {
        return switchView.isChecked();
    }

    public SuperTextView setShapeSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public SuperTextView setShapeStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public SuperTextView useShape() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(solidColor);
        shape.setStroke((int) getResources().getDisplayMetrics().density, strokeColor);
        shape.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(shape);
        return this;
    }
}

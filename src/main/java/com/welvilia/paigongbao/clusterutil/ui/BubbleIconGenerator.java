/*
 * Renders a text bubble layout into a transparent bitmap icon. The constructor inflates the bubble
 * layout and finds the text view inside its rotation layout. setContentView, setStyle,
 * setTextAppearance and setBackground then change that view tree, and makeIcon measures, lays out
 * and draws whatever state it holds at that moment. Each makeIcon call returns a new bitmap, so
 * one generator can draw many icons by changing the text between calls.
 */
package com.welvilia.paigongbao.clusterutil.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilia.paigongbao.R;

public class BubbleIconGenerator
{
    private final Context context;
    private ViewGroup container;
    private RotationLayout rotationLayout;
    private View content;
    private TextView textView;
    // 0 = none, 1 = 90 degrees, 2 = 180 degrees, 3 = 270 degrees
    private int rotation;

    private float anchorU = 0.5f;
    private float anchorV = 1.0f;


    public BubbleIconGenerator(Context context)
    {
        super();
        this.context = context;
        // The layout's first child must be a RotationLayout, or this cast fails. The view with id
        // text inside it becomes both textView and the initial content.
        container = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.text_bubble, null);
        rotationLayout = (RotationLayout)container.getChildAt(0);
        textView = (TextView)rotationLayout.findViewById(R.id.text);
        content = textView;
        // Style 1 selects the dark text appearance.
        setStyle(1);
    }

    public Bitmap makeIcon(String message)
    {
        // When the content view has no TextView with id text, the message is dropped and the
        // current content is drawn as it is.
        if (textView != null) textView.setText(message);
        return makeIcon();
    }

    public Bitmap makeIcon()
    {
        // An UNSPECIFIED spec with size 0 lets the bubble take its natural wrap-content size.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(measureSpec, measureSpec);
        int measuredWidth = container.getMeasuredWidth();
        int measuredHeight = container.getMeasuredHeight();

        container.layout(0, 0, measuredWidth, measuredHeight);

        int width = measuredWidth;
        int height = measuredHeight;

        // Quarter turns swap the bitmap sides, so a 100x40 bubble gives a 40x100 bitmap.
        if (rotation == 1 || rotation == 3)
        {
            width = measuredHeight;
            height = measuredWidth;
        }

        Bitmap r = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        r.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(r);

        if (rotation == 0)
        {
            // No rotation required.
        }
        else if (rotation == 1)
        {
            // After the translate and rotate, a content point (x, y) lands at (width - y, x). With
            // width 40, the bubble's 0..40 height fills the bitmap's 0..40 width, and its 0..100
            // width fills the bitmap's height.
            canvas.translate(width, 0);
            canvas.rotate(90);
        }
        else if (rotation == 2)
        {
            canvas.rotate(180, width / 2, height / 2);
        }
        else
        {
            // Any rotation value other than 0, 1 or 2 takes this 270-degree branch, which maps a
            // content point (x, y) to (y, height - x).
            canvas.translate(0, height);
            canvas.rotate(270);
        }
        container.draw(canvas);
        return r;
    }

    public void setContentView(View contentView)
    {
        // The new view replaces everything inside the rotation layout. textView is looked up again
        // so that later text calls reach the new view, or do nothing when it has no TextView with
        // id text.
        rotationLayout.removeAllViews();
        rotationLayout.addView(contentView);
        content = contentView;

        View view = rotationLayout.findViewById(R.id.text);
        textView = view instanceof TextView ? (TextView)view : null;
    }

    public void setTextAppearance(Context context, int resid)
    {
        if (textView != null) textView.setTextAppearance(context, resid);
    }

    public void setTextAppearance(int resid)
    {
        setTextAppearance(context, resid);
    }

    /**
     * Sets the text style of the bubble.
     *
     * @param style The style to apply to the bubble.
     */
    public void setStyle(int style)
    {
        setTextAppearance(context, appearanceFor(style));
    }

    private static int appearanceFor(int style)
    {
        // Styles 3 to 7 get the light text appearance; every other value, including unknown ones,
        // gets the dark one.
        switch (style)
        {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return R.style.Bubble_TextAppearance_Light;
        }
        return R.style.Bubble_TextAppearance_Dark;
    }

    /**
     * Sets the background of the bubble.
     *
     * @param background The drawable to use as a bubble.
     */
    public void setBackground(Drawable background)
    {
        // Padding is taken from the drawable so the content sits inside its borders; a null
        // background resets the padding to zero.
        container.setBackgroundDrawable(background);
        if (background != null)
        {
            Rect rect = new Rect();
            background.getPadding(rect);
            container.setPadding(rect.left, rect.top, rect.right, rect.bottom);
        } else
        {
            container.setPadding(0, 0, 0, 0);
        }
    }
}

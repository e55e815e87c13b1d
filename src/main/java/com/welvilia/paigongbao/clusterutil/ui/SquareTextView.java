/*
 * TextView that measures as a square of its larger side and draws its content centred inside that
 * square.
 */
package com.welvilia.paigongbao.clusterutil.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class SquareTextView extends AppCompatTextView
{
    private int extraHeight = 0;
    private int extraWidth = 0;

    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = this.getMeasuredWidth();
        int h = this.getMeasuredHeight();
        // A 60x40 measure becomes 60x60 with extraHeight 20, and draw later shifts the content
        // down by 10. An odd difference loses one pixel to integer division.
        int max = Math.max(w, h);
        if (w > h) {
            extraHeight = (w - h);
            extraWidth = 0;
        } else {
            extraHeight = 0;
            extraWidth = (h - w);
        }
        this.setMeasuredDimension(max, max);
    }

    @Override
    public void draw(Canvas canvas) {
        // Uses the offsets from the most recent onMeasure, so draw must follow a measure pass.
        canvas.translate(extraWidth / 2, extraHeight / 2);
        super.draw(canvas);
    }
}

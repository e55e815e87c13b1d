/*
 * Draws a rating as five stars, lighting the first N, where N is the stored float rounded by
 * Math.round: 2.5 lights three stars and 2.4 lights two. A tap on the k-th star sets the rating to
 * k only while canSelect is true. The exact float is kept, so getStarNumber returns 2.4 even
 * though two stars show.
 */
package com.welvilia.wsybase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of five stars; when selectable, tapping a star sets the rating to it.
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private float starNumber;
    private boolean canSelect = true;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            // The star's 1-based rating is copied into a final local so each click listener
            // captures its own value.
            final int number = i + 1;
            ImageView star = new ImageView(context);
            star.setOnClickListener(v -> {
                if (canSelect) {
                    setStarNumber(number);
                }
            });
            addView(star);
        }
        // Runs only after all five stars are added, because setStarNumber casts each child to
        // ImageView and would fail on a missing child.
        setStarNumber(0);
    }

    public void setStarNumber(float starNumber) {
        this.starNumber = starNumber;
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < Math.round(starNumber)
                    ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
        }
    }

    public float getStarNumber() {
        return starNumber;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }
}

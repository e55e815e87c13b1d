/*
 * Draws the theme's listDivider drawable after each visible RecyclerView child and reserves
 * matching space for it. The constructor fetches the drawable and validates the orientation.
 * getItemOffsets adds the drawable's intrinsic height below each item (vertical) or its intrinsic
 * width to the right (horizontal). onDraw paints into exactly that gap through drawVertical or
 * drawHorizontal. Both override the deprecated ItemDecoration overloads, which the state-taking
 * versions forward to by default.
 */
package com.welvilia.paigongbao.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    protected Drawable divider;
    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        // The TypedArray is recycled right after reading index 0 so the pooled array goes back to
        // the system.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Only RecyclerView.VERTICAL or HORIZONTAL is accepted and anything else throws, so the
        // private orientation field always holds one of those two.
        if (orientation != RecyclerView.VERTICAL && orientation != RecyclerView.HORIZONTAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    /*
     * Description: 画每个ITEM之后的分隔线，item之间预留的间隔由getItemOffsets方法决定
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {

        // 纵向列表：在每个item下方画分隔线
        if (this.orientation == RecyclerView.VERTICAL) {
            this.drawVertical(c, parent);
        } else {
            // 横向列表：在每个item右侧画分隔线
            this.drawHorizontal(c, parent);
        }

    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        // 每个孩子下方画一条分割线
        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just past the child's bottom margin: bottom 200, margin 8 and
            // intrinsic height 2 draw rows 208 to 210, the band getItemOffsets reserved.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        // 每个孩子右侧画一条分割线
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Mirrors the vertical case: the band begins after the right margin, is as wide as the
            // drawable's intrinsic width and spans the parent's padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            // 计算出绘制边界之后，将它赋值到drawable上，再调用draw进行绘制
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /*
     * Description: 为每个item预留分隔线的位置和大小
     */
    @Override
    public void getItemOffsets(Rect outRect, int position,
                               RecyclerView parent) {

        // 先判断方向
        if (this.orientation == RecyclerView.VERTICAL) {
            // 纵向列表：在item下方预留分割线高度
            outRect.set(
                    0,
                    0,
                    0,
                    divider.getIntrinsicHeight()
            );

        } else {
            // 横向列表：在item右侧预留分割线宽度
            outRect.set(
                    0,
                    0,
                    divider.getIntrinsicWidth(),
                    0
            );
        }
    }

}

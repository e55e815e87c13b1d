/*
 * Builds its own views in code: a vertical column with a hidden item list above a main image
 * button, pinned to the bottom end corner. Clicking the main button toggles the list. Items come
 * from the inner Builder, whose setters only store values until build fills the list, so build
 * must follow configuration and may be called again to rebuild. Clicking an item hides the list,
 * then reports the item's position to the listener.
 */
package com.welvilia.paigongbao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Floating menu: a main button that shows or hides a column of item buttons above it.
 */
public class SatelliteMenu extends FrameLayout {

    private final LinearLayout itemsLayout;
    private final ImageView mainButton;
    /**
     * One Builder per menu, an inner class so build can reach mainButton and itemsLayout.
     */
    private final Builder mBuilder = new Builder();

    public SatelliteMenu(Context context) {
        this(context, null);
    }

    public SatelliteMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Starts hidden, so items appear only after the first click on the main button.
        itemsLayout.setVisibility(GONE);
        mainButton = new ImageView(context);
        mainButton.setOnClickListener(v -> itemsLayout.setVisibility(itemsLayout.getVisibility() == VISIBLE ? GONE : VISIBLE));
        column.addView(itemsLayout);
        column.addView(mainButton);
        // Gravity pins the column to the bottom end corner, so the list opens upward above the
        // button.
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public Builder getmBuilder() {
        return mBuilder;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(View view, int index);
    }

    public class Builder {
        /**
         * Empty defaults, so build with no setters adds no items.
         */
        private List<String> menuTitles = new ArrayList<>();
        private List<Integer> menuItemIcons = new ArrayList<>();
        private int menuImage;
        private OnMenuItemClickListener onMenuItemClickListener;

        public Builder setMenuTitles(List<String> menuTitles) {
            // Keeps the caller's list itself, so later changes to it show up at the next build.
            this.menuTitles = menuTitles;
            return this;
        }

        public Builder setMenuImage(int menuImage) {
            this.menuImage = menuImage;
            return this;
        }

        public Builder setMenuItemIcons(List<Integer> menuItemIcons) {
            this.menuItemIcons = menuItemIcons;
            return this;
        }

        public Builder setOnMenuItemClickListener(OnMenuItemClickListener listener) {
            this.onMenuItemClickListener = listener;
            return this;
        }

        public void build() {
            mainButton.setImageResource(menuImage);
            // Clears old items first, so repeated build calls replace rather than append.
            itemsLayout.removeAllViews();
            // The icon list sets the item count; extra titles are ignored and missing ones become
            // empty text, e.g. 3 icons and 2 titles give a third item with no text.
            for (int i = 0; i < menuItemIcons.size(); i++) {
                // Copied into a final local so each click listener reports its own position.
                final int index = i;
                TextView item = new TextView(getContext());
                item.setGravity(Gravity.CENTER);
                // Places the icon above the text.
                item.setCompoundDrawablesWithIntrinsicBounds(0, menuItemIcons.get(i), 0, 0);
                item.setText(i < menuTitles.size() ? menuTitles.get(i) : "");
                item.setOnClickListener(v -> {
                    // Hides the list before the callback, so the menu closes even with no listener
                    // set.
                    itemsLayout.setVisibility(GONE);
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMenuItemClick(v, index);
                    }
                });
                itemsLayout.addView(item);
            }
        }
    }
}

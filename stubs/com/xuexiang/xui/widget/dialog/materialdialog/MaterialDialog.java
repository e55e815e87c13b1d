// Replacement for XUI's MaterialDialog (not served): a list dialog backed by the support AlertDialog.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

/**
 * The item view handed to the callback is looked up among the list's visible rows, so it can be
 * null here, whereas XUI passes the row that was clicked.
 */
public class MaterialDialog {
    private final AlertDialog dialog;

    private MaterialDialog(Builder builder) {
        dialog = new AlertDialog.Builder(builder.context).setItems(builder.items, (d, which) -> {
            if (builder.callback != null) builder.callback.onSelection(this, itemView(which), which, builder.items[which]);
        }).create();
    }

    private View itemView(int position) {
        ListView list = dialog.getListView();
        return list == null ? null : list.getChildAt(position - list.getFirstVisiblePosition());
    }

    public Window getWindow() {
        return dialog.getWindow();
    }

    public void show() {
        dialog.show();
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public static class Builder {
        private final Context context;
        private CharSequence[] items;
        private ListCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.callback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}

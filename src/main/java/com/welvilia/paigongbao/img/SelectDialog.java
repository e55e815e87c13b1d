/*
 * A dialog that lists string options, with an optional title and a cancel button, and that closes
 * on a touch outside it. The constructor stores the activity, the item listener and the list.
 * onCreate inflates the layout and sets a full-width window with an animation, then setupContent
 * wires the list, the title and the cancel button. Picking a row calls the item listener and
 * dismisses; cancel calls the optional cancel listener and dismisses. DialogItemAdapter gives each
 * row a top, center, bottom or single-row background by its place in the list.
 */
package com.welvilia.paigongbao.img;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welvilia.paigongbao.R;

import java.util.List;

public class SelectDialog extends Dialog implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private Activity activity;
	private String title;
	private List<String> items;

	private OnCancelClickListener cancelListener;
	private OnDialogItemClickListener itemClickListener;
	private Button cancelButton;
	private TextView titleView;

	private boolean colorsInitialized = false;
	private int titleColor;
	private int itemColor;

	public SelectDialog(Activity activity, int theme,
			OnDialogItemClickListener listener, List<String> items) {
		super(activity, theme);
		this.activity = activity;
		this.itemClickListener = listener;
		this.items = items;
		setCanceledOnTouchOutside(true);
	}

	// Read when the dialog is first shown, so it is set before show().
	public void setTitleText(String title) {
		this.title = title;
	}

	public void setOnCancelClickListener(OnCancelClickListener listener) {
		this.cancelListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutInflater().inflate(R.layout.view_dialog_select, null),
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		Window dialogWindow = getWindow();
		dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		// The window spans the full width and wraps its content height. x is 0 and y is the
		// display height read from the activity, and the edited attributes are passed back through
		// onWindowAttributesChanged.
		lp.y = activity.getWindowManager().getDefaultDisplay().getHeight();
		lp.width = ViewGroup.LayoutParams.FILL_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		onWindowAttributesChanged(lp);
		// setupContent needs setContentView to have run, because it looks up the list, the cancel
		// button and the title views in that layout.
		setupContent();
	}

	// 此处可以动态绑定属性，用于更改Dialog内容
	private void setupContent() {
		DialogItemAdapter adapter = new DialogItemAdapter(items);
		ListView dialog_list = (ListView) findViewById(R.id.dialog_list);
		dialog_list.setOnItemClickListener(this);
		dialog_list.setAdapter(adapter);

		cancelButton = (Button) findViewById(R.id.mBtn_Cancel);
		titleView = (TextView) findViewById(R.id.mTv_Title);

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cancel listener is optional; the dialog is dismissed whether or not one is
				// set.
				if (null != cancelListener)
					cancelListener.onClick(v);
				dismiss();
			}
		});

		// The title row is shown only when a non-empty title was set before the dialog was first
		// shown; otherwise it is hidden.
		if (!TextUtils.isEmpty(title) && titleView != null) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		} else
			titleView.setVisibility(View.GONE);

	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The listener from the constructor is called without a null check, so one must be passed.
		// The dialog closes after it returns.
		itemClickListener.onDialogItemSelected(parent, view, position, id);
		dismiss();
	}

	private class DialogItemAdapter extends BaseAdapter {
		private List<String> items;
		private LayoutInflater inflater;
		/**
		 * One holder field shared across calls; it holds only the holder of the row being built in
		 * the current getView.
		 */
		private DialogItemHolder holder;

		public DialogItemAdapter(List<String> items) {
			this.items = items;
			inflater = activity.getLayoutInflater();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Rows have no ids of their own, so the position doubles as the id passed to the item
			// listener.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// New rows are inflated and tagged with their holder; recycled rows take the holder
			// back from the tag.
			if (null == convertView) {
				holder = new DialogItemHolder();
				convertView = inflater.inflate(R.layout.view_dialog_item, null);
				holder.text = (TextView) convertView
						.findViewById(R.id.dialog_item_bt);
				convertView.setTag(holder);
			} else {
				holder = (DialogItemHolder) convertView.getTag();
			}
			holder.text.setText(items.get(position));
			if (!colorsInitialized) {
				titleColor = activity.getResources().getColor(
						R.color.blue);
				itemColor = activity.getResources().getColor(
						R.color.blue);
			}
			// Example: with 3 items, row 0 gets the top background in titleColor, row 1 the center
			// one and row 2 the bottom one, both in itemColor. A single item gets the "only"
			// background. Both colors come from R.color.blue.
			if (1 == items.size()) {
				holder.text.setTextColor(titleColor);
				holder.text.setBackgroundResource(R.drawable.dialog_item_bg_only);
			} else if (position == 0) {
				holder.text.setTextColor(titleColor);
				holder.text.setBackgroundResource(R.drawable.select_dialog_item_bg_top);
			} else if (position == items.size() - 1) {
				holder.text.setTextColor(itemColor);
				holder.text.setBackgroundResource(R.drawable.select_dialog_item_bg_buttom);
			} else {
				holder.text.setTextColor(itemColor);
				holder.text.setBackgroundResource(R.drawable.select_dialog_item_bg_center);
			}
			return convertView;
		}
	}

	public static class DialogItemHolder {
		public TextView text;
	}

	public interface OnDialogItemClickListener {

		void onDialogItemSelected(AdapterView<?> parent, View view,
				int position, long id);
	}

	public interface OnCancelClickListener {
		void onClick(View v);
	}
}

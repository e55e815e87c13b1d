// Replacement for TextBanner's SimpleTextBannerAdapter (not served): one string per item in a TextView inflated from the given layout.
package me.haowen.textbanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import me.haowen.textbanner.TextBanner;

public class SimpleTextBannerAdapter extends TextBanner.Adapter {
    private final Context context;
    private final int layoutId;
    private final List<String> data;

    public SimpleTextBannerAdapter(Context context, int layoutId, List<String> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewData(View convertView, int position) {
        ((TextView) convertView).setText(data.get(position));
    }
}

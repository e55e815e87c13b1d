// Replacement for TextBanner (not served): shows its adapter's items one at a time, switching every few seconds while playing.
package me.haowen.textbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TextBanner extends FrameLayout {
    private static final long DELAY = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Adapter adapter;
    private View itemView;
    private int position;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (itemView != null) show(position + 1);
            handler.postDelayed(this, DELAY);
        }
    };

    public TextBanner(Context context) {
        super(context);
    }

    public TextBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        itemView = null;
        if (adapter.getCount() > 0) {
            itemView = adapter.onCreateView(this);
            addView(itemView);
            show(0);
        }
    }

    private void show(int p) {
        position = p % adapter.getCount();
        adapter.onBindViewData(itemView, position);
    }

    public void startAutoPlay() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, DELAY);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(next);
    }

    public abstract static class Adapter {
        public abstract int getCount();

        public abstract View onCreateView(ViewGroup parent);

        public abstract void onBindViewData(View convertView, int position);
    }
}

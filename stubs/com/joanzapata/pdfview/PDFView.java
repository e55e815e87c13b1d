// Stand-in for the android-pdfview renderer: opens the PDF asset, counts its pages, reports load and page to the listeners and shows the file's name.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.joanzapata.pdfview.listener.OnDrawListener;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String name;
    private int pageCount;
    private int currentPage;
    private OnDrawListener onDrawListener;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public Configurator fromAsset(String assetName) {
        try (InputStream in = getContext().getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            // Pages are counted by matching page-object markers in the raw bytes rather than by
            // parsing the document, so pages kept in compressed object streams are not counted.
            Matcher m = PAGE.matcher(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
            int pages = 0;
            while (m.find()) pages++;
            return new Configurator(assetName, pages);
        } catch (IOException e) {
            throw new RuntimeException(assetName + " does not exist.", e);
        }
    }

    public int getPageCount() {
        return pageCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (name == null) return;
        // Only the asset's name is drawn, not the pages, and the listener gets the view's own
        // width and height where the library passes the scaled page size.
        canvas.drawText(name, getWidth() / 2f, getHeight() / 2f, paint);
        if (onDrawListener != null) onDrawListener.onLayerDrawn(canvas, getWidth(), getHeight(), currentPage);
    }

    public class Configurator {
        private final String assetName;
        private final int pages;
        private int defaultPage = 1;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private OnDrawListener onDraw;

        private Configurator(String assetName, int pages) {
            this.assetName = assetName;
            this.pages = pages;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            onDraw = listener;
            return this;
        }

        /**
         * Swiping, vertical paging and the minimap are ignored, so the shown page never changes
         * after load, whereas the library changes pages on swipes.
         */
        public Configurator showMinimap(boolean show) {
            return this;
        }

        public Configurator swipeVertical(boolean vertical) {
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public void load() {
            new Handler(Looper.getMainLooper()).post(() -> {
                name = assetName;
                pageCount = pages;
                currentPage = Math.max(0, Math.min(defaultPage - 1, pages - 1));
                onDrawListener = onDraw;
                if (onLoad != null) onLoad.loadComplete(pages);
                if (onPageChange != null) onPageChange.onPageChanged(currentPage + 1, pages);
                invalidate();
            });
        }
    }
}

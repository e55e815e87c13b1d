/*
 * Checks that PinnedHeaderDecoration binds the header above the topmost visible row when it draws,
 * given a twenty-row list where every fifth row is registered as a pinned header of view type 0. A
 * real RecyclerView is measured, laid out and scrolled. The adapter records each bound position so
 * the test sees what the decoration binds.
 */
package com.welvilia.paigongbao.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedHeaderDecorationTest {

    @Test
    public void theHeaderAboveTheTopRowIsPinned() {
        List<Integer> bound = new ArrayList<>();
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Each row is 100 pixels tall, so the 800-pixel list shows eight rows at once.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bound.add(position);
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
        // Every row has view type 0, since the adapter overrides no getItemViewType; the lambda
        // marks positions 0, 5, 10 and 15 as headers.
        decoration.registerTypePinnedHeader(0, (parent, position) -> position % 5 == 0);
        list.addItemDecoration(decoration);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // After 250 pixels, row 2 (spanning 200 to 300) is partly at the top, and the nearest
        // header at or above it is position 0.
        list.scrollBy(0, 250);
        // Binds from the first layout and the scroll are cleared so the assertion sees only what
        // onDraw binds.
        bound.clear();
        // onDraw is called directly on an offscreen 480 by 800 bitmap, with null passed for the
        // state.
        decoration.onDraw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)), list, null);
        // Exactly one bind, of position 0, means the decoration bound only the header it pins.
        assertEquals(Arrays.asList(0), bound);
    }
}

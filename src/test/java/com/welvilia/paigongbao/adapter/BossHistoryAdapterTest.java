/*
 * Checks with Robolectric that one BossHistoryAdapter row shows the settle-in-person note for an
 * order with status 15. It also checks that the note disappears when the same row is rebound to an
 * order with status 5.
 */
package com.welvilia.paigongbao.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.welvilia.paigongbao.bean.OrderModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BossHistoryAdapterTest {

    @Test
    public void aRowLastBoundStartedShowsNoSettleNoteForAWaitingOrder() {
        Gson gson = new Gson();
        BossHistoryAdapter adapter = new BossHistoryAdapter(new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"status\":15}", OrderModel.Order.class), gson.fromJson("{\"status\":5}", OrderModel.Order.class))));
        // Only this one holder is made and bound twice, so the second check sees any view state
        // the first bind left behind.
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        ArrayList<View> notes = new ArrayList<>();
        adapter.bindViewHolder(holder, 0);
        // FIND_VIEWS_WITH_TEXT collects views whose text contains the note, skipping children that
        // are not visible, so hiding the note or clearing its text both give zero.
        holder.itemView.findViewsWithText(notes, "请与工人当面结清", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, notes.size());
        // The same list is reused, so it is emptied before the second search.
        notes.clear();
        adapter.bindViewHolder(holder, 1);
        holder.itemView.findViewsWithText(notes, "请与工人当面结清", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(0, notes.size());
    }
}

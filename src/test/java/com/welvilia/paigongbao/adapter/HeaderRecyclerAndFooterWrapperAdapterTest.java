/*
 * Checks two ways that HeaderRecyclerAndFooterWrapperAdapter places one header ahead of an inner
 * adapter. First, inner rows report their own view types at positions shifted by the header.
 * Second, a wrapper with only a header and a null inner adapter still lays out in a real
 * RecyclerView. Both checks go through wrap, which adds a header from meituan_item_header_top with
 * null data.
 */
package com.welvilia.paigongbao.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.listen.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeaderRecyclerAndFooterWrapperAdapterTest {

    /**
     * The empty bindHeaderView leaves header content unset; neither check reads it.
     */
    private static HeaderRecyclerAndFooterWrapperAdapter wrap(RecyclerView.Adapter inner) {
        HeaderRecyclerAndFooterWrapperAdapter wrapper = new HeaderRecyclerAndFooterWrapperAdapter(inner) {
            @Override
            protected void bindHeaderView(ViewHolder holder, int position, int type, Object data) {
            }
        };
        wrapper.addHeader(R.layout.meituan_item_header_top, null);
        return wrapper;
    }

    @Test
    public void innerRowsKeepTheirOwnViewTypes() {
        RecyclerView.Adapter inner = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                // Position 0 gets type 7 and position 1 gets type 8, so a returned type shows
                // which inner row was asked.
                return position + 7;
            }
        };
        // Wrapper position 2 is inner position 1 after the single header, so inner type 8 must
        // come back unchanged.
        assertEquals(8, wrap(inner).getItemViewType(2));
    }

    @Test
    public void aHeaderOnlyListWithNoInnerAdapterLaysOut() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        // With a null inner adapter the header is the only item the wrapper can offer.
        list.setAdapter(wrap(null));
        // Exact measure and layout at 480 by 800 pixels make the list create and attach its
        // children without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // One child means the header row was created and no inner rows were added.
        assertEquals(1, list.getChildCount());
    }
}

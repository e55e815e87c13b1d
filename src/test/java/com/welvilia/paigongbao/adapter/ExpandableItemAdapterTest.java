/*
 * Checks that one ExpandableItemAdapter worker row, rebound from a person with states "3" to one
 * with states "0", first hides the state text and then shows it. The second time it must read
 * 工人还未确认开工. The row is built by hand in an anonymous subclass, and the adapter's context and data
 * are set directly before binding.
 */
package com.welvilia.paigongbao.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.bean.Person;
import com.welvilia.paigongbao.view.NiceImageView;
import com.welvilia.wsybase.view.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpandableItemAdapterTest {

    @Test
    public void aWorkerRowLastBoundFinishedShowsTheNextWorkersState() {
        Context c = RuntimeEnvironment.getApplication();
        ExpandableItemAdapter adapter = new ExpandableItemAdapter() {
            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                FrameLayout row = new FrameLayout(c);
                int[] ids = {R.id.niv_src, R.id.tv_user_name, R.id.rb_star, R.id.tv_gz, R.id.ll_wc, R.id.tv_states, R.id.rl_wenti, R.id.rl_ok};
                View[] views = {new NiceImageView(c), new TextView(c), new RatingBar(c), new TextView(c), new LinearLayout(c),
                        new TextView(c), new RelativeLayout(c), new RelativeLayout(c)};
                // Ids and views are paired by index, so both arrays must keep the same length and
                // order.
                for (int i = 0; i < ids.length; i++) {
                    views[i].setId(ids[i]);
                    row.addView(views[i]);
                }
                return new BaseViewHolder(row);
            }
        };
        // The context is assigned before any bind, and the adapter is never attached to a list
        // here.
        adapter.context = c;
        adapter.getData().add(new Gson().fromJson("{\"states\":\"3\"}", Person.class));
        adapter.getData().add(new Gson().fromJson("{\"states\":\"0\"}", Person.class));
        // Only this holder is used for both binds, so the later assertions see whatever the first
        // bind left.
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(c), 1);
        adapter.bindViewHolder(holder, 0);
        TextView states = holder.getView(R.id.tv_states);
        // Gone here and visible afterwards shows that the second bind must restore visibility, not
        // only set the text.
        assertEquals(View.GONE, states.getVisibility());
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, states.getVisibility());
        assertEquals("工人还未确认开工", states.getText().toString());
    }
}

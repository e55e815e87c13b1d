/*
 * Shows a two-level list. Group rows (view type 0, Level1Item) carry a title, an accepted-count
 * label, a progress bar and a button that expands or collapses their worker rows (view type 1,
 * Person). Each worker row shows an avatar loaded with Glide, the name, a read-only star rating,
 * the work type and a block chosen by the worker's state string. Clickable children of worker rows
 * are registered on the holder, so the library's item-child click listener receives them. The
 * group button handles its own clicks through toggleExpand.
 */
package com.welvilia.paigongbao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.bean.Level1Item;
import com.welvilia.paigongbao.bean.Person;
import com.welvilia.paigongbao.utils.SpaceHelper;
import com.welvilia.paigongbao.view.NiceImageView;
import com.welvilia.wsybase.view.RatingBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

/**
 * support single expand or multi expand
 **/
public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * When true, toggleExpand collapses any open group before expanding the tapped one; when
     * false, groups open independently.
     */
    private boolean singleExpand;
    /**
     * Used as the Glide context for avatar loads.
     */
    Context context;

    protected ExpandableItemAdapter() {
        super(null);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        convertEntity(helper, item);
    }

    @SuppressLint("ResourceAsColor")
    protected void convertEntity(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // The casts below rely on type 0 items being Level1Item and type 1 items being Person.
        switch (helper.getItemViewType()) {
            case 0: // group row
                final Level1Item lv = (Level1Item) item;
                helper.setText(R.id.tv_name, lv.getTitle());
                // With 2 of 5 workers accepted, the label ends "2/5", and the bar gets max 5 and
                // progress 2.
                helper.setText(R.id.tv_state, "已成功接单 " + lv.getProgress() + "/" + lv.getMax());

                ProgressBar progressBar = helper.getView(R.id.progress_bar);
                progressBar.setMax(lv.getMax());
                progressBar.setProgress(lv.getProgress());

                SuperButton rbSeeDetail = helper.getView(R.id.rb_see_detail);
                // Comparing from the literal keeps a null states value out of the disabled branch;
                // only "-2" greys the button out.
                if ("-2".equals(lv.getStates())) {
                    rbSeeDetail.setShapeSolidColor(Color.parseColor("#999999")).setEnabled(false);
                } else {
                    rbSeeDetail.setShapeSolidColor(Color.parseColor("#2185ff")).setEnabled(true);

                    // The listener is set on every bind with the current holder and item. The
                    // disabled branch sets none, and setEnabled(false) keeps the button from
                    // taking clicks.
                    rbSeeDetail.setOnClickListener(v -> {
                        toggleExpand(helper, lv, v);
                    });
                }
                break;
            case 1: // worker row
                Person person = (Person) item;
                NiceImageView niv = helper.getView(R.id.niv_src);
                Glide.with(context).load(person.getPath()).into(niv);
                helper.setText(R.id.tv_user_name, person.getName());
                RatingBar rbStar = helper.getView(R.id.rb_star);
                rbStar.setStarNumber(person.getStar());
                rbStar.setCanSelect(false);
                helper.setText(R.id.tv_gz, SpaceHelper.getSpace(person.getWorkType()));

                String state = person.getStates();
                LinearLayout wc = helper.getView(R.id.ll_wc);
                TextView states = helper.getView(R.id.tv_states);
                // tv_states is registered on every worker row, even in states that hide it.
                helper.addOnClickListener(R.id.tv_states);
                RelativeLayout wenti = helper.getView(R.id.rl_wenti);
                RelativeLayout rlOk = helper.getView(R.id.rl_ok);
                // A null state skips the switch, so the row keeps whatever visibility and text its
                // recycled views last had.
                if (state != null) {
                    switch (state) {
                        case "-1":
                            wc.setVisibility(View.GONE);
                            states.setVisibility(View.VISIBLE);
                            states.setBackgroundColor(Color.parseColor("#F3F3F3"));
                            states.setTextColor(Color.parseColor("#7b7b7b"));
                            states.setText("已取消");
                            break;
                        case "0":
                            wc.setVisibility(View.GONE);
                            states.setVisibility(View.VISIBLE);
                            states.setBackgroundColor(Color.parseColor("#F3F3F3"));
                            states.setTextColor(Color.parseColor("#7b7b7b"));
                            states.setText("工人还未确认开工");
                            break;
                        case "1":
                            wc.setVisibility(View.GONE);
                            states.setVisibility(View.VISIBLE);
                            states.setText("确认开工");
                            states.setTextColor(Color.parseColor("#ffffff"));
                            states.setBackgroundColor(Color.parseColor("#4852ff"));
                            break;
                        case "2":
                            wc.setVisibility(View.GONE);
                            states.setVisibility(View.VISIBLE);
                            states.setBackgroundColor(Color.parseColor("#ffffff"));
                            states.setTextColor(Color.parseColor("#4852ff"));
                            states.setText("已于8:00开工");
                            break;
                        // States "3" and "4" show the completion block with the OK area, and "5"
                        // shows the issue area instead. Each registers a click only on the area it
                        // shows. The other states hide the block and show and restyle tv_states. An
                        // unknown string changes nothing.
                        case "3":
                            wc.setVisibility(View.VISIBLE);
                            states.setVisibility(View.GONE);
                            rlOk.setVisibility(View.VISIBLE);
                            wenti.setVisibility(View.GONE);
                            helper.addOnClickListener(R.id.rl_ok);
                            break;
                        case "4":
                            wc.setVisibility(View.VISIBLE);
                            states.setVisibility(View.GONE);
                            rlOk.setVisibility(View.VISIBLE);
                            wenti.setVisibility(View.GONE);
                            helper.addOnClickListener(R.id.rl_ok);
                            break;
                        case "5":
                            wc.setVisibility(View.VISIBLE);
                            states.setVisibility(View.GONE);
                            wenti.setVisibility(View.VISIBLE);
                            rlOk.setVisibility(View.GONE);
                            helper.addOnClickListener(R.id.rl_wenti);
                            break;
                        case "6":
                            wc.setVisibility(View.GONE);
                            states.setVisibility(View.VISIBLE);
                            states.setBackgroundColor(Color.parseColor("#ffffff"));
                            states.setTextColor(Color.parseColor("#4852ff"));
                            states.setText("已完工");
                            break;
                        default:
                            break;
                    }
                }

                break;

        }
    }

    /**
     * Expanding in single mode shifts indexes, because collapse removes a group's children, so the
     * tapped group's position is looked up again before expand. Example with no header: A is
     * expanded with two children at 0 to 2, and B is at 3. Tapping B collapses A, B moves to index
     * 1, and expand(1) opens it.
     */
    private void toggleExpand(@NonNull BaseViewHolder helper, Level1Item lv, View v) {
        int pos = helper.getAdapterPosition();
        if (lv.isExpanded()) {
            // An open group collapses whatever singleExpand is, so tapping it again closes it.
            collapse(pos);
        } else {
            if (singleExpand) {
                IExpandable currentExpandItem = (IExpandable) getData().get(pos);
                //如果只允许展开一个，遍历其它项找出展开的项，将其折叠
                int i = getHeaderLayoutCount();
                while (i < getData().size()) {
                    IExpandable parentItem = (IExpandable) getData().get(i);
                    if (parentItem.isExpanded()) {
                        collapse(i);
                    }
                    i++;
                }
                expand(getData().indexOf(currentExpandItem) + getHeaderLayoutCount());
            } else {
                // In multi mode the tapped position is still valid, since no other group changed.
                expand(pos);
            }
        }
    }



}

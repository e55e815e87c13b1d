/*
 * Shows a full-screen popup that searches Baidu points of interest in the city of a given location
 * and reports the picked result to a callback. It also provides a soft-keyboard helper and a list
 * dialog anchored to the bottom of the screen. Each keystroke that leaves text in the field starts
 * a city search for up to 50 results. The result listener filters and de-duplicates the POIs into
 * the list behind the adapter, and switches between showing that list and a close button. Picking
 * an item, cancel or close dismisses the popup, and dismissal destroys the search instance, so
 * searches only work while the popup is open.
 */
package com.welvilia.paigongbao.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.bean.LocationBean;
import com.welvilia.paigongbao.location.BaiduSearchPositionAdapter;
import com.welvilia.paigongbao.location.ItemDecoration;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;
import java.util.List;

public class MapSearchUtils {

    /**
     * Does nothing if any argument is null. The context must be an Activity, because it is cast to
     * one to read display metrics.
     */
    @SuppressLint("WrongConstant")
    public static void showPoiSearchPopup(Context context, LocationBean locationBean,
                                          final PoiItemClickListener listener) {
        if (context == null || locationBean == null || listener == null) return;

        // Backing list shared by the adapter and the result listener; it is cleared and refilled
        // on each usable search result.
        List<LocationBean> poilList = new ArrayList<>();

        // One search instance per popup. It is destroyed whenever the popup is dismissed.
        PoiSearch poiSearch = PoiSearch.newInstance();

        // Inflated without a parent because the popup window becomes its container.
        View popupView = LayoutInflater.from(context).inflate(R.layout.layout_map_search, null, false);
        EditText edtSearch = popupView.findViewById(R.id.edt_search);
        TextView tvCancle = popupView.findViewById(R.id.tv_cancle);
        TextView tvClose = popupView.findViewById(R.id.tv_close);
        RecyclerView recyclerView = popupView.findViewById(R.id.recyclerview);

        //recyclerview相关设置
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerView.addItemDecoration(new ItemDecoration(0, 1, 0, 1));
        final BaiduSearchPositionAdapter adapter = new BaiduSearchPositionAdapter(context, poilList);
        recyclerView.setAdapter(adapter);


        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The last argument makes the popup focusable, which lets the search field receive typing.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);


        //为了避免部分机型不显示，我们需要重新设置一下参数
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        // Releases the search instance on every dismissal path: item choice, cancel or close.
        popupWindow.setOnDismissListener(() -> poiSearch.destroy());

        showSoftInput(context, edtSearch);
        // The next call replaces this mode at once, so only adjust-resize stays in effect.
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        //解决软键盘遮挡输入框
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.setAnimationStyle(R.style.Anim_style);

        //设置完参数后，显示
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);

        // Starting state before any search: the list is hidden and the close button is shown.
        // Search results flip these two.
        recyclerView.setVisibility(View.GONE);
        tvClose.setVisibility(View.VISIBLE);


        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field, for example after deleting all text, sends no request, so the
                // last results stay on screen.
                if (s.length() > 0) {
                    // Searches only the location's city, first page, up to 50 results. Each
                    // keystroke sends a new request, and its answer arrives in the listener below.
                    poiSearch.searchInCity(new PoiCitySearchOption().city(locationBean.getCity()).keyword(s.toString()).pageNum(0).pageCapacity(50));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // An error or a null result hides the list, shows the close button and a "nothing
                // found" toast. Older entries stay in the list but are not visible.
                if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    recyclerView.setBackgroundResource(R.color.transparent);
                    recyclerView.setVisibility(View.GONE);
                    tvClose.setVisibility(View.VISIBLE);

                    XToast.normal(context, "未搜索到相关信息").show();
                    return;
                }
                // Same fallback when the search succeeded but carried no POI list.
                if (poiResult == null || poiResult.getAllPoi() == null) {
                    recyclerView.setBackgroundResource(R.color.transparent);
                    recyclerView.setVisibility(View.GONE);
                    tvClose.setVisibility(View.VISIBLE);

                    XToast.normal(context, "未搜索到相关信息").show();
                    return;
                }
                // A usable result shows the list on a light background and hides the close button.
                recyclerView.setVisibility(View.VISIBLE);
                tvClose.setVisibility(View.GONE);
                recyclerView.setBackgroundResource(R.color.wight_grey);
                List<PoiInfo> list = poiResult.getAllPoi();
                if (poilList != null) {
                    // The list is rebuilt from scratch for each result, so entries from earlier
                    // keystrokes disappear.
                    poilList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        PoiInfo poiInfo = list.get(i);
                        // POIs without coordinates, an address or a city are skipped, so every
                        // entry has all three.
                        if (poiInfo.location == null ||
                                TextUtils.isEmpty(poiInfo.address) ||
                                TextUtils.isEmpty(poiInfo.city)) {
                            continue;
                        }
                        LocationBean bean = new LocationBean();
                        bean.setLon(poiInfo.location.longitude);
                        bean.setLat(poiInfo.location.latitude);
                        bean.setAddress(poiInfo.address);
                        bean.setCity(poiInfo.city);
                        bean.setName(poiInfo.name);
                        // Skips any bean that equals one already added, as judged by
                        // LocationBean.equals.
                        if (!poilList.contains(bean))
                            poilList.add(bean);
                    }
                    // Redraws the whole list once, after the loop.
                    adapter.notifyDataSetChanged();
                }
            }

            // Only searchInCity is issued here, so the detail and indoor callbacks are left empty.
            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });

        adapter.setClickListener(new BaiduSearchPositionAdapter.OnPoiClickListener() {
            @Override
            public void onItemClick(int position, LocationBean bean) {
                // Dismissing first destroys the search instance. The selection update and the
                // callback below still run with this adapter and bean.
                popupWindow.dismiss();

                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(position, bean);
                }
            }
        });


        // Cancel and close both dismiss the popup, whose dismiss listener destroys the search instance.
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

    }


    /**
     * 弹出软键盘
     */
    public static void showSoftInput(Context context, View v) {
        // Returns silently for a null context. Otherwise it asks the input method service to force
        // the keyboard open for the given view.
        if (context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Shows a plain item list in a MaterialDialog pinned to the bottom at full width; the callback
     * receives the tapped item.
     */
    public static void showListDialog(Context context, String[] items, MaterialDialog.ListCallback listener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.items(items)
                .itemsCallback(listener);
        MaterialDialog dialog = builder.build();
        // The window is changed after build but before show, so the gravity and size apply when
        // the dialog first appears.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
    }


    /**
     * Receives the position in the filtered result list and the chosen location.
     */
    public interface PoiItemClickListener {
        void onItemClick(int position, LocationBean locationBean);
    }
}

/*
 * Full-screen image viewer that pages through a list of image paths passed in with the intent and
 * lets the user delete the image on screen. currentPosition tracks the shown page: it is set from
 * the "position" extra, updated in onPageSelected and used by the delete path. That path confirms
 * in a dialog, removes the entry from imageList, then refreshes the counter and the pager. Leaving
 * by the back icon or the Back key returns the possibly shortened list to the caller in the
 * "img_list" extra.
 */
package com.welvilia.paigongbao.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.adapter.ViewPagerAdapter;
import com.welvilia.paigongbao.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PlusImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.position_tv)
    TextView positionTv;
    @BindView(R.id.delete_iv)
    ImageView ivDelete;
    ViewPagerAdapter adapter;
    /**
     * Zero-based index of the page on screen; the counter shows it plus one.
     */
    private int currentPosition;
    private ArrayList<String> imageList;
    private List<Integer> deletedPositions = new ArrayList<>();

    @Override
    @SuppressLint("SetTextI18n")
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The caller must supply "img_list", because getStringArrayListExtra gives null when it is
        // missing and the list's size is read a few lines below. "position" defaults to the first
        // image.
        imageList = getIntent().getStringArrayListExtra("img_list");
        currentPosition = getIntent().getIntExtra("position", 0);
        adapter = new ViewPagerAdapter(this, imageList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // Position 2 in a list of five shows "3/5".
        positionTv.setText((currentPosition + 1) + "/" + imageList.size());
        // 设置viewpager当前项
        viewPager.setCurrentItem(currentPosition);
    }

    private void showDeleteDialog() {
        new AlertDialog.Builder(this).setMessage("确定删除这张图片？")
                .setPositiveButton("确定", (dialog, which) -> deleteCurrentImage(dialog, which))
                .setNegativeButton("取消", null).show();
    }

    /**
     * 删除当前显示的图片并刷新
     */
    private void deleteCurrentImage(DialogInterface dialog, int which) {
        // currentPosition is left unchanged, so afterwards it points at the image that followed
        // the removed one; after the last one, the pager's page change moves it to the new last.
        imageList.remove(currentPosition);
        deletedPositions.add(currentPosition);
        refreshPosition();
    }

    /**
     * 更新图片标识position,并刷新viewpager
     */
    @SuppressLint("SetTextI18n")
    private void refreshPosition() {
        // The count now reflects the shortened list, e.g. "2/4" after deleting from five, and "0/0"
        // after deleting the only one.
        positionTv.setText(Math.min(currentPosition + 1, imageList.size()) + "/" + imageList.size());
        // notifyDataSetChanged asks the pager to re-read its adapter after the entry has left
        // imageList, the list the adapter was built with.
        viewPager.setCurrentItem(currentPosition);
        adapter.notifyDataSetChanged();
    }

    /**
     * 结束activity,并携带列表数据,
     */
    private void returnResult() {
        Intent intent = getIntent();
        intent.putStringArrayListExtra("img_list", imageList);
        // The caller receives result code 11 with its own intent, which now carries the current
        // list. finish follows, which is when the result is delivered.
        setResult(11, intent);
        finish();
    }

    @OnClick({R.id.back_iv, R.id.delete_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                returnResult();
                break;
            case R.id.delete_iv:
                // The dialog is only offered while images remain, because deleteCurrentImage
                // removes at currentPosition and an empty list has no entry to remove.
                if (!imageList.isEmpty()) {
                    showDeleteDialog();
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed here so that leaving always goes through returnResult and the
            // caller still gets the edited list. Other keys keep the default handling.
            case KeyEvent.KEYCODE_BACK:
                returnResult();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onPageSelected(int position) {
        // Keeps currentPosition in step with swipes, so a later delete removes the image that is
        // on screen.
        currentPosition = position;
        positionTv.setText((position + 1) + "/" + imageList.size());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plus_image;
    }

    @Override
    public void initData() {

    }
}

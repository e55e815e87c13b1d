/*
 * Shows one image full screen from the URL in the imageUrl extra, loaded with Glide, and closes
 * the screen when the image is tapped.
 */
package com.welvilia.paigongbao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.base.BaseActivity;

/**
 * 展示图片
 */

public class LargerVersionActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    ImageView imageView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_larger_version;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        String imageUrl = getIntent().getStringExtra("imageUrl");
        Log.i("获取到图片URL：", imageUrl);
        loadImage(imageUrl);
    }

    /**
     * image 加载图片
     */
    public void loadImage(String url) {
        // Loading with the application context ties the request to the app's lifetime, so closing
        // this screen does not cancel it.
        Glide
                .with(getAppContext())
                .load(url)
                .into(imageView);

        // A tap anywhere on the image closes the screen.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }
}

/*
 * Supplies ViewPager pages that each show one image from a list of URLs in a zoomable PhotoView
 * loaded with Glide. A page is inflated when the pager asks for it, added to the container and
 * returned as its own key, then removed when the pager destroys it.
 */
package com.welvilia.paigongbao.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;
import com.welvilia.paigongbao.R;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<String> imageUrls;

    private Context context;

    public ViewPagerAdapter(Context context,List<String> imgResource){
        this.context=context;
        this.imageUrls=imgResource;
    }
    @Override
    public int getCount() {
        return imageUrls.size();

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View photoView=inflateView(R.layout.view_pager_img);
        PhotoView imageView = (PhotoView) photoView.findViewById(R.id.img_iv);
        Glide.with(context).load(imageUrls.get(position)).into(imageView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so a
        // changed URL list shows up.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check works because instantiateItem returns the page view itself as the key.
        return view==object;
    }

    private View inflateView(int layoutId){
        return LayoutInflater.from(context).inflate(layoutId,null,false);
    }
}

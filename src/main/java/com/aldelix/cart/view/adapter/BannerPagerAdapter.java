/*
 * Pager adapter that inflates one banner page for each image URL, loads the image with Glide and
 * reports clicks with the page position to the listener. The page view itself is the key object,
 * which is how isViewFromObject and destroyItem match pages.
 */
package com.aldelix.cart.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.aldelix.cart.R;
import com.aldelix.cart.view.BannerViewPager;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {
    private Context mContext;
    private ArrayList<String> mList;
    private BannerViewPager.OnClickBannerListener mBannerListener;

    public BannerPagerAdapter(Context context, ArrayList<String> images, BannerViewPager.OnClickBannerListener bannerListener){
        mList = images;
        mContext = context;
        mBannerListener = bannerListener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container,final int position) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_banner_image,container,false);
        ImageView imageView = view.findViewById(R.id.imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the page position, not the wrapped image index computed below.
                mBannerListener.onBannerClick(position);
            }
        });
        // getCount equals the list size, so here the modulo leaves the position unchanged; an
        // empty list gives a count of 0, so this line is never reached.
        int imagePosition = position % mList.size();
        String imageUrl = mList.get(imagePosition);
        LoadImage(imageUrl,imageView);
        container.addView(view);
        return view;
    }

    /**
     * Centre-crops without a fade-in and caches the decoded resource on disk.
     */
    public void LoadImage(String imageUrl, ImageView imageView){
        Glide.with(mContext)
                .load(imageUrl)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }
}

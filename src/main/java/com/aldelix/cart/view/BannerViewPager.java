/*
 * The initBanner and add calls only store settings and return this so they can be chained;
 * finishConfig then applies them all at once. It sets the adapter and spacing on the pager, builds
 * one white dot per image, hooks page changes to selectPoint, and jumps to the first page.
 * initBanner must come before finishConfig, since finishConfig reads images' size. The spacing
 * values default to 0 dp when their add call is skipped.
 */
package com.aldelix.cart.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.aldelix.cart.databinding.LayoutBannerViewBinding;
import com.aldelix.cart.view.adapter.BannerPagerAdapter;
import com.zenmevex.util.LabUtils;

import java.util.ArrayList;

/**
 * Pages through a list of image paths, with one dot per page that marks the current one. Set up
 * with initBanner, the add* calls, then finishConfig. Its inner ViewPager has the same id as this
 * view in layout_pre_image, so it is taken from the binding, not by id from here.
 */
public class BannerViewPager extends RelativeLayout {

    public interface OnClickBannerListener {
        void onBannerClick(int position);
    }

    private LayoutBannerViewBinding binding;
    private ArrayList<String> images;
    private boolean isShowPoint;
    /**
     * Index of the page shown first, applied only in finishConfig.
     */
    private int position;
    private OnClickBannerListener bannerListener;
    /**
     * All in dp; dp() turns them into pixels in finishConfig.
     */
    private int pageMargin, pagePadding, pointSize, pointBottom;

    public BannerViewPager(Context context) {
        super(context);
        // Inflated with attachToRoot true, so the banner layout becomes this view's child.
        binding = LayoutBannerViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutBannerViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * @param isShowPoint whether the dots under the pages are shown
     * @param position    the page shown first
     */
    public BannerViewPager initBanner(ArrayList<String> images, boolean isShowPoint, int position,
                                      OnClickBannerListener bannerListener) {
        // The list is held as given; changing it after finishConfig does not add or remove dots.
        this.images = images;
        this.isShowPoint = isShowPoint;
        this.position = position;
        this.bannerListener = bannerListener;
        return this;
    }

    /**
     * Gap between pages and padding on both sides of the pager, in dp.
     */
    public BannerViewPager addPageMargin(int pageMargin, int pagePadding) {
        this.pageMargin = pageMargin;
        this.pagePadding = pagePadding;
        return this;
    }

    /**
     * Size of a dot in dp; dots are one size apart.
     */
    public BannerViewPager addPoint(int pointSize) {
        this.pointSize = pointSize;
        return this;
    }

    /**
     * Distance of the dots from the bottom, in dp.
     */
    public BannerViewPager addPointBottom(int pointBottom) {
        this.pointBottom = pointBottom;
        return this;
    }

    public BannerViewPager finishConfig() {
        ViewPager viewPager = binding.viewPager;
        viewPager.setAdapter(new BannerPagerAdapter(getContext(), images, bannerListener));
        viewPager.setPageMargin(dp(pageMargin));
        // Sides padded by pagePadding, top and bottom left at 0.
        viewPager.setPadding(dp(pagePadding), 0, dp(pagePadding), 0);

        final LinearLayout lineIndicator = binding.lineIndicator;
        // Old dots are removed first, so a repeated finishConfig does not double them.
        lineIndicator.removeAllViews();
        // The cast relies on lineIndicator sitting in a layout whose params carry margins, as a
        // RelativeLayout's do.
        MarginLayoutParams indicatorParams = (MarginLayoutParams) lineIndicator.getLayoutParams();
        indicatorParams.bottomMargin = dp(pointBottom);
        lineIndicator.setLayoutParams(indicatorParams);
        lineIndicator.setVisibility(isShowPoint ? VISIBLE : GONE);
        for (int i = 0; i < images.size(); i++) {
            View point = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(Color.WHITE);
            point.setBackground(drawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(pointSize), dp(pointSize));
            // Example: pointSize 6 at density 2 gives a 12 px dot with 6 px on each side, so
            // neighbouring dots sit 12 px apart.
            params.setMargins(dp(pointSize) / 2, 0, dp(pointSize) / 2, 0);
            lineIndicator.addView(point, params);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int selected) {
                selectPoint(selected);
            }
        });
        // Jumps without animation; selectPoint is then called with the item the pager actually
        // shows, so the dots are right even if no page change is reported.
        viewPager.setCurrentItem(position, false);
        selectPoint(viewPager.getCurrentItem());
        return this;
    }

    private void selectPoint(int selected) {
        for (int i = 0; i < binding.lineIndicator.getChildCount(); i++) {
            // The current page's dot is fully opaque and the others are at 0.4 alpha.
            binding.lineIndicator.getChildAt(i).setAlpha(i == selected ? 1f : 0.4f);
        }
    }

    private int dp(int value) {
        return LabUtils.Companion.dip2px(getContext(), value);
    }
}

/*
 * Shows an image carousel that starts at a given page and closes on a banner click, on a touch
 * released outside the layout, or on any key press. The image list and start index come from the
 * "image" and "position" extras and are passed to BannerViewPager's chained configuration.
 */
package com.aldelix.cart.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.aldelix.cart.R;
import com.aldelix.cart.view.BannerViewPager;

import java.util.ArrayList;

public class ImagePreActivity extends Activity {
    private RelativeLayout mainLayout;
    private BannerViewPager viewPager;
    private ArrayList<String> imageList ;
    private int position = 0 ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_pre_image);
        // 仅 API 26 不锁定方向，其余版本设为横屏
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);  //自适应
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);    //设置为横屏
        }

        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout) ;
        viewPager = (BannerViewPager) findViewById(R.id.viewPager);
        // The extra must be a serialized ArrayList of strings; the cast is unchecked.
        imageList = (ArrayList<String>) getIntent().getSerializableExtra("image") ;
        position = getIntent().getIntExtra("position" , 0) ;

        viewPager.initBanner(imageList , true, position, new BannerViewPager.OnClickBannerListener() {
            @Override
            public void onBannerClick(int position) {
                // Any banner click closes the preview, whatever page it is on.
                finish();
            }

        }).addPageMargin(0, 0)
                .addPoint(6)
                .addPointBottom(7)
                .finishConfig();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same outside-the-layout test as the Bluetooth panel, with edges counting as
        // outside.
        super.onTouchEvent(event);
        int viewHeight = mainLayout.getHeight();
        int viewWidth = mainLayout.getWidth();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int clickX = (int) event.getX();
            int clickY = (int) event.getY();
            if (clickX <= 0 || clickX >= viewWidth || clickY <= 0 || clickY >= viewHeight) {
                finish();
                return false;
            }
        }
        return false;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, not only back, closes the preview, and returning true consumes it.
        finish();
        return true ;
    }
}

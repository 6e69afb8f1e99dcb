/*
 * Each page shows one remote image that can be swiped through in full screen. onCreate reads the
 * url list once, and the inner adapter uses that same list for the page count and for each page's
 * url, so the list must be filled before setAdapter runs. Each page is a new ImageView that is
 * added to the pager in instantiateItem and removed in destroyItem. That view also serves as the
 * page's key object.
 */
package com.tang.driver.drivingstudent.mvp.view.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tang.driver.drivingstudent.R;
import com.tang.driver.drivingstudent.base.BaseActivity;

import java.util.ArrayList;

/**
 * Full-screen viewer of a post's photos: extras "datas" (the urls) and "position" (the page to
 * open on). A tap on a photo closes it.
 */
public class PhotoViewActivity extends BaseActivity {
    private ViewPager mViewPager;
    private ArrayList<String> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set before setContentView, so the layout is inflated with the status bar
        // already hidden.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.photo_view_activity_layout);
        datas = getIntent().getStringArrayListExtra("datas");
        // A missing "datas" extra becomes an empty list, so getCount returns 0 and the pager shows
        // no pages instead of failing on null.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        mViewPager = (ViewPager) findViewById(R.id.photo_vp);
        mViewPager.setAdapter(new PhotoAdapter());
        // ViewPager clamps the requested page to the list's range; with three urls and position 5
        // it opens on page 2.
        mViewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself, so a page matches its key only by
            // identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoViewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Glide.with(activity) ties the load to this activity's lifecycle. The placeholder
            // shows until the url finishes loading.
            Glide.with(PhotoViewActivity.this).load(datas.get(position))
                    .placeholder(R.mipmap.ic_launcher).into(imageView);
            // Both dimensions are MATCH_PARENT, so FIT_CENTER scales each photo to fit the whole
            // screen.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

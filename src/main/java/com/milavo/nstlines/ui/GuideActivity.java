/*
 * Runs a guide built from the image resource ids passed in the intent: onCreate reads them into
 * resIds, and a ViewPager adapter builds one full-size ImageView per id as pages are needed. A
 * page-change listener and one initial call keep the enter button visible only on the last page.
 * Pressing it clears the guide flag in Setting and hands over to the home screen through
 * SplashActivity.
 */
package com.milavo.nstlines.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.milavo.nstlines.R;
import com.milavo.nstlines.SplashActivity;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.util.Setting;

/**
 * 引导页: shows the given images as pages in order; the button on the last page ends the guide
 * for good and opens home.
 */
public class GuideActivity extends BaseActivity {

    /**
     * Intent extra key that carries the image id array from startGuideActivity to onCreate.
     */
    private static final String EXTRA_KEY_RES_IDS = "EXTRA_KEY_RES_IDS";

    private int[] resIds;
    private View bt_enter;

    /**
     * Does not finish the caller.
     */
    public static void startGuideActivity(Activity activity, int[] resIds) {
        Intent intent = new Intent(activity, GuideActivity.class);
        intent.putExtra(EXTRA_KEY_RES_IDS, resIds);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        setSwipeBackEnable(false);
        resIds = getIntent().getIntArrayExtra(EXTRA_KEY_RES_IDS);
        bt_enter = $(R.id.bt_enter);
        bt_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before leaving, which is what makes the end of the guide
                // permanent.
                Setting.setGuide(false);
                SplashActivity.startHomeActivity(GuideActivity.this);
            }
        });
        ViewPager vp_guide = $(R.id.vp_guide);
        vp_guide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return resIds.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(GuideActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(resIds[position]);
                // The page view must be added to the container here; destroyItem removes this same
                // view when the pager drops the page.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vp_guide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showEnter(position);
            }
        });
        // onPageSelected does not fire for the first page, so its button state is set by hand;
        // with a single image, page 0 is also the last.
        showEnter(0);
    }

    private void showEnter(int position) {
        // Example: with 3 images the button shows only at position 2; an empty array gives a last
        // index of -1, so it stays hidden.
        bt_enter.setVisibility(position == resIds.length - 1 ? View.VISIBLE : View.GONE);
    }
}

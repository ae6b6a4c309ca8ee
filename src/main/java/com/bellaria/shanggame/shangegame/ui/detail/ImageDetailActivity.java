/*
 * Full-screen pager of images, opened with a shared-element transition from a thumbnail. start
 * passes the URL list and index 0. initView builds one LocalLargePicFragment per URL and postpones
 * the enter transition until a fragment's view is about to draw. It keeps the shared element
 * mapped to the current page. Page changes past a threshold are posted on EventBus, and leaving
 * returns the current index as the result.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.event.Event;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImageDetailActivity extends BaseActivity {
    private ArrayList<String> imageUrls;
    /**
     * One fragment per URL, in the same order and size as imageUrls. The adapter swaps in the
     * instances it actually attaches.
     */
    List<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    DetailPagerAdapter pagerAdapter;
    private int startIndex;


    @Override
    public BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_image_detial;
    }

    /**
     * 图片展示
     *
     * @param activity
     * @param imageView
     * @param urls
     */
    public static void start(Activity activity, ImageView imageView, ArrayList<String> urls) {
        Intent intent = new Intent(activity, ImageDetailActivity.class);
        intent.putStringArrayListExtra("list", urls);
        // The start index is always 0 here. The transition name "0" matches the name mapped for
        // page 0 in onMapSharedElements.
        intent.putExtra("index", 0);
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, imageView, "0");

        activity.startActivity(intent, optionsCompat.toBundle());
    }

    @Override
    public void initView() {
        imageUrls = getIntent().getStringArrayListExtra("list");
        startIndex = getIntent().getIntExtra("index", 0);
        viewPager = findViewById(R.id.vp);
        pagerAdapter = new DetailPagerAdapter();

        // The enter transition waits until LocalLargePicFragment's pre-draw listener calls
        // supportStartPostponedEnterTransition.
        supportPostponeEnterTransition();

        String url = "";
        Fragment fragment;
        for (int i = 0; i < imageUrls.size(); i++) {
            url = imageUrls.get(i);
            fragment = LocalLargePicFragment.newInstance(i, url);
            fragments.add(fragment);
        }

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startIndex);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setEnterSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // Maps the current page index, as a string, to that page's PhotoView.
                    // Returning from page 2 therefore animates under name "2", not the "0" used at
                    // launch.
                    LocalLargePicFragment child = (LocalLargePicFragment) fragments.get(viewPager.getCurrentItem());
                    sharedElements.clear();
                    sharedElements.put("" + viewPager.getCurrentItem(), child.photoView);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With startIndex 0, as start sets it, only positions 3 and up post an event; for
                // example, selecting page 3 posts PageEvent(3). With startIndex above 2, only
                // position 0 posts.
                if (startIndex > 2) {
                    if (position <= 0) {
                        Event.PageEvent pageEvent = new Event.PageEvent(position);
                        EventBus.getDefault().post(pageEvent);
                    }
                } else {
                    if (position > 2) {
                        Event.PageEvent pageEvent = new Event.PageEvent(position);
                        EventBus.getDefault().post(pageEvent);
                    }
                }
            }
        });

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    @Override
    public void supportFinishAfterTransition() {
        Intent intent = new Intent();
        // The current page goes back to the caller under "index" before the exit transition.
        intent.putExtra("index", viewPager.getCurrentItem());
        setResult(Activity.RESULT_OK, intent);
        super.supportFinishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("index", viewPager.getCurrentItem());
        setResult(Activity.RESULT_OK, intent);
        // Calls the transition finish directly instead of super.onBackPressed, so back also
        // returns the index and runs the shared-element exit.
        super.supportFinishAfterTransition();
    }

    final class DetailPagerAdapter extends FragmentStatePagerAdapter {
        public DetailPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int pos) {
            return fragments.get(pos);
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment f = (Fragment) super.instantiateItem(container, position);
            // Replaces the list entry with the fragment the manager attached, which after state
            // restore can differ from the one built in initView. onMapSharedElements then reads
            // the live photoView.
            fragments.set(position, f);
            return f;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

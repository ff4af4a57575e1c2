package com.privilio.loveingrechingdoor.tool;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.pelsanor.asm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LazyLoadFragmentTest {

    /** a page that counts its loads */
    public static class Page extends LazyLoadFragment {
        int views;
        int loads;

        @Override
        protected int setContentView() {
            return R.layout.fragment_red_packet;
        }

        @Override
        protected void initMView(View rootView) {
            views++;
        }

        @Override
        protected void lazyLoad(View rootView) {
            loads++;
        }
    }

    @Test
    public void aPagerPageLoadsOnlyWhenItFirstBecomesTheShownPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final Page[] pages = {new Page(), new Page()};
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });

        assertEquals(1, pages[1].views); // the neighbour page is built beforehand
        assertEquals(1, pages[0].loads);
        assertEquals(0, pages[1].loads);

        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        pager.setCurrentItem(1);
        assertEquals(1, pages[0].loads);
        assertEquals(1, pages[1].loads);
    }
}

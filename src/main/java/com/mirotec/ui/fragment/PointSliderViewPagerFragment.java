/*
 * Shows a swipeable pager of two point pages with a row of dots beneath it that marks the current
 * page. After onCreateView inflates the layout, onViewCreated calls setupPager, which needs the
 * viewPager and viewPagerIndicator fields already set. setupPager builds the dots from the count
 * of the inner PointPagerAdapter, attaches that adapter to the pager, and registers a page
 * listener that shares the dot list to move the highlight. The adapter creates its page fragments
 * through the child fragment manager, so the pages belong to this fragment.
 */
package com.mirotec.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.mirotec.R;

import java.util.List;

import unnamed.CollectorUtils;
import unnamed.LazyStream;

public class PointSliderViewPagerFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.viewPagerIndicator)
    LinearLayout viewPagerIndicator;

    public static PointSliderViewPagerFragment newInstance() {
        return new PointSliderViewPagerFragment();
    }

    /**
     * Each call adds a fresh set of dots to viewPagerIndicator and registers another page
     * listener.
     */
    private void setupPager() {
        PointPagerAdapter pagerAdapter = new PointPagerAdapter(getChildFragmentManager());
        // Creates one new ImageView per page, sized by getCount() (2 here), so that
        // dots.get(position) matches the page indexes. The list is final so the listener below can
        // capture it.
        final List<ImageView> dots = LazyStream.fromSupplier(() -> new ImageView(getActivity())).limit(pagerAdapter.getCount()).collect(CollectorUtils.toList());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Resets every dot to the unselected shape, then highlights the one at the new
                // position. With 2 dots, swiping to page 1 leaves dot 0 unselected and dot 1
                // selected.
                LazyStream.fromList(dots).forEach(view -> view.setImageDrawable(ContextCompat.getDrawable(viewPager.getContext(), R.drawable.shape_dot_nonselected)));
                dots.get(position).setImageDrawable(ContextCompat.getDrawable(viewPager.getContext(), R.drawable.shape_dot_selected));
            }

        });

        LazyStream.fromList(dots).forEach(view -> {
            view.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_dot_nonselected));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, not dp: 8 on the left, top and right, and 24 below.
            params.setMargins(8, 8, 8, 24);
            viewPagerIndicator.addView(view, params);
        });
        // The listener was registered after setAdapter and has not run yet, so the first dot is
        // highlighted here by hand. This relies on getCount() being at least 1.
        dots.get(0).setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_dot_selected));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_point_slider, container, false);
    }

    /**
     * FragmentStatePagerAdapter may destroy off-screen page fragments after saving their state,
     * and it calls getItem again when it needs to recreate one.
     */
    class PointPagerAdapter extends FragmentStatePagerAdapter {


        PointPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 leave fragment null. Because getCount() returns 2, the
            // pager never asks for them.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = UserPointsSliderItemFragment.newInstance();
                    break;
                case 1:
                    fragment = BonusPointsSliderItemFragment.newInstance();
                    break;
            }
            return fragment;
        }
    }
}

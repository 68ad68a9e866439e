/*
 * Shows a paged carousel of news banners with a row of indicator dots and timed auto-scrolling.
 * When online, onViewCreated requests the feed; offline, it tries the feed cached as JSON in
 * preferences and falls back to the request if nothing usable is cached. A successful response is
 * cached and, like the cached feed, handed to setupBanners, which builds the pager adapter and one
 * dot per page, then starts the timer. The timer runs NewsAutoScrollTask on a background thread,
 * which posts each page change to the UI thread, and touching the pager restarts the countdown.
 */
package com.mirotec.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.mirotec.R;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.model.NewsFeedModel;
import com.mirotec.network.response.NewsFeedRespModel;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppPreferences;
import unnamed.CollectorUtils;
import unnamed.GsonFactory2;
import unnamed.LazyStream;
import unnamed.NetworkUtils;
import unnamed.NewsFeedRequest;

public class HomeNewsFragment extends BaseFragment implements NewsFeedRequest.NewsFeedListener {

    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.viewPagerIndicator) LinearLayout viewPagerIndicator;

    /**
     * Shared by startAutoScroll, the touch listener and onDestroy; stays null until banners are
     * first set up.
     */
    Timer autoScrollTimer;

    public HomeNewsFragment() {
    }


    public static HomeNewsFragment newInstance() {
        Bundle args = new Bundle();
        HomeNewsFragment fragment = new HomeNewsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A null list counts as zero pages; an empty feed shows no dot.
     */
    private void setupBanners(List<NewsFeedModel> newsFeedModels) {
        // getChildFragmentManager makes the page fragments children of this fragment rather than
        // of the activity.
        NewsPagerAdapter homeBannerPagerAdapter = new NewsPagerAdapter(getChildFragmentManager(), newsFeedModels);
        // One indicator dot per page
        List<ImageView> dotViews = LazyStream.fromSupplier(() -> new ImageView(getActivity()))
                .limit(homeBannerPagerAdapter.getCount())
                .collect(CollectorUtils.toList());

        viewPager.setAdapter(homeBannerPagerAdapter);

        viewPager.setCurrentItem(0);
        // Keeps up to 4 pages on each side of the current one alive, so a short feed is not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(4);

        // On each page change every dot is reset to unselected and only the dot at position is
        // marked. dotViews was sized from getCount(), so position indexes it directly.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LazyStream.fromList(dotViews).forEach(v -> v.setImageDrawable(ContextCompat.getDrawable(viewPager.getContext(), R.drawable.shape_dot_nonselected)));

                dotViews.get(position).setImageDrawable(ContextCompat.getDrawable(viewPager.getContext(), R.drawable.shape_dot_selected));

            }
        });

        LazyStream.fromList(dotViews).forEach(dot -> {
            dot.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_dot_nonselected));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // setMargins takes raw pixels, so the 8 is not scaled by screen density.
            params.setMargins(8, 8, 8, 8);
            params.gravity = Gravity.CENTER;
            viewPagerIndicator.addView(dot, params);
        });

        // The listener was added after setCurrentItem(0), so it never marked the first dot; this
        // line does that by hand.
        if (!dotViews.isEmpty()) dotViews.get(0).setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_dot_selected));

        // Auto-scroll starts with a 5-second period once the pager is set up.
        startAutoScroll(5);
    }

    /**
     * First scroll comes after a fixed 5000 ms, then every timeInSeconds; for example, 5 gives a
     * 5000 ms period. A value of 0 gives period 0, which Timer rejects with
     * IllegalArgumentException. A timer started before, e.g. for an earlier view, is cancelled.
     */
    public void startAutoScroll(int timeInSeconds) {
        if (autoScrollTimer != null) autoScrollTimer.cancel();
        autoScrollTimer = new Timer();
        autoScrollTimer.scheduleAtFixedRate(new NewsAutoScrollTask(), 5000, timeInSeconds * 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home_news, container, false);
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops further scroll tasks from being posted after the fragment is
        // destroyed.
        super.onDestroy();

        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restart the auto-scroll countdown whenever the user touches the pager
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (autoScrollTimer != null) {
                    autoScrollTimer.cancel();
                    startAutoScroll(5);
                }
                // Returning false lets the ViewPager still receive the touch and handle swiping.
                return false;
            }
        });

        if (NetworkUtils.isNetworkConnected(getActivity())) {
            // Passes the values 1 and 10 as strings along with the stored country ISO code; the
            // result comes back through this fragment's onSuccess.
            executeRequest(new NewsFeedRequest(preferences, goodieApi, String.valueOf(1), String.valueOf(10),
                    AppPreferences.getCountryIso(preferences),
                    this), false);
        } else {
            NewsFeedRespModel newsFeedList = null;
            try {
                // Malformed cached JSON leaves newsFeedList null, so the request below is made
                // even though the device was found offline.
                newsFeedList = new GsonFactory2().createGson().fromJson(AppPreferences.getNewsFeedList(preferences), new TypeToken<NewsFeedRespModel>() {
                }.getType());
            } catch (JsonSyntaxException jse) {
            }

            if (newsFeedList != null && newsFeedList.newsfeeds != null) {
                setupBanners(newsFeedList.newsfeeds);
            } else {
                executeRequest(new NewsFeedRequest(preferences, goodieApi, String.valueOf(1), String.valueOf(10),
                        AppPreferences.getCountryIso(preferences),

                        this), false);
            }
        }


    }

    @Override
    public void onSuccess(ResponseModel<NewsFeedRespModel> response) {
        // The progress indicator is hidden first, whichever branch follows.
        showProgress(false);
        if (response != null) {
            if (response.isSuccess) {
                // The response data is stored as JSON before it is displayed, so the offline path
                // in onViewCreated can rebuild the carousel later.
                AppPreferences.setNewsFeedList(preferences, new GsonFactory2().createGson().toJson(response.data));

                setupBanners(response.data.newsfeeds);
            } else {
                if (response.error != null &&
                        response.error.errors != null && response.error.errors.size() > 0) {

                    // Only the first server error message is shown; a failure with no messages
                    // shows nothing.
                    showMessage(response.error.errors.get(0).message);
                }
            }
        } else {
            showGeneralError();
        }
    }

    /**
     * Each page is a new HomeNewsChildFragment built from the feed item at that position, using
     * its image URL, screen id and landing page URL.
     */
    class NewsPagerAdapter extends FragmentPagerAdapter {

        private List<NewsFeedModel> newsFeeds;

        NewsPagerAdapter(FragmentManager manager, List<NewsFeedModel> newsFeeds) {
            super(manager);
            this.newsFeeds = newsFeeds;
        }

        @Override
        public Fragment getItem(int position) {
            return HomeNewsChildFragment.newInstance(newsFeeds.get(position).news_image_url,
                    newsFeeds.get(position).app_screen_id, newsFeeds.get(position).landing_page_url);
        }

        @Override
        public int getCount() {
            return newsFeeds != null ? newsFeeds.size() : 0;
        }
    }

    /**
     * Runs on the Timer's own thread, so it touches the pager only inside the Runnable it posts to
     * the UI thread.
     */
    class NewsAutoScrollTask extends TimerTask {

        private NewsAutoScrollTask() {
        }

        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Wraps around: with 3 pages, item 2 goes back to 0, and any other item moves
                    // forward by one, for example 0 to 1.
                    if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
                        viewPager.setCurrentItem(0);
                    } else {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                }
            });
        }
    }
}

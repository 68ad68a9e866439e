/*
 * Shows a dialog that walks through four accessibility steps in a pager, with one dot per page,
 * and reports the user's choice to a listener. newInstance stores in the arguments whether to hide
 * the "don't ask again" button. onCreateView binds the views, builds the steps from string
 * resources, sets up the pager and dots, starts a timer that advances the pages, and wires the
 * three buttons. The timer's task posts each page change to the UI thread, and onDestroy cancels
 * the timer. setListener must be called before the user taps OK or "don't ask again", since those
 * handlers call the listener without a check.
 */
package com.mirotec.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirotec.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.CollectorUtils;
import unnamed.LazyStream;
import unnamed.TutorialItem;

public class AccessibilityExplainerDialogFragment extends DialogFragment {
	@BindView(R.id.ok) Button ok;
	@BindView(R.id.cancel) Button cancel;
	@BindView(R.id.dont_ask_again) Button dontAsk;
	/**
	 * Receives onConfirm(true) from OK and onDontAskAgain(true) from "don't ask again"; Cancel
	 * only dismisses.
	 */
	ChoiceListener listener;
	/**
	 * Created by startAutoScroll and cancelled in onDestroy.
	 */
	Timer timer;

	@BindView(R.id.viewPager) ViewPager viewPager;
	@BindView(R.id.viewPagerIndicator) LinearLayout viewPagerIndicator;

	/**
	 * The task runs on the timer's own thread, so the page change is posted to the UI thread,
	 * where the ViewPager may be touched.
	 */
	class AutoScrollTask extends TimerTask {

		@Override
		public void run() {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Wraps around: on the last page (index 3 of 4 steps) it returns to page 0,
					// otherwise it moves one page forward.
					if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
						viewPager.setCurrentItem(0);
					} else {
						viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
					}
				}
			});
		}
	}

	public AccessibilityExplainerDialogFragment() {
		// Empty constructor is required for DialogFragment
		// Make sure not to add arguments to the constructor
		// Use `newInstance` instead as shown below
	}

	/**
	 * Passing true hides the "don't ask again" button. The flag is kept in the arguments so that
	 * it survives the fragment being recreated.
	 */
	public static AccessibilityExplainerDialogFragment newInstance(boolean hideDontAskAgain) {
		Bundle args = new Bundle();
		args.putBoolean("DONT_SHOW_ASK_AGAIN", hideDontAskAgain);
		AccessibilityExplainerDialogFragment frag = new AccessibilityExplainerDialogFragment();
		frag.setArguments(args);
		return frag;
	}

	private void setupViewPager(List<TutorialItem> items) {
		TutorialPagerAdapter adapter = new TutorialPagerAdapter(getChildFragmentManager(), items);
		// Makes one dot ImageView per page, four here, produced from the supplier and cut off at
		// the page count.
		final List<ImageView> dots = LazyStream.fromSupplier(() -> new ImageView(getActivity()))
				.limit(adapter.getCount())
				.collect(CollectorUtils.toList());
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		// With four pages, no page is more than three away from any other, so a limit of 4 keeps
		// every step fragment alive once it has been created.
		viewPager.setOffscreenPageLimit(4);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Resets every dot and then marks only the one at the selected position, so
				// exactly one dot is highlighted.
				LazyStream.fromList(dots).forEach(view -> view.setImageDrawable(ContextCompat.getDrawable(viewPager.getContext(), R.drawable.shape_dot_nonselected)));

				dots.get(position).setImageDrawable(ContextCompat.getDrawable(viewPager.getContext(), R.drawable.shape_dot_selected));
			}

		});


		LazyStream.fromList(dots).forEach(view -> {
			view.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_dot_nonselected));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
			);
			// Margins are given in pixels on every side of each dot.
			params.setMargins(8, 8, 8, 8);
			params.gravity = Gravity.CENTER;

			viewPagerIndicator.addView(view, params);
		});
		// Setting page 0 above happened before the listener was added and fires no callback, so
		// the first dot is marked here by hand.
		dots.get(0).setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_dot_selected));

		startAutoScroll(5);
	}

	public void startAutoScroll(int delaySeconds) {
		timer = new Timer();
		// The first advance comes after 3000 * 2 = 6000 ms, then one every delaySeconds * 1000 ms;
		// with the 5 passed from setupViewPager, that is every 5000 ms.
		timer.scheduleAtFixedRate(new AutoScrollTask(), 3000 * 2, delaySeconds * 1000);
	}

	public void setListener(ChoiceListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.accesibility_tutorial, container, false);
		ButterKnife.bind(this, view);

		// A window feature must be requested before the dialog's content is set, which
		// DialogFragment does after onCreateView returns.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		List<TutorialItem> items = new ArrayList<>();
		items.add(new TutorialItem(getString(R.string.accessibility_tutorial_step_1_image), getString(R.string.accessibility_tutorial_step_1)));
		items.add(new TutorialItem(getString(R.string.accessibility_tutorial_step_2_image), getString(R.string.accessibility_tutorial_step_2)));
		items.add(new TutorialItem(getString(R.string.accessibility_tutorial_step_3_image), getString(R.string.accessibility_tutorial_step_3)));
		items.add(new TutorialItem(getString(R.string.accessibility_tutorial_step_4_image), getString(R.string.accessibility_tutorial_step_4)));

		setupViewPager(items);

		// Relies on the arguments that newInstance sets.
		if(getArguments().getBoolean("DONT_SHOW_ASK_AGAIN")) {
			dontAsk.setVisibility(View.GONE);
		}

		ok.setOnClickListener(v -> {
			listener.onConfirm(true);
			dismiss();
		});
		cancel.setOnClickListener(v -> {
			dismiss();
		});
		dontAsk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onDontAskAgain(true);
				dismiss();
			}
		});
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops further scroll tasks once the fragment is destroyed.
		if(timer != null) {
			timer.cancel();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// As wide as the other dialogs; a wrapping window takes the pager's narrow width.
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}


	public interface ChoiceListener {
		void onConfirm(boolean con);

		void onDontAskAgain(boolean con);
	}

	class TutorialPagerAdapter extends FragmentPagerAdapter {

		private List<TutorialItem> items;

		TutorialPagerAdapter(FragmentManager fm, List<TutorialItem> items) {
			super(fm);
			this.items = items;
		}

		@Override
		public int getCount() {
			// A null list counts as no pages.
			return items != null ? items.size() : 0;
		}

		@Override
		public Fragment getItem(int position) {
			// Steps are numbered from 1: position 0 gets the step string followed by " 1".
			return AccessibilityTutorialListItem.newInstance(items.get(position).drawableName, items.get(position).tutorialText, getString(R.string.step) + " " + (position + 1));
		}
	}

}

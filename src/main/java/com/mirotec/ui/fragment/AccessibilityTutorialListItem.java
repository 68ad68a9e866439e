/*
 * Shows one tutorial step: a step label, its text, and an image named by a drawable resource.
 * newInstance packs the three strings into the arguments, and onCreate reads them back under the
 * same keys. onCreateView inflates and binds the views, and onViewCreated fills them in, so the
 * arguments must be set before the fragment is created.
 */
package com.mirotec.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mirotec.R;

import com.bumptech.glide.Glide;

public class AccessibilityTutorialListItem extends Fragment {

	@BindView(R.id.news_image) ImageView newsImage;
	@BindView(R.id.tutorial_step_text) TextView tutorialStepTextView;
	@BindView(R.id.tutorial_text) TextView tutorialTextView;


	private String tutorialText;
	private String stepText;
	private String imageUrl;

	public static AccessibilityTutorialListItem newInstance(String imageUrl, String text, String step) {
		Bundle args = new Bundle();
		args.putString("imageUrl", imageUrl);
		// The key "tutorial_steo_text" must match the one read in onCreate exactly, or the step
		// label comes out null.
		args.putString("tutorial_steo_text", step);
		args.putString("tutorial_text", text);
		AccessibilityTutorialListItem frag = new AccessibilityTutorialListItem();
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		stepText = getArguments().getString("tutorial_steo_text");
		tutorialText = getArguments().getString("tutorial_text");
		imageUrl = getArguments().getString("imageUrl");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_accessibiity_tutorial_list_item, container, false);
		ButterKnife.bind(this,view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);


		tutorialStepTextView.setText(stepText);
		tutorialTextView.setText(tutorialText);

		// The image "url" is the name of a drawable resource
		int resID = getActivity().getResources().getIdentifier(imageUrl , "drawable", getActivity().getPackageName());

		// getIdentifier returns 0 when no drawable has that name. The image is loaded with neither
		// disk nor memory caching, and the placeholder shows until it arrives.
		Glide.with(getActivity())
                .load(resID)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.drawable.goodiestore_placeholder_image)
                .into(newsImage);
	}
}

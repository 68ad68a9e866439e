/*
 * Shows one static intro page: a circular image, a headline and body text, all read from the
 * arguments that newInstance sets. The image is loaded with Glide from a resource id,
 * center-cropped, and kept out of both the disk and memory caches, so it is decoded again each
 * time the view is created.
 */
package com.mirotec.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mirotec.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;

public class IntroInfoPageFragment extends BaseFragment {
    @BindView(R.id.view_intro_page_image)
    CircleImageView image;

    @BindView(R.id.intro_page_text)
    TextView text;

    @BindView(R.id.view_intro_page_headline)
    TextView header;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstance) {
        super.onCreateView(inflater, container, savedInstance);
        final View view = inflater.inflate(R.layout.fragment_intro_page, container, false);
        ButterKnife.bind(this, view);

        // These keys must match the ones written in newInstance: "text", "headline" and "image".
        // The arguments must be present, so the fragment needs to be built through newInstance.
        text.setText(getArguments().getString("text"));
        header.setText(getArguments().getString("headline"));
        final int imageId = getArguments().getInt("image");
        // Passing the fragment to Glide.with ties the load to this fragment's lifecycle.
        Glide.with(this)
                .load(imageId)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(image);
        return (view);
    }

    /**
     * imageId goes to Glide's load(int), which treats it as a drawable resource id.
     */
    public static IntroInfoPageFragment newInstance(final int imageId, final String header, final String body) {
        final IntroInfoPageFragment fragment = new IntroInfoPageFragment();

        final Bundle bundle = new Bundle();
        bundle.putInt("image", imageId);
        bundle.putString("headline", header);
        bundle.putString("text", body);

        fragment.setArguments(bundle);
        return (fragment);
    }
}

/*
 * Shows one news banner image inside the home news pager and sends a tap on it to a target screen.
 * newInstance stores the image URL, target id and web URL in the arguments, and onCreate copies
 * them into fields. onViewCreated then loads the image with Glide and installs the click handler
 * that switches on the target id. Once the image is ready, its pixel at (10, 10) becomes the
 * view's background colour.
 */
package com.mirotec.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mirotec.R;
import com.mirotec.ui.activity.RewardListActivity;
import com.mirotec.ui.views.FriendInviteDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class HomeNewsChildFragment extends BaseFragment {

    @BindView(R.id.news_image) ImageView newsImage;

    /**
     * Screen key matched in onClick against three fixed strings; any other string matches no case
     * and the tap does nothing.
     */
    private String goToId;
    private String imageUrl;
    /**
     * Read only when goToId is screen_web_view.
     */
    private String webUrl;


    public HomeNewsChildFragment() {

    }

    public static HomeNewsChildFragment newInstance(String imageUrl, String goToId, String webUrl) {
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        args.putString("goToId", goToId);
        args.putString("webUrl", webUrl);

        HomeNewsChildFragment fragment = new HomeNewsChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read here so the fields are set before onViewCreated builds the click handler that uses
        // them.
        goToId = getArguments().getString("goToId");
        imageUrl = getArguments().getString("imageUrl");
        webUrl = getArguments().getString("webUrl");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_child_home_news, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // DiskCacheStrategy.RESULT stores the transformed, cropped image on disk rather than the
        // source. The placeholder shows while loading and the error drawable shows on failure, and
        // dontAnimate skips the fade between them.
        Glide.with(getActivity()).load(imageUrl)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(R.drawable.unicefnews)
                        .error(R.drawable.goodiestore_placeholder_image)
                        .dontAnimate()
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                // Returning false lets Glide carry on with its own handling and
                                // show the error drawable.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // Assumes the current drawable is a GlideBitmapDrawable. getPixel(10, 10)
                                // needs a bitmap at least 11 pixels wide and tall.
                                Bitmap bitmap = ((GlideBitmapDrawable) resource.getCurrent()).getBitmap();

                                // Fill the background with the image's corner colour
                                if (bitmap != null && !bitmap.isRecycled())
                                    newsImage.setBackgroundColor(bitmap.getPixel(10, 10));
                                // Returning false lets Glide still put the loaded image into
                                // newsImage.
                                return false;
                            }
                        })
                        .into(newsImage);

        newsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A switch on a String compares with equals, so each case needs an exact match,
                // case included.
                switch (goToId) {
                    case "screen_add_friend_dialog":
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FriendInviteDialog inviteDialog = new FriendInviteDialog();
                        // The invite dialog is shown through the activity's fragment manager with
                        // an empty tag.
                        inviteDialog.show(fragmentManager, "");
                        break;
                    case "screen_goodie_store":
                        startActivity(new Intent(getActivity(), RewardListActivity.class));
                        break;
                    case "screen_web_view":

                        // Opens webUrl in a Custom Tab using the app's primary colour for the
                        // toolbar. The tab slides in from the right on entry and out to the right
                        // on exit.
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                        builder.setStartAnimations(getActivity(), R.anim.slide_in_right, R.anim.slide_out_left);
                        builder.setExitAnimations(getActivity(), R.anim.slide_in_left, R.anim.slide_out_right);
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.launchUrl(getActivity(), Uri.parse(webUrl));
                        break;
                }

            }
        });
    }
}

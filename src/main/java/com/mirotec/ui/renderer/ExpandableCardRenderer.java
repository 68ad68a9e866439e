/*
 * Renders an ExpandableCardData as a collapsible reward card whose optional ad is an image or a
 * video. bind fills the texts, restores the expanded state without animation and, when adUrl is
 * set, wires the ad button and the ad views, adding an expansion listener for video ads. A header
 * tap toggles the layout with animation and tells the listener at once, while the item's expanded
 * and muted flags change only at the ends of the animation or on a mute tap.
 */
package com.mirotec.ui.renderer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mirotec.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;

import net.cachapa.expandablelayout.ExpandableLayout;

import unnamed.BaseRenderer;
import com.bumptech.glide.Glide;
import unnamed.LazyStream;
import unnamed.OverlayVideoView;

public class ExpandableCardRenderer extends BaseRenderer<ExpandableCardRenderer.ExpandableCardData> {

    /**
     * Per-card state kept across rebinds: the renderer reads and writes these fields directly, so
     * a recycled view shows whatever flags the item holds.
     */
    public static class ExpandableCardData {
        /**
         * Starts true, is flipped by onMute and is reset to true when the card finishes
         * collapsing.
         */
        boolean muted = true;

        String rewardImageUrl;
        String title;
        String subtitle;
        String text;

        /**
         * The renderer sets it true when a video card reaches full expansion and false when the
         * card fully collapses; bind reads it to open or close the card without animation.
         */
        boolean expanded = false;

        /**
         * Compared case-sensitively with "IMAGE"; any other value, including this default, takes
         * the video path in bind.
         */
        String adType = "none";
        String adUrl;

        Uri imageUri;
        /**
         * When non-null, the video plays through adVideoView.loadStream; otherwise exoVideo is
         * used.
         */
        InputStream videoStream;

        public ExpandableCardData(String title, String text) {
            this.title = title;
            this.text = text;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public boolean isExpanded() {
            return this.expanded;
        }

    }

    /**
     * onExpanded and onCollapsed fire when the header is tapped, before the animation runs;
     * onAdClick fires just before the ad URL is opened.
     */
    public interface ExpandableCardListener {
        void onExpanded(ExpandableCardData item);
        void onCollapsed(ExpandableCardData item);
        void onAdClick(ExpandableCardData item);
    }

    /**
     * bind and onHeaderClick use root without a null check, so the layout passed in must contain
     * it.
     */
    @Nullable
    @BindView(R.id.item_card_reward_root)
    public ExpandableLayout root;

    @LayoutRes
    private final int layoutRes;
    private ExpandableCardListener listener;

    @Nullable
    @BindView(R.id.item_card_reward_image)
    CircleImageView itemCardRewardImage;

    @Nullable
    @BindView(R.id.item_card_reward_title)
    TextView itemCardRewardTitle;

    @Nullable
    @BindView(R.id.item_card_reward_subtitle)
    TextView itemCardRewardSubtitle;

    @Nullable
    @BindView(R.id.item_card_reward_text)
    TextView itemCardRewardText;

    @Nullable
    @BindView(R.id.item_card_ad)
    ImageView adImageView;

    @Nullable
    @BindView(R.id.item_card_ad_video)
    OverlayVideoView adVideoView;

    @Nullable
    @BindView(R.id.item_card_ad_video_exo)
    OverlayVideoView exoVideo;

    @Nullable
    @BindView(R.id.item_card_mute_button)
    ImageButton muteButton;

    @Nullable
    @BindView(R.id.item_card_button)
    Button adButton;

    public ExpandableCardRenderer(int layoutRes, ExpandableCardListener listener) {
        this.layoutRes = layoutRes;
        this.listener = listener;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(this.layoutRes, container, false);
        // Fills the fields above and sets the header and mute click handlers; bind depends on this
        // having run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bind() {
        // Bind reward card.
        if (getItem().adUrl != null) {
            Glide.with(getContext())
                    .load(getItem().rewardImageUrl)
                    .centerCrop()
                    .into(itemCardRewardImage);
        }

        itemCardRewardTitle.setText(getItem().title);

        if (itemCardRewardSubtitle != null) {
            itemCardRewardSubtitle.setText(getItem().subtitle);
        }

        if (itemCardRewardText != null) {
            itemCardRewardText.setText(getItem().text);
        }

        // Sets the state with no animation, so a recycled view matches this item straight away.
        if (getItem().isExpanded()) {
            this.root.expand(false);
        } else {
            this.root.collapse(false);
        }

        if (getItem().adUrl != null) {
            adButton.setVisibility(View.VISIBLE);

            // Notifies the listener first, then opens adUrl with ACTION_VIEW;
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
            // Activity.
            adButton.setOnClickListener(view -> {
                if(listener != null){
                    listener.onAdClick(getItem());
                }
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getItem().adUrl));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(i);
            });

            if (getItem().adType.equals("IMAGE")) {
                adImageView.setVisibility(View.VISIBLE);
                adVideoView.setVisibility(View.GONE);
                exoVideo.setVisibility(View.GONE);

                if (adImageView != null) {
                    Glide.with(getContext())
                            .load(getItem().imageUri)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .into(adImageView);
                }
            } else {
                // All three ad views start hidden; a video view appears only once the card is
                // expanded, either here or in the expansion listener.
                exoVideo.setVisibility(View.GONE);
                adVideoView.setVisibility(View.GONE);
                adImageView.setVisibility(View.GONE);

                // Both video views get the full display width and a height of 0.5625 times that
                // width, truncated; a 1080 px wide display gives 1080 × 0.5625 = 607.5, so 607 px.
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

                Point point = new Point();
                wm.getDefaultDisplay().getSize(point);
                adVideoView.setLayoutParams(
                        new LinearLayout
                                .LayoutParams(point.x,
                                (int)(point.x * 0.5625f)));

                exoVideo.setLayoutParams(
                        new LinearLayout
                                .LayoutParams(point.x,
                                (int)(point.x * 0.5625f)));

                // A card that is bound while already expanded starts its video at once, picking
                // the view by whether videoStream is set.
                if (getItem().isExpanded()) {
                    if (getItem().videoStream != null) {
                        adVideoView.setVisibility(View.VISIBLE);
                        exoVideo.setVisibility(View.GONE);

                        try {
                            adVideoView.loadStream(getItem().videoStream);
                        } catch (IOException e) {
                        }
                    } else {
                        exoVideo.setVisibility(View.VISIBLE);
                        adVideoView.setVisibility(View.GONE);

                        try {
                            exoVideo.loadUri(getItem().imageUri);
                        } catch (IOException e) {
                        }
                    }
                }

                // Called with the expansion fraction throughout the animation; each call first
                // shows the video view that matches videoStream, and only the end values 1 and 0
                // change the item's state.
                root.setOnExpansionUpdateListener((fraction) -> {
                    if (getItem().videoStream != null) {
                        adVideoView.setVisibility(View.VISIBLE);
                        exoVideo.setVisibility(View.GONE);
                    } else {
                        exoVideo.setVisibility(View.VISIBLE);
                        adVideoView.setVisibility(View.GONE);
                    }
                    if (fraction == 1) {
                        if (getItem().adType.equals("IMAGE")) {
                            adImageView.setVisibility(View.VISIBLE);
                            adVideoView.setVisibility(View.GONE);
                            exoVideo.setVisibility(View.GONE);

                            if (adImageView != null) {
                                Glide.with(getContext())
                                        .load(getItem().imageUri)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .centerCrop()
                                        .into(adImageView);
                            }

                        } else {
                            // Full expansion of a video card: show the mute button, collapse the
                            // other cards, mark the item expanded and load the video.
                            muteButton.setVisibility(View.VISIBLE);

                            // Expects root to sit two levels below the RecyclerView; any other
                            // grandparent makes this cast throw ClassCastException.
                            RecyclerView recyclerView = (RecyclerView) root.getParent().getParent();
                            // The isExpanded test limits this to the first fully expanded step,
                            // and each row's first child is cast to ExpandableLayout, so every
                            // visible row must have one there.
                            if (recyclerView != null && !getItem().isExpanded()) {
                                // Collapse every other card in the list.
                                LazyStream
                                        .rangeCompat(0, recyclerView.getChildCount())
                                        .map(index -> (ViewGroup) recyclerView.getChildAt(index))
                                        .map(group -> (ExpandableLayout) group.getChildAt(0))
                                        .filter(layout -> !layout.equals(root))
                                        .forEach(ExpandableLayout::collapse);
                            }

                            getItem().setExpanded(true);

                            updateMuteIcon();
                            if (getItem().videoStream != null) {
                                try {
                                    adVideoView.loadStream(getItem().videoStream);
                                } catch (IOException e) {
                                }
                            } else {
                                try {
                                    exoVideo.loadUri(getItem().imageUri);
                                } catch (IOException e) {
                                }
                            }
                        }
                    } else if (fraction == 0) {
                        // Full collapse clears the flag, restores muted to true so the next
                        // expansion starts silent, and hides both video views.
                        getItem().setExpanded(false);
                        getItem().muted = true;
                        adVideoView.setVisibility(View.GONE);
                        exoVideo.setVisibility(View.GONE);
                    }
                });

            }
        }
    }

    /**
     * Picks the volume-off icon when muted and volume-up otherwise; called after full expansion
     * and on each mute tap.
     */
    void updateMuteIcon() {
        if (getItem().muted) {
            muteButton.setBackgroundResource(R.drawable.ic_volume_off_black_24dp);
        } else {
            muteButton.setBackgroundResource(R.drawable.ic_volume_up_black_24dp);
        }
    }

    @Nullable
    @OnClick
    void onHeaderClick() {
        // Reports where the tap takes the card, read before toggle as toggle reads it; the item's
        // expanded flag changes only when the animation reaches fraction 1 or 0.
        boolean expanding = !root.isExpanded();
        root.toggle(true);
        if (listener != null) {
            if (expanding) {
                listener.onExpanded(getItem());
            } else {
                listener.onCollapsed(getItem());
            }
        }
    }

    @OnClick
    @Optional
    void onMute() {
        // Flips the item's flag, refreshes the icon, and forwards the change to the video view
        // chosen by the same videoStream test that bind uses.
        getItem().muted = !getItem().muted;
        updateMuteIcon();
        if (getItem().videoStream != null) {
            if (getItem().muted) {
                adVideoView.mute();
            } else {
                adVideoView.unmute();
            }
        } else {
            if (getItem().muted) {
                exoVideo.mute();
            } else {
                exoVideo.unmute();
            }
        }
    }

}

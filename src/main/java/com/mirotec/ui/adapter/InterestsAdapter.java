/*
 * Lists interests, each with a label, a rounded image and a selected mark, and flips an interest's
 * selection when its image is tapped. Binding stores each row's position in its holder. The click
 * handler reads that position, rewrites the saved interest list in the given preferences as JSON
 * with the tapped entry flipped, then makes that saved list the shown list and redraws every row.
 * The interests field is shared by binding, counting and clicks, and each tap replaces it.
 */
package com.mirotec.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirotec.R;
import com.mirotec.network.model.InterestModel;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import unnamed.AppPreferences;
import unnamed.GsonFactory2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class InterestsAdapter extends RecyclerView.Adapter {

    /**
     * The click handler replaces this with the rewritten saved list, so after a tap it may differ
     * from the list given to the constructor.
     */
    private List<InterestModel> interests;
    private Context context;
    private SharedPreferences preferences;

    public InterestsAdapter(List<InterestModel> interests, Context context, SharedPreferences preferences) {
        this.interests = interests;
        this.context = context;
        this.preferences = preferences;
    }

    class InterestsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.interest_label) TextView interestLabel;
        @BindView(R.id.interest_image) ImageView interestImage;
        @BindView(R.id.selected_icon) ImageView selectedIcon;
        /**
         * Adapter position of the item this holder last showed. It is set on every bind because
         * holders are reused for other rows.
         */
        private int position;

        InterestsViewHolder(View itemView) {
            super(itemView);
            // A failed bind is only printed, and construction carries on.
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            interestImage.setOnClickListener(this);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Starting with an empty list means that a malformed stored string, whose
            // JsonSyntaxException is swallowed below, leaves this empty list in place rather than
            // null.
            List<InterestModel> models = new ArrayList<>();
            String saved = AppPreferences.getInterestList(preferences);

            try {
                models = new GsonFactory2().createGson().fromJson(saved, new TypeToken<List<InterestModel>>() {
                }.getType());
            } catch (JsonSyntaxException e) {}
            // Nothing stored yet parses to null: the shown list is toggled then.
            if (models == null) models = interests;

            // Toggle the selection of the clicked interest and keep all others unchanged
            List<InterestModel> save = new ArrayList<>();
            for (InterestModel model : models) {
                // Entries are matched by id, not by index, because the stored list may be ordered
                // differently from the shown one. For example, tapping row 2 whose id is "a" flips
                // whichever stored entry has id "a", and if two stored entries share that id, both
                // flip.
                if(interests.get(position).id.equals(model.id) && !model.selected){
                    // The flipped entry is a new InterestModel with the same id, title and image
                    // URL.
                    save.add(new InterestModel(model.id, model.title, model.image_url, true));
                } else if(interests.get(position).id.equals(model.id) && model.selected){
                    save.add(new InterestModel(model.id, model.title, model.image_url, false));
                } else {
                    save.add(model);
                }
            }

            String result = new GsonFactory2().createGson().toJson(save);
            AppPreferences.setInterestList(preferences, result);
            // Showing the saved list and redrawing all rows makes every selected mark match what
            // was just stored.
            interests = save;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes InterestsViewHolder; viewType
        // is ignored.
        bindInterestsViewHolder((InterestsViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InterestsViewHolder viewHolder = createInterestsViewHolder(parent, viewType);
        return viewHolder;
    }

    public InterestsViewHolder createInterestsViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_item_interest, parent, false);
        return new InterestsViewHolder(view);
    }

    public void bindInterestsViewHolder(InterestsViewHolder viewHolder, final int position) {
        viewHolder.setPosition(position);
        // INVISIBLE rather than GONE keeps the icon's space, so a row has the same layout whether
        // it is selected or not.
        if(interests.get(position).selected) {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedIcon.setVisibility(View.INVISIBLE);
        }
        // The image is decoded at 512 by 512 and given corners of radius 40 with a margin of 40
        // before it is shown.
        Glide.with(context)
                .load(interests.get(position).image_url)
                .override(512, 512)
                .transform(new BitmapTransformation[]{
                        new RoundedCornersTransformation(context,40,40)
                })
                .into(viewHolder.interestImage);
        viewHolder.interestLabel.setText(interests.get(position).title);
    }

    @Override
    public int getItemCount() {
        // Counts the current list, so after a tap this is the size of the saved list.
        return interests.size();
    }
}

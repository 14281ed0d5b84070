/*
 * Fills a grid with app entries. Each tile shows a marquee name and an icon that Glide loads as a
 * bitmap; the progress bar is hidden once the bitmap arrives. A tap opens a view intent for
 * AppConstants.playStoreUrl followed by the entry's package name. Every holder is marked
 * non-recyclable, so the asynchronous icon callback writes into the tile it was started for.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AppEntry;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;

import java.util.ArrayList;

public class TrendingAppsAdapter extends RecyclerView.Adapter<TrendingAppsAdapter.TrendingAppViewHolder> {
    private ArrayList<AppEntry> items;
    private Context context;

    public TrendingAppsAdapter(Context context, ArrayList<AppEntry> listModels) {
        this.items = listModels;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final TrendingAppViewHolder holder, final int position) {
        // RecyclerView does not reuse a holder marked non-recyclable for another position, so the
        // Glide target created below cannot paint an icon into a different row.
        holder.setIsRecyclable(false);

        try {
            AppEntry appEntry = items.get(position);

            // Clears any animation left on the icon view before binding.
            holder.appIcon.clearAnimation();

            // The marquee only scrolls while the text view is selected. The same two calls are
            // also made in the holder's constructor.
            holder.appNameText.setSelected(true);
            holder.appNameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // When the address is null or empty, no load starts, and the icon and progress bar
            // keep their layout defaults.
            if (appEntry.getIconUrl() != null &&
                    !appEntry.getIconUrl().equalsIgnoreCase("")) {
                Glide.with(context).asBitmap().load(appEntry.getIconUrl()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        holder.appIcon.setImageBitmap(resource);
                        // Only a non-null bitmap shows the icon and hides the progress bar;
                        // otherwise the progress bar stays visible.
                        if (resource != null) {
                            holder.appIcon.setVisibility(View.VISIBLE);
                            holder.progressBar.setVisibility(View.GONE);
                        }
                    }

                });
            }
            holder.appNameText.setText(items.get(position).getAppName());
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The address is built at click time from the position captured at bind. For
                    // example, a package name "a.b" is appended directly after playStoreUrl with
                    // no separator added.
                    String appUrl = AppConstants.playStoreUrl + items.get(position).getPackageName();

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
                    // If no activity can handle the intent, or starting it fails for another
                    // reason, the exception is printed and the user gets no message.
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public TrendingAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_tranding_app, parent, false);
        return new TrendingAppViewHolder(v);
    }


    /**
     * An inner class, because the constructor uses the adapter's context.
     */
    public class TrendingAppViewHolder extends RecyclerView.ViewHolder {

        private ImageView appIcon;
        private TextView appNameText;
        private LinearLayout mainLayout;
        private ProgressBar progressBar;

        public TrendingAppViewHolder(View itemView) {
            super(itemView);
            this.appIcon = itemView.findViewById(R.id.ivAppIcon);
            this.progressBar = itemView.findViewById(R.id.progress);
            this.appNameText = itemView.findViewById(R.id.txtAppName);
            this.mainLayout = itemView.findViewById(R.id.llMain);

            AnimationUtils.loadAnimation(context, R.anim.shake_view);
            AnimationUtils.loadAnimation(context, R.anim.marquee_text);

            appNameText.setSelected(true);
            appNameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
    }


}

/*
 * Binds a list of app cells, using the same cell layout as InnerAppAdapter, each with a logo, a
 * name and an open-or-download label. Unlike InnerAppAdapter, it does not open the store itself.
 * When an app that is not installed is tapped, it hands the store link to the OnAppClickListener
 * given through setListener. Until a non-null listener is set, taps do nothing at all, even on
 * installed apps.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AppItem;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;

import java.util.ArrayList;

public class LogoAdapter extends RecyclerView.Adapter<LogoAdapter.LogoViewHolder> {

    private ArrayList<AppItem> apps;
    private Context context;
    /**
     * Null until setListener is called; onClick checks it before taking any action.
     */
    private LogoAdapter.OnAppClickListener listener;

    public LogoAdapter(Context context, ArrayList<AppItem> apps){
        this.apps = apps;
        this.context = context;
    }

    @Override
    public LogoViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_apphub_horizontal_ad,parent,false);
        return new LogoViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final LogoViewHolder holder, final int position) {
        // This read is outside the try block, so an out-of-range position throws out of bind here
        // rather than being printed.
        if (apps.get(position).isInstalled()) {
            holder.downloadView.setText(context.getString(R.string.open_app));
        } else {
            holder.downloadView.setText(context.getString(R.string.download));

        }
        try {
            final AppItem appItem = apps.get(position);
            // The load is asynchronous; the logo is shown only when a non-null bitmap arrives, and
            // a null URL leaves the view untouched.
            if(appItem.getLogoUrl()!=null){
                Glide.with(context)
                        .asBitmap()
                        .load(appItem.getLogoUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                holder.logoView.setImageBitmap(resource);
                                if(resource!=null){
                                    holder.logoView.setVisibility(View.VISIBLE);
                                }
                            }
                        });
            }
            if(apps.get(position).getName()!=null){
                holder.nameView.setText(apps.get(position).getName());
            }

            // The handler is replaced on each bind, so a recycled holder acts on its new position
            // and app.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener the whole tap is ignored, including the launch branch
                    // that does not use the listener.
                    if(listener!=null){
                        if(apps.get(position).isInstalled()){
                            Intent intent = context.getPackageManager().getLaunchIntentForPackage(appItem.getPackageName());
                            // Null once the app is uninstalled or has no launcher screen: the tap does
                            // nothing then.
                            if (intent != null) {
                                context.startActivity(intent);
                            }
                        }else {
                            // Passes the full link, the store prefix followed by the package name,
                            // so the listener only has to open it.
                            listener.onLinkSelected(AppConstants.playStoreUrl+apps.get(position).getPackageName());
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * The click handlers read this field at tap time, so rows that were bound earlier pick up a
     * listener set later.
     */
    public void setListener(LogoAdapter.OnAppClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called only for apps that are not installed, after a listener has been set.
     */
    public interface OnAppClickListener{
        void onLinkSelected(String link);
    }

    public class LogoViewHolder extends RecyclerView.ViewHolder{

        private ImageView logoView;
        private TextView nameView;
        private TextView downloadView;

        public LogoViewHolder(View itemView) {
            super(itemView);
            logoView=(ImageView) itemView.findViewById(R.id.ivApplicationLogo);
            nameView=(TextView)itemView.findViewById(R.id.tvApplicationName);
            downloadView=(TextView) itemView.findViewById(R.id.tvDownload);
        }
    }
}

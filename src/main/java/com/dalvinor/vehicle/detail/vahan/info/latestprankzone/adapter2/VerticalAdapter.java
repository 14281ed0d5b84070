/*
 * Binds a vertical list of app rows with their own row layout, each row showing a name, a logo and
 * an open-or-download label. Clicks work as in LogoAdapter: nothing happens until setListener has
 * set a listener. After that, an installed app is launched directly, and otherwise the store link
 * is passed to OnVerticalClickListener.onLinkSelected for the caller to open. The apps list is
 * kept by reference and read by position on both bind and tap.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter2;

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

public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.VerticalViewHolder> {

    private ArrayList<AppItem> apps;
    private Context context;
    private OnVerticalClickListener listener;

    public VerticalAdapter(Context context, ArrayList<AppItem> apps){
        this.apps = apps;
        this.context = context;
    }

    @Override
    public VerticalViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_apphub_vertical_ad,parent,false);
        return new VerticalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final VerticalViewHolder holder, final int position) {
        try {
            final AppItem appItem = apps.get(position);
            // isInstalled() picks this label here and the action taken on tap, so the two stay
            // consistent for a bind.
            if(apps.get(position).isInstalled()){
                holder.downloadView.setText(context.getString(R.string.open_app));
            }else {
                holder.downloadView.setText(context.getString(R.string.download));
            }
            // A null name leaves the text view as it was, which on a recycled holder is the
            // previous row's name.
            if(appItem.getName()!=null){
                holder.nameView.setText(appItem.getName());
            }
            if(appItem.getLogoUrl()!=null){
                // The load is asynchronous; the bitmap reaches the captured holder later, and the
                // view is only made visible once a non-null bitmap is set.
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

            // The handler covers the whole row and is replaced on each bind, so it follows the
            // holder's current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, even installed apps are not launched.
                    if(listener!=null){
                        if(apps.get(position).isInstalled()){
                            Intent intent = context.getPackageManager().getLaunchIntentForPackage(appItem.getPackageName());
                            // Null once the app is uninstalled or has no launcher screen: the tap does
                            // nothing then.
                            if (intent != null) {
                                context.startActivity(intent);
                            }
                        }else {
                            // Hands over the store prefix with the package name appended, for
                            // example the prefix followed by a package such as com.example.app.
                            listener.onLinkSelected(AppConstants.playStoreUrl+apps.get(position).getPackageName());
                        }
                    }
                }
            });

        }catch (Exception e){
            // A failure while binding is printed, and the row keeps what it showed before.
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * The click handler reads the field at tap time, so rows bound earlier use a listener set
     * later.
     */
    public void setListener(OnVerticalClickListener listener) {
        this.listener = listener;
    }

    public interface OnVerticalClickListener{
        void onLinkSelected(String url);
    }

    public class VerticalViewHolder extends RecyclerView.ViewHolder{

        private TextView installRangeView;
        private TextView nameView;
        private ImageView logoView;
        private ImageView starView;
        private TextView downloadView;

        /**
         * These ids come from row_apphub_vertical_ad, so they differ from the cell layout's ids,
         * such as tvAppName instead of tvApplicationName.
         */
        public VerticalViewHolder(View itemView) {
            super(itemView);
            installRangeView=(TextView)itemView.findViewById(R.id.tvInstallRange);
            nameView=(TextView) itemView.findViewById(R.id.tvAppName);
            logoView=(ImageView)itemView.findViewById(R.id.ivApplicationLogo);
            starView=(ImageView)itemView.findViewById(R.id.ivStar);
            downloadView=(TextView)itemView.findViewById(R.id.tv_download);
        }
    }
}

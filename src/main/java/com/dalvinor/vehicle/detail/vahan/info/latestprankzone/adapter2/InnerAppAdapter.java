/*
 * Fills one category's grid, where each cell shows an app's logo, its name and a label that reads
 * as open or download depending on whether the app is installed. onBindViewHolder starts an
 * asynchronous Glide bitmap load for the logo and attaches a click handler to the cell's root
 * layout. The handler either launches the installed app or opens a store link built from
 * AppConstants.playStoreUrl and the package name. The apps list is the copy passed in by
 * AppHubAdapter, and it is read by position on every bind and every tap.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AppItem;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;

import java.util.ArrayList;

public class InnerAppAdapter extends RecyclerView.Adapter<InnerAppAdapter.InnerAppViewHolder> {

    private ArrayList<AppItem> apps;
    private Context context;

    public InnerAppAdapter(Context context, ArrayList<AppItem> apps){
        this.apps = apps;
        this.context = context;
    }

    @Override
    public InnerAppViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Uses the same cell layout as LogoAdapter, so the view ids looked up in the holder are
        // shared.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_apphub_horizontal_ad,parent,false);
        return new InnerAppViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final InnerAppViewHolder holder, final int position) {
        try {
            final AppItem appItem = apps.get(position);
            // A null logo URL starts no load, so the image view keeps whatever it already showed.
            if(appItem.getLogoUrl()!=null){
                Glide.with(context)
                        .asBitmap()
                        .load(appItem.getLogoUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                holder.logoView.setImageBitmap(resource);
                                // The view is only made visible once a non-null bitmap is set;
                                // nothing in this adapter hides it again.
                                if(resource!=null){
                                    holder.logoView.setVisibility(View.VISIBLE);
                                }
                            }
                        });
            }
            if(apps.get(position).getName()!=null){
                holder.nameView.setText(apps.get(position).getName());
            }

            // The same isInstalled() flag picks this label and the action taken on tap, so the two
            // always agree for a given bind.
            if(apps.get(position).isInstalled()){
                holder.downloadView.setText(context.getString(R.string.open_app));
            }else {
                holder.downloadView.setText(context.getString(R.string.download));
            }
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The link is the store prefix with the package name appended directly, with
                    // nothing between the two parts.
                    final String link = AppConstants.playStoreUrl+apps.get(position).getPackageName();
                    // position is fixed when the cell is bound, so a tap acts on whatever app sits
                    // at that index of the list when the tap happens.
                    if(apps.get(position).isInstalled()){
                        Intent intent = context.getPackageManager().getLaunchIntentForPackage(appItem.getPackageName());
                        // Null once the app is uninstalled or has no launcher screen: the tap does
                        // nothing then.
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }else {
                        // Failures are printed and dropped, so a failed launch leaves the grid
                        // unchanged.
                        try {
                            // ACTION_VIEW lets the system choose which app handles the link;
                            // ActivityNotFoundException is thrown when no app can.
                            context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(link)));
                        }catch (ActivityNotFoundException e){
                            e.printStackTrace();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
            });
            // Logs the installed flag at error level on every bind.
            Log.e("Chk Install==>",""+ apps.get(position).isInstalled());
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return apps.size();
    }

    public class InnerAppViewHolder extends RecyclerView.ViewHolder{

        private TextView titleView;
        private ImageView logoView;
        private TextView nameView;
        private RelativeLayout rootLayout;
        private TextView downloadView;
        /**
         * Each view is looked up once per holder, and the references are reused on every later
         * bind of that holder.
         */
        public InnerAppViewHolder(View itemView) {
            super(itemView);
            titleView=(TextView)itemView.findViewById(R.id.tvTitle);
            nameView=(TextView) itemView.findViewById(R.id.tvApplicationName);
            logoView=(ImageView)itemView.findViewById(R.id.ivApplicationLogo);
            rootLayout=(RelativeLayout)itemView.findViewById(R.id.rlInsideMain);
            downloadView=(TextView)itemView.findViewById(R.id.tvDownload);
        }
    }
}

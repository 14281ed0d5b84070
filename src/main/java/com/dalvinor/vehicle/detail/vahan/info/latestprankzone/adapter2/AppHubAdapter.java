/*
 * Shows a vertical list of app categories, each row holding a title and its own three-column grid
 * of apps. onCreateViewHolder inflates a row, and AppHubViewHolder finds the row's title text and
 * inner RecyclerView. onBindViewHolder then gives that inner view a new grid layout and a new
 * InnerAppAdapter over a copy of the category's apps. The categories list is kept by reference, so
 * the caller must notify this adapter after changing it.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AppCategory;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AppItem;

import java.util.ArrayList;

public class AppHubAdapter extends RecyclerView.Adapter<AppHubAdapter.AppHubViewHolder> {

    private ArrayList<AppCategory> categories;
    private Context context;

    public AppHubAdapter(Context context, ArrayList<AppCategory> categories){
        this.categories = categories;
        this.context = context;
    }

    @Override
    public AppHubViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_apphub_home,parent,false);
        return new AppHubViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AppHubViewHolder holder, final int position) {
        try {
            final AppCategory category = categories.get(position);
            // A fresh layout manager and adapter are set on every bind, so a recycled row drops
            // the previous category's grid. With three columns, seven apps fill three rows.
            holder.innerRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            holder.innerRecycler.setItemAnimator(new DefaultItemAnimator());
            holder.innerRecycler.setHasFixedSize(true);
            // With nested scrolling off, scrolling over the grid is handled by the outer list.
            holder.innerRecycler.setNestedScrollingEnabled(false);
            ArrayList<AppItem> categoryApps= new ArrayList<>();
            categoryApps.clear();
            // The inner adapter gets its own list, separate from the category's.
            categoryApps.addAll(category.getApps());
            Log.e("mysubCategories", "" + categoryApps.size());
            InnerAppAdapter innerAppAdapter=new InnerAppAdapter(context, categoryApps);
            holder.innerRecycler.setAdapter(innerAppAdapter);
            innerAppAdapter.notifyDataSetChanged();
            // A null title leaves the text view as it was.
            if(categories.get(position).getTitle()!=null){
                holder.titleView.setText(categories.get(position).getTitle());
            }

        }catch (Exception e){
            // Any failure while binding is printed, and the row keeps what it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class AppHubViewHolder extends RecyclerView.ViewHolder{

        private TextView titleView;
        private RecyclerView innerRecycler;

        public AppHubViewHolder(View itemView) {
            super(itemView);
            titleView=(TextView)itemView.findViewById(R.id.tvTitle);
            innerRecycler=(RecyclerView)itemView.findViewById(R.id.rvHomeInside);
        }
    }
}

/*
 * Shows saved vehicle lookups in a RecyclerView, one row per RtoHistoryItem with its owner name,
 * vehicle number and fuel type. onCreateViewHolder inflates a row and the holder caches its views,
 * then onBindViewHolder fills them from the list and wires the delete icon. The adapter removes
 * nothing itself: a tap on the icon only reports the row's position and vehicle number to the
 * listener set through setOnDeleteListener.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.history.RtoHistoryItem;

import java.util.ArrayList;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.HistoryViewHolder> {
    /**
     * The caller's list, held by reference and read directly by getItemCount and onBindViewHolder,
     * so the caller must notify the adapter after changing it.
     */
    private ArrayList<RtoHistoryItem> items;
    private OnHistoryDeleteListener listener;
    private Context context;
    private Activity activity;

    public interface OnHistoryDeleteListener {
        /**
         * position is the adapter position the row had when it was bound, not when it was tapped.
         */
        void onDelete(int position, String vehicleNumber);
    }

    public void setOnDeleteListener(OnHistoryDeleteListener listener) {
        this.listener = listener;
    }

    public SearchHistoryAdapter(Activity activity, ArrayList<RtoHistoryItem> items) {
        this.context = activity;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Zero items leaves the list empty. A null list throws here.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        final RtoHistoryItem item = items.get(position);

        holder.ownerText.setText(item.getOwnerName());
        holder.vehicleNumberText.setText(item.getVehicleNumber());
        holder.fuelTypeText.setText(item.getFuelType());


        // Setting the listener again on every bind replaces the one from the holder's previous
        // row. Without a listener, taps do nothing.
        holder.deleteIcon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelete(position, item.getVehicleNumber());
            }
        });
    }

    @NonNull
    @Override
    public SearchHistoryAdapter.HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_history_rto, parent, false);
        return new HistoryViewHolder(rowView);
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView ownerText;
        private TextView vehicleNumberText;
        private TextView fuelTypeText;
        private LinearLayout mainLayout;
        private ImageView deleteIcon;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            ownerText = itemView.findViewById(R.id.tvOwnerName);
            vehicleNumberText = itemView.findViewById(R.id.tvVihicalNumber);
            fuelTypeText = itemView.findViewById(R.id.tvFuelType);
            mainLayout = itemView.findViewById(R.id.llMain);
            deleteIcon = itemView.findViewById(R.id.ivDelete);
        }
    }

}

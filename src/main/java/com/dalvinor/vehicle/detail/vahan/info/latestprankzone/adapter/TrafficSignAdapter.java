/*
 * Shows a numbered list of traffic signs. Each row has a 1-based serial number, a title and an
 * image, read from two parallel arrays at the same index. The length of titles sets the row count,
 * so imageResources needs at least as many entries.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;

public class TrafficSignAdapter extends RecyclerView.Adapter<TrafficSignAdapter.TrafficSignViewHolder> {

    /**
     * Public and held by reference, so a caller that changes either array must notify the adapter.
     */
    public String[] titles;
    public int[] imageResources;
    private Activity activity;

    public TrafficSignAdapter(Activity activity, int[] imageResources, String[] titles){
        this.activity = activity;
        this.imageResources = imageResources;
        this.titles = titles;
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }
    public class TrafficSignViewHolder extends RecyclerView.ViewHolder
    {
        private TextView numberText;
        private TextView answerText;
        private ImageView imageView;
        public TrafficSignViewHolder(@NonNull View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.tvTraficId);
            answerText = itemView.findViewById(R.id.tvTraficAns);
            imageView = itemView.findViewById(R.id.imgTraficImage);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull TrafficSignViewHolder holder, int position){
        try{
            // Position 0 shows "1", and position 9 shows "10".
            int serialNumber = position + 1;
            holder.numberText.setText(""+serialNumber);
            // If imageResources is shorter than titles, the exception is caught below. The row
            // then keeps its new number and title but shows the image of whatever row this
            // recycled view held before.
            holder.answerText.setText(titles[position]);
            holder.imageView.setImageResource(imageResources[position]);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public TrafficSignViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trafic_sign, parent, false);
        return new TrafficSignViewHolder(rowView);
    }
}

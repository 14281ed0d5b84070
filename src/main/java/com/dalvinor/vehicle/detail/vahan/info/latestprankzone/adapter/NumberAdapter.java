/*
 * Binds a list of strings to a RecyclerView, one string per row, shown as it is in the row's
 * number text view.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;

import java.util.ArrayList;

public class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.NumberViewHolder> {
    private Activity activity;
    private ArrayList<String> numbers;

    public static class NumberViewHolder extends RecyclerView.ViewHolder {
        private TextView numberText;

        public NumberViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.tvNumber);
        }
    }

    public NumberAdapter(Activity activity, ArrayList<String> numbers) {
        this.activity = activity;
        // The list is kept by reference. Changes made outside need a notify call before the rows
        // update.
        this.numbers = numbers;
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    @Override
    public void onBindViewHolder(NumberViewHolder holder, int position) {
        String number = numbers.get(position);
        // An exception while setting the text is printed, and the row keeps whatever text the
        // reused view last held.
        try {
            holder.numberText.setText(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public NumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cardView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_number_generate, parent, false);
        return new NumberViewHolder(cardView);
    }
}

/*
 * Lists RTO offices grouped under state headers. An RtoOffice whose type is exactly "State" is
 * drawn as a centred header with rounded backgrounds and a bold font, and any other is drawn as a
 * plain left-aligned district row with its code. Holders are recycled between both kinds, so each
 * branch of onBindViewHolder resets every style the other branch changes. setCities swaps the
 * whole list and redraws it. Taps on district names go to the OnCitySelectListener, and taps on
 * headers are ignored.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.RtoOffice;

import java.util.ArrayList;

public class StateCityAdapter extends RecyclerView.Adapter<StateCityAdapter.CityViewHolder> {
    private OnCitySelectListener listener;
    private ArrayList<RtoOffice> cities;
    private Activity activity;

    /**
     * activity supplies the colours, drawables and font assets used while binding.
     */
    public StateCityAdapter(Activity activity, ArrayList<RtoOffice> cities) {
        this.activity = activity;
        this.cities = cities;
    }

    public interface OnCitySelectListener {
        /**
         * Receives only non-header offices, the object bound to the tapped row.
         */
        void onItemSelected(RtoOffice city);
    }

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged rebinds every visible row without item animations. The new list must
     * not be null, since getItemCount reads it.
     */
    public void setCities(ArrayList<RtoOffice> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_rto_name_display, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        TextView nameText = holder.nameText;
       TextView codeText = holder.codeText;
        RtoOffice city = cities.get(position);


        // Placeholder text only; both branches below set the name again, and header rows show
        // getState instead.
        nameText.setText(cities.get(position).getDistrict());

        // The comparison is exact and case-sensitive, so "state" is drawn as a district row. A
        // null type throws here.
        if (city.getType().equals("State")) {
            // Margins are raw pixels, so the header inset changes with screen density.
            applyMargins(holder.mainLayout, 20, 10, 20, 10);

            nameText.setTextSize(18);
            nameText.setTextColor(ContextCompat.getColor(activity, R.color.black));
            nameText.setText(city.getState());
            nameText.setGravity(Gravity.CENTER);
            nameText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.borfer_left_round));
            codeText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.right_left_round));
            codeText.setTextColor(ContextCompat.getColor(activity, R.color.white));
            codeText.setText(city.getCode());
            codeText.setTextSize(18);
            codeText.setGravity(Gravity.CENTER);

            // createFromAsset loads the font file on every bind of a header, and it throws if the
            // asset is missing.
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/bookman_old_bold.otf");
            nameText.setTypeface(typeface);
            codeText.setTypeface(typeface);
        } else {
            // A recycled header holder keeps its margins and centred code unless they are reset.
            applyMargins(holder.mainLayout, 0, 0, 0, 0);
            codeText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            nameText.setTextSize(18);
            nameText.setTextColor(ContextCompat.getColor(activity, R.color.black));
            nameText.setText(city.getDistrict());
            nameText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            // Transparent backgrounds replace the rounded drawables a recycled header row left
            // behind.
            nameText.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
            codeText.setTextColor(ContextCompat.getColor(activity, R.color.black));
            codeText.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));

            codeText.setText(city.getCode());
            codeText.setTextSize(18);

            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/bookman_old_regular.otf");
            nameText.setTypeface(typeface);
            codeText.setTypeface(typeface);
        }

        // State header rows are not selectable
        nameText.setOnClickListener(v -> {
            if (!city.getType().equals("State")) {
                if (listener != null) {
                    listener.onItemSelected(city);
                }
            }
        });

    }

    /**
     * Sets the margins only when the view's parent uses MarginLayoutParams, and otherwise leaves
     * them as they are. requestLayout makes the new margins apply on the next layout pass.
     */
    private void applyMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    @Override
    public int getItemCount() {
        // Headers count as items, so a list of one state with three districts gives 4.
        return cities.size();
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, codeText,underlineText;
        LinearLayout mainLayout;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvNameOfCityState);
            codeText = itemView.findViewById(R.id.tvCityCode);
            underlineText = itemView.findViewById(R.id.tvUnderLine);
            mainLayout = itemView.findViewById(R.id.llMainView);
        }
    }
}

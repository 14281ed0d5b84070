/*
 * Adapts a list of text pairs into rows of fuel-price locations. A pair whose second value is
 * exactly "State" is a header row. Any other pair is a city row whose first value is its name and
 * whose second is a page path. Each bind restyles the row for its kind, and a click on a city row
 * reports it to the optional listener. updateStates swaps in a new list and redraws everything.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.TextPair;

import java.util.ArrayList;

public class FuelPriceAdapter extends RecyclerView.Adapter<FuelPriceAdapter.FuelPriceViewHolder> {
    /**
     * The adapter keeps this reference and does not copy it. Changes made to the list elsewhere
     * show only after a notify call or updateStates.
     */
    private ArrayList<TextPair> states;
    private Activity activity;

    public static class FuelPriceViewHolder extends RecyclerView.ViewHolder {
        private TextView cityNameText;
        private TextView underlineText;
        private LinearLayout fuelLayout;
        private NativeAdLayout bannerAdContainer;

        public FuelPriceViewHolder(View itemView) {
            super(itemView);
            this.cityNameText = (TextView) itemView.findViewById(R.id.tvCityNameAndState);
            this.underlineText = (TextView) itemView.findViewById(R.id.tvUnderLine);
            this.fuelLayout = (LinearLayout) itemView.findViewById(R.id.llFuel);
            this.bannerAdContainer = itemView.findViewById(R.id.nativebanneradcontainer);
        }
    }

    public FuelPriceAdapter(Activity activity, ArrayList<TextPair> listModels) {
        this.activity = activity;
        this.states = listModels;

    }

    /**
     * Changes the margins only when the view's layout params support them; otherwise it does
     * nothing. requestLayout is needed, because setting the params alone does not trigger a new
     * layout pass.
     */
    private void applyMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams)
                    view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    @Override
    public FuelPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cardView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_fuel_price_city_name, parent, false);
        return new FuelPriceViewHolder(cardView);
    }

    @Override
    public int getItemCount() {
        return states.size();
    }

    /**
     * Optional. While it is null, clicks on city rows do nothing.
     */
    private FuelPriceAdapter.OnCitySelectListener listener;

    public void setListener( FuelPriceAdapter.OnCitySelectListener listener) {
        this.listener = listener;
    }

    public interface OnCitySelectListener {
        void onItemSelected(int position, String url,String cityName);
    }


    /**
     * Replaces the reference and calls notifyDataSetChanged, so every visible row is rebound. No
     * item-level change events are sent.
     */
    public void updateStates(ArrayList<TextPair> states) {
        this.states = states;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(FuelPriceViewHolder holder, final int position) {
        TextView cn = holder.cityNameText;
        final TextPair cityAndState = states.get(position);
        // The match is exact and case-sensitive. For example, ("X", "State") is a header, while
        // ("Y", "state") is drawn as a city.
        boolean isState = cityAndState.getSecond().equals("State");

        // Both branches set text, color, gravity, background, margins and typeface. A recycled
        // holder that last showed a header may be rebound as a city, or the other way round, so
        // every styled property must be set again.
        cn.setTextSize(18);
        if (isState) {
            cn.setTextColor(ContextCompat.getColor(activity,R.color.black));
            cn.setText(cityAndState.getFirst());
            cn.setGravity(Gravity.CENTER);
            cn.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.white_square_10x));
            // Header rows get 10 px margins. The city branch resets them to 0.
            applyMargins(holder.fuelLayout, 10, 10, 10, 10);
            // The typeface is loaded from assets again on every bind of a header row; city rows
            // load the regular font the same way.
            cn.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/bookman_old_bold.otf"));
        }
        else {
            applyMargins(holder.fuelLayout, 0, 0, 0, 0);
            cn.setTextColor(ContextCompat.getColor(activity,R.color.black));
            cn.setText(cityAndState.getFirst());
            cn.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
            cn.setBackgroundColor(ContextCompat.getColor(activity,R.color.transparent));
            cn.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/bookman_old_regular.otf"));
        }
        cn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on a header row only logs and never reaches the listener.
                if(cityAndState.getSecond().equals("State")){
                    Log.e("Fuel","You Select State NAme "+cityAndState.getSecond());
                }
                else {
                    if (listener != null) {
                        // The listener receives the bind-time position, the page path
                        // (getSecond()) and the city name (getFirst()).
                        listener.onItemSelected(position,cityAndState.getSecond(),cityAndState.getFirst());
                    }
                }
            }
        });
    }

}

/*
 * Shows a four-column grid of the numbers in a range that pass a digit-repeat rule, or an empty
 * message when none pass. The range, the rule and an int array arrive as intent extras. onCreate
 * hands them to NumberUtils.filterNumbersInRange, then keeps only results that match the rule
 * chosen by REPEATS. The match is tested by one of the four predicate methods. onResume requests a
 * native ad and a preloaded native ad. The share button opens a plain-text chooser.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter.NumberAdapter;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AdConfig;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AdHelper;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.NumberUtils;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.UiUtils;
import ads.sdk.manager.NativeAdManager;

import java.util.ArrayList;

public class GenerateNumberListActivity extends AppCompatActivity {
    private Activity activity;

    private ImageButton ibtnBack;
    private TextView txtCityName;
    private RecyclerView rvNumberGenerateList;
    /**
     * Numbers that passed the REPEATS rule; the same list is handed to NumberAdapter, and onCreate
     * clears it before filling it.
     */
    private ArrayList<String> filteredNumbers = new ArrayList<>();
    private TextView tvEmpty;
    private ImageView imgShare;
    private NumberAdapter numberAdapter;
    View llMainSelection;
    NativeAdLayout native_ad_container;
    FrameLayout fl_adplaceholder;

    /**
     * Reacts only to the ibtnBack id; clicks from any other view fall through the switch and do
     * nothing.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ibtnBack:
                    onBackPressed();
                    break;
            }
        }
    };


    /**
     * Compares every character with the first and fails on the first mismatch. "7777" gives true
     * and "7771" gives false. A string with zero or one characters gives true, since the loop
     * never runs.
     */
    public boolean allSameDigits(String str) {
        int n = str.length();
        // Pick all elements one by one
        for (int i = 1; i < n; i++)
            if (str.charAt(i) != str.charAt(0))
                return false;
        return true;
    }

    /**
     * Counts, for each position, how often its character occurs in the whole string, and returns
     * true as soon as any count exceeds 1. "1234" gives false; "1224" gives true at i = 1 with
     * count 2. An empty string gives false.
     */
    public boolean hasRepeatedDigit(String pin) {
        for (int i = 0; i < pin.length(); i++) {
            int count = 0;
            for (int j = 0; j < pin.length(); j++)
                if (pin.charAt(i) == pin.charAt(j))
                    count++;
            if (count == 1)
                continue;
            else
                return true;
        }
        return false;
    }

    /**
     * True only when some character occurs exactly three times. "1112" gives true. "1111" gives
     * false because every count is 4.
     */
    public boolean hasTripleDigit(String pin) {
        for (int i = 0; i < pin.length(); i++) {
            int count = 0;
            for (int j = 0; j < pin.length(); j++)
                if (pin.charAt(i) == pin.charAt(j))
                    count++;
            if (count == 3)
                return true;
        }
        return false;
    }

    /**
     * True only when some character occurs exactly twice. "1122" and "1123" give true. "1112"
     * gives false (counts 3 and 1), and "1111" gives false (count 4).
     */
    public boolean hasDoubleDigit(String pin) {
        for (int i = 0; i < pin.length(); i++) {
            int count = 0;
            for (int j = 0; j < pin.length(); j++)
                if (pin.charAt(i) == pin.charAt(j))
                    count++;
            if (count == 2)
                return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so the transition applies to the activity that is finishing.
        UiUtils.transitionForward(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_number_list);
        activity = this;
        UiUtils.transitionBack(activity);
        filteredNumbers.clear();
        ibtnBack = (ImageButton) findViewById(R.id.ibtnBack);
        txtCityName = (TextView) findViewById(R.id.txtCityName);
        txtCityName.setText("Number Generate");

        rvNumberGenerateList = (RecyclerView) findViewById(R.id.rvNumberGenerateList);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);


        llMainSelection = findViewById(R.id.llMainSelection);
        // The ad views sit inside llMainSelection. They must be found here, because loadNativeAd
        // in onResume passes them to NativeAdManager.
        native_ad_container = llMainSelection.findViewById(R.id.native_ad_container);
        fl_adplaceholder = llMainSelection.findViewById(R.id.fl_adplaceholder);
        ibtnBack.setOnClickListener(backClickListener);
        // Four columns, so a list of 10 numbers fills two full rows and a third row of 2.
        rvNumberGenerateList.setLayoutManager(new GridLayoutManager(activity, 4));
        rvNumberGenerateList.setItemAnimator(new DefaultItemAnimator());
        rvNumberGenerateList.setHasFixedSize(true);
        Intent intent = getIntent();
        if (intent != null) {

            // Missing extras fall back to the range 1 to 9999 with REPEATS 4, which keeps only
            // numbers whose characters are all the same.
            int starts = intent.getIntExtra("START_SERIES", 1);
            int ends = intent.getIntExtra("END_SERIES", 9999);
            int repeats = intent.getIntExtra("REPEATS", 4);
            // The SENTIMENT_NUMBER array is passed on exactly as the intent holds it;
            // NumberGenerateActivity sends an empty array.
            ArrayList<String> stringArrayList = NumberUtils.filterNumbersInRange(starts, ends, repeats, getIntent().getIntArrayExtra("SENTIMENT_NUMBER"));
            String[] array = stringArrayList.toArray(new String[0]);
            if (array.length > 0) {
                for (int i = 0; i < array.length; i++) {
                    String number = array[i];
                    // REPEATS 1 keeps numbers with no repeated character; 2 needs some character
                    // exactly twice; 3 exactly three times; 4 all the same. Any other value adds
                    // nothing, so the empty view is shown.
                    if (repeats == 1) {
                        if (!hasRepeatedDigit(number)) {
                            filteredNumbers.add(number);
                        }
                    } else if (repeats == 2) {
                        if (hasDoubleDigit(number)) {
                            filteredNumbers.add(number);
                        }
                    } else if (repeats == 3) {
                        if (hasTripleDigit(number)) {
                            filteredNumbers.add(number);
                        }
                    } else if (repeats == 4) {
                        if (allSameDigits(number)) {
                            filteredNumbers.add(number);
                        }
                    }
                }
                // Only one of tvEmpty and the grid is visible; the adapter is created only when
                // there is something to show.
                if (filteredNumbers.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                    rvNumberGenerateList.setVisibility(View.VISIBLE);
                    numberAdapter = new NumberAdapter(activity, filteredNumbers);
                    rvNumberGenerateList.setAdapter(numberAdapter);
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    rvNumberGenerateList.setVisibility(View.GONE);

                }
            } else {
                tvEmpty.setVisibility(View.VISIBLE);
                rvNumberGenerateList.setVisibility(View.GONE);

            }
        }

        imgShare = findViewById(R.id.imgShare);
        imgShare.setVisibility(View.VISIBLE);
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                // The body is the share message, a blank line, then AppConstants.tinyUrl.
                String shareBody = getString(R.string.show_video_message) + "\n\n" + AppConstants.tinyUrl;
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.awesome_app_share_link));
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_title)));
            }
        });
    }

    /**
     * Shows a native ad in the container and placeholder found in onCreate. llMainSelection is
     * shown when the ad loads and hidden when it fails or is closed.
     */
    private void loadNativeAd() {
        AdConfig config = AdHelper.getNativeAd("native_ad");

        NativeAdManager.getInstance().showNativeAd(activity, config.getAccountType(), 2, new NativeAdManager.NativeAdListener() {
            @Override
            public void onAdLoaded(String message) {
                Log.e("Ads Display Nativ Ads==>", "" + message);
                llMainSelection.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailed(String error) {
                llMainSelection.setVisibility(View.GONE);
                Log.e("Ads Display Nativ Ads==>", "" + error);

            }

            @Override
            public void onAdClosed() {
                llMainSelection.setVisibility(View.GONE);
                Log.e("Ads Resmeg ==>", "Close fb Yes");
            }
        }, native_ad_container, fl_adplaceholder);
    }

    /**
     * A successful exit ad preload triggers loadNativeAd again, so one resume can request the
     * native ad twice.
     */
    private void loadExitAd() {
        AdConfig config = AdHelper.getNativeAd("native_ad");

        NativeAdManager.getInstance().preloadNativeAd(activity, config.getAccountType(), config.getAdsId(), new NativeAdManager.NativeAdListener() {
            @Override
            public void onAdLoaded(String message) {
                Log.e("Ads Exit Dlg==>", "" + message);
                loadNativeAd();
            }

            @Override
            public void onAdFailed(String error) {
                Log.e("Ads Exit Dlg==>", "" + error);

            }

            @Override
            public void onAdClosed() {
                Log.e(" Ads Exit Dlg ==>", "Close fb Yes");
            }
        }, 3);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every resume requests both ads again, including after returning from the share chooser.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadNativeAd();
        loadExitAd();

    }
}

/*
 * Shows one RTO office passed in by RtoVehiclesOfficeActivity under AppConstants.rtoDetailsKey.
 * onCreate copies each non-empty field of that RtoOffice into its text view and takes a pincode
 * from the end of the address. It then looks up the office's state and district in the RTO.json
 * asset and, on a match, replaces the shown address with the asset's rto_address. A progress
 * dialog covers that lookup. Tapping the address opens a map search for whatever address text is
 * shown at that moment, and a banner is loaded on each resume.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AdConfig;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.RtoOffice;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AdHelper;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.UiUtils;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.sdk.manager.BannerAdManager;

public class RtoVehiclesOfficeDetailsActivity extends ProgressDialogActivity {

    private TextView titleView, cityNameView, stateView, districtView, rtoCodeView, addressView, pincodeView, phoneView, websiteView;
    private ImageButton backButton;
    private Activity activity;
    private LinearLayout bannerLayout;
    /**
     * Stays empty unless the address has at least six characters; the pincode row is only filled
     * when it is not empty.
     */
    private String pincode = "";
    /**
     * cityName and stateName hold the district and state from the intent. They are the keys of the
     * RTO.json lookup and stay null when those fields are empty.
     */
    private String cityName;
    private String stateName;


    /*Back click Listener*/
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ibtnBack:
                    onBackPressed();
                    break;
            }
        }
    };

    /*Load Banner Ad*/
    private void loadBannerAd() {
        AdConfig adConfig = AdHelper.getBannerAd("banner_ad");
        BannerAdManager.getInstance().loadBanner(activity, adConfig.getAccountType(), adConfig.getAdsId(), adConfig.getAccountNo(), new BannerAdManager.BannerAdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailed(String error) {
                Log.e("Error banner", error);
                if (bannerLayout != null) {
                    bannerLayout.removeAllViews();
                }
            }

            @Override
            public void onAdLoaded(View bannerView) {
                if (bannerLayout != null) {
                    bannerLayout.removeAllViews();
                    bannerLayout.addView(bannerView);
                }
            }
        }, adConfig.getSize());
    }

    /**
     * Reads the whole RTO.json asset as UTF-8 text, sizing the buffer from available(). Returns
     * null when the asset cannot be opened or read.
     */
    public String readRtoJson() {
        String json = null;
        try {
            InputStream is = getAssets().open("RTO.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UiUtils.transitionForward(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rto_vehicles_office_details);
        activity = this;

        UiUtils.transitionBack(this);

        titleView = (TextView) findViewById(R.id.txtCityName);
        backButton = (ImageButton) findViewById(R.id.ibtnBack);

        cityNameView = findViewById(R.id.txtCityName);
        stateView = findViewById(R.id.tvStateName);
        districtView = findViewById(R.id.tvDistractName);
        rtoCodeView = findViewById(R.id.tvRtoCode);
        addressView = findViewById(R.id.tvRtoAddress);
        pincodeView = findViewById(R.id.tvPincode);
        phoneView = findViewById(R.id.tvPhoneNo);
        bannerLayout = findViewById(R.id.llBanner);
        websiteView = findViewById(R.id.tvRtoWebsite);

        /*Listener Set*/
        backButton.setOnClickListener(backClickListener);

        titleView.setText("RTO Office Details");

        // The hideProgress after the lookup runs whether or not a state matched and after a
        // JSONException, so the dialog does not stay up.
        ProgressDialogActivity.showProgress(activity, getString(R.string.please_wait));

        /*Get Details*/
        Intent intent = getIntent();
        if (intent != null) {

            // Every field of the office is compared with "" below, so each getter must return a
            // non-null string.
            RtoOffice rtoOffice = (RtoOffice) intent.getSerializableExtra(AppConstants.rtoDetailsKey);


            /*City Name Text Set*/
            if (!rtoOffice.getDistrict().equalsIgnoreCase("")) {
                cityNameView.setText(rtoOffice.getDistrict());
            }

            /*State Name Text Set*/
            if (!rtoOffice.getState().equalsIgnoreCase("")) {
                stateView.setText(rtoOffice.getState());
                stateName = rtoOffice.getState();
            }

            /*District Name Set*/
            if (!rtoOffice.getDistrict().equalsIgnoreCase("")) {
                districtView.setText(rtoOffice.getDistrict());
                cityName = rtoOffice.getDistrict();

            }

            /*RTO CODE SET*/
            if (!rtoOffice.getCode().equalsIgnoreCase("")) {
                rtoCodeView.setText(rtoOffice.getCode());
            }

            /*Address SET*/
            if (!rtoOffice.getAddress().equalsIgnoreCase("") && rtoOffice.getAddress().length() > 0) {

                // An address shorter than six characters makes substring throw. The catch then
                // leaves pincode empty, so the pincode row keeps its layout text. For an address
                // ending "Road 380001" the pincode is "380001".
                try {
                    // the last six characters of the address are taken as the pincode
                    pincode = rtoOffice.getAddress().substring(rtoOffice.getAddress().length() - 6);
                } catch (StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }

                // The whole address is underlined and coloured to mark it as the map link set up
                // at the end of onCreate.
                SpannableString content = new SpannableString(rtoOffice.getAddress());
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                addressView.setText(content);
                addressView.setTextColor(ContextCompat.getColor(activity, R.color.red));

            }

            /*pincode SET*/
            if (!pincode.equalsIgnoreCase("")) {
                pincodeView.setText(pincode);
            }

            /*Phone SET*/
            if (!rtoOffice.getPhone().equalsIgnoreCase("")) {
                phoneView.setText(rtoOffice.getPhone());
            }

            /*Website SET*/
            if (!rtoOffice.getWebsite().equalsIgnoreCase("")) {
                websiteView.setText("https://www.bajajfinservmarkets.in/insurance/motor-insurance/rto/rto-gujarat.html");
                websiteView.setTextColor(ContextCompat.getColor(activity, R.color.blue_clr));
            }


            /*For Fatch Details*/

            try {
                // The asset is an array of states, each with a name and a detail array of cities.
                // The state name is matched ignoring case and the city by exact equals, so "surat"
                // does not match "Surat". Only the first matching state is searched, because the
                // outer loop breaks after it.
                JSONArray m_jArry = new JSONArray(readRtoJson());
                for (int i = 0; i < m_jArry.length(); i++) {
                    JSONObject jo_inside = m_jArry.getJSONObject(i);

                    String stateCheckName = jo_inside.getString("name");

                    if (stateCheckName.equalsIgnoreCase(stateName)) {

                        JSONArray detailArray = (JSONArray) jo_inside.opt("detail");

                        for (int j = 0; j < detailArray.length(); j++) {

                            JSONObject jsonObject = (JSONObject) detailArray.get(j);
                            Object entryCityName = jsonObject.get("city_name");


                            // entryCityName comes from get, so it is a string only if the asset
                            // stores one; a value of another type never equals cityName.
                            if (entryCityName.equals(cityName)) {

                                String rto_address = jsonObject.optString("rto_address");

                                // A plain string replaces the underlined SpannableString, so the
                                // underline is dropped while the red colour stays; the map tap
                                // then searches this text.
                                addressView.setText(rto_address);
                                break;
                            }
                        }
                        ProgressDialogActivity.hideProgress();

                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ProgressDialogActivity.hideProgress();
        }
    /*Address Text Click*/
        addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // geo:0,0 gives no fixed centre, so the address text alone, used as the query,
                    // decides the place shown. Encoded, a '#' or '&' in it stays in the query.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("geo:0,0?q=" + Uri.encode(addressView.getText().toString())));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Emptying the container drops the banner view this screen added.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerLayout != null) {
            bannerLayout.removeAllViews();
        }
    }

    /**
     * Each resume requests a new banner, and a loaded one replaces the container's contents.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadBannerAd();
    }
}

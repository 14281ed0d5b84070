/*
 * Lists the RTO offices read from the office.json asset and lets the user narrow them by district
 * or state. onCreate parses the asset once into the offices list and gives it to a
 * StateCityAdapter. After that, the search field's text watcher calls filterOffices on every edit,
 * handing the adapter a new filtered list while offices stays whole. The searchMode flag links the
 * search button, the close button and the back key, so back first closes an open search. A picked
 * office goes as an intent extra to RtoVehiclesOfficeDetailsActivity, and a banner is requested on
 * every resume.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter.StateCityAdapter;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AdConfig;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.RtoOffice;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AdHelper;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.UiUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.sdk.manager.BannerAdManager;

public class RtoVehiclesOfficeActivity extends AppCompatActivity implements StateCityAdapter.OnCitySelectListener {


    /*Set UI Variable*/
    private RelativeLayout animationLayout, closeLayout;
    private LinearLayout searchHeader;
    private ImageButton backButton;
    private EditText searchEditText;
    private RelativeLayout mainLayout;
    private Activity activity;
    private RecyclerView stateRecyclerView;
    private StateCityAdapter adapter;
    private TextView cityNameText;
    private LinearLayout bannerLayout;

    /**
     * Full list parsed from office.json in onCreate. Filtering builds new lists and never changes
     * this one, so clearing the query brings back every office.
     */
    private ArrayList<RtoOffice> offices;

    /**
     * True while the search header is shown; onBackPressed reads it to close the search instead of
     * leaving the screen.
     */
    private boolean searchMode = false;


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ibtnBack:
                    onBackPressed();
                    break;

                // Clearing the text fires the watcher with an empty query, which matches every
                // office, so search always opens on the full list.
                case R.id.ibtnSearch:
                    searchMode = true;
                    searchEditText.setText("");
                    searchEditText.requestFocus();
                    mainLayout.setVisibility(View.GONE);
                    Animation animSlideIn = AnimationUtils.loadAnimation(activity, R.anim.trans_right_in_animation_search);
                    searchHeader.setVisibility(View.VISIBLE);
                    animationLayout.startAnimation(animSlideIn);
                    // The keyboard waits until the slide-in has ended, when the search field is in
                    // place.
                    animSlideIn.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation arg0) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {

                            UiUtils.showKeyboard(searchEditText, activity);

                        }
                    });
                    break;

                case R.id.rlClose:
                    closeSearch();
                    break;

            }
        }
    };



    /**
     * Leaves search mode. The flag drops at once, so a second back press leaves the screen, but
     * the title header only comes back when the slide-out ends. Clearing the text refilters with
     * an empty query, which puts every office back. The keyboard is hidden now and again after the
     * animation.
     */
    private void closeSearch() {
        searchMode = false;
        Animation animSlideOut = AnimationUtils.loadAnimation(activity, R.anim.trans_right_out_animation_search);
        animationLayout.startAnimation(animSlideOut);
        animSlideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                UiUtils.hideKeyboard(closeLayout, activity);
                mainLayout.setVisibility(View.VISIBLE);
                searchHeader.setVisibility(View.GONE);

            }
        });
        searchEditText.setText("");
        UiUtils.hideKeyboard(searchEditText, activity);
    }


    /**
     * Matches by substring, ignoring case, on district or state; for example, the query "guj"
     * keeps an office whose state is "Gujarat" whatever its district. An empty query matches every
     * office, since every string contains the empty string.
     */
    private void filterOffices(String query) {
        ArrayList<RtoOffice> filterList = new ArrayList<>();
        for (RtoOffice office : offices) {
            //if the existing elements contains the search input
            if (office.getDistrict().toLowerCase().contains(query.toLowerCase()) || office.getState().toLowerCase().contains(query.toLowerCase())) {
                //adding the element to filtered list
                filterList.add(office);
            }
        }

        //calling a method of the adapter class and passing the filtered list
        adapter.setCities(filterList);
    }

    /*Load Banner Ad*/
    public void loadBannerAd() {


        // Ids and size all come from the "banner_ad" config. A failure empties the container
        // so no old banner stays. A ready banner replaces whatever the container held.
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
     * Reads the whole office.json asset as UTF-8 text, sizing the buffer from available(). Returns
     * null if the asset cannot be opened or read.
     */
    public String readOfficeJson() {
        String json = null;
        try {
            InputStream is = getAssets().open("office.json");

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

    /**
     * Called by the adapter with the tapped office. The size check is on the full offices list,
     * not the filtered one. The office travels as a serializable extra under
     * AppConstants.rtoDetailsKey, the key RtoVehiclesOfficeDetailsActivity reads it back with.
     */
    @Override
    public void onItemSelected(RtoOffice office) {
        if (offices.size() > 0) {
            Intent i = new Intent(activity, RtoVehiclesOfficeDetailsActivity.class);
            i.putExtra(AppConstants.rtoDetailsKey, office);
            startActivity(i);
        } else {
            UiUtils.showToast(activity, "Sorry, Something Went Wrong: Please try again later");
        }
    }


    @Override
    public void onBackPressed() {
        if (searchMode) {
            closeSearch();
        } else {
            super.onBackPressed();
            UiUtils.transitionForward(activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rto_vehicles_office);
        activity = this;

        UiUtils.transitionBack(this);


        /*Set UI Variable*/
        mainLayout = (RelativeLayout) findViewById(R.id.llTitleHeader);
        searchHeader = (LinearLayout) findViewById(R.id.llSearchHeader);
        closeLayout = (RelativeLayout) findViewById(R.id.rlClose);
        animationLayout = (RelativeLayout) findViewById(R.id.rlanimation);
        searchEditText = findViewById(R.id.editSearch);
        backButton = (ImageButton) findViewById(R.id.ibtnBack);
        stateRecyclerView = (RecyclerView) findViewById(R.id.rvStateList);
        cityNameText = (TextView) findViewById(R.id.txtCityName);
        bannerLayout = findViewById(R.id.llBanner);
        /*End*/

        cityNameText.setText("RTO Office");


        // One row per line; setHasFixedSize lets the RecyclerView skip re-measuring itself when
        // the adapter's contents change.
        stateRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(RtoVehiclesOfficeActivity.this);
        stateRecyclerView.setLayoutManager(layoutManager);
        stateRecyclerView.setItemAnimator(new DefaultItemAnimator());

        /*Listener Set*/
        backButton.setOnClickListener(clickListener);
        closeLayout.setOnClickListener(clickListener);
        findViewById(R.id.ibtnSearch).setOnClickListener(clickListener);




        offices = new ArrayList<>();

        // Only afterTextChanged does work, so every edit, including a setText("") from code,
        // reruns the filter on the whole text.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //filter as you type
                filterOffices(s.toString());
            }
        });

        //Office Details Read
        JSONArray m_jArry = null;
        // Each element needs address, code, district, phone, state and website. getString throws
        // JSONException for a missing key, and the single catch below then ends the loop, keeping
        // the offices already added and skipping the rest.
        try {
            m_jArry = new JSONArray(readOfficeJson());
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);

                Log.e("Name", jo_inside.getString("district"));

                String address = jo_inside.getString("address");
                String code = jo_inside.getString("code");
                String district = jo_inside.getString("district");
                String phone = jo_inside.getString("phone");
                String state = jo_inside.getString("state");
                String website = jo_inside.getString("website");
                // optString gives an empty string when myState is absent, and that empty value is
                // replaced by "mysyate1".
                String myState = jo_inside.optString("myState");
                if (myState.equalsIgnoreCase("")) {
                    myState = "mysyate1";
                }

                offices.add(new RtoOffice(
                        address, code, district, phone, state, website, myState
                ));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The adapter is only built when at least one office was parsed; with none, the
        // RecyclerView is left without an adapter.
        if (offices.size() > 0) {
            //creating our adapter
            adapter = new StateCityAdapter(RtoVehiclesOfficeActivity.this, offices);
            adapter.setOnCitySelectListener(this);

            //now adding the adapter to recyclerview
            stateRecyclerView.setAdapter(adapter);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on every return to the screen, not only the first, so a new banner is requested each
     * time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        loadBannerAd();
    }
}

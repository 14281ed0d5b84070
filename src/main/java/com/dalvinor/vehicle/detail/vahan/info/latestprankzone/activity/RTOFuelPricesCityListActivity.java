/*
 * Shows a searchable, grouped list of states and their cities under a "Fuel Price" title, and
 * opens a detail screen for the city the user picks. onCreate fills the in-memory cities list from
 * hard-coded pairs and hands it to FuelPriceAdapter. It then attaches a text watcher that sends
 * every edit to filterCities, which builds a case-insensitive subset and passes it back to the
 * adapter. The adapter reports taps through onItemSelected, which checks the network and starts
 * FuelDetailsRtoActivity with the pair's path and name. A banner ad is requested again on every
 * onResume, and back navigation first closes the search header when the visibiltySearch flag is
 * set.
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.sdk.manager.BannerAdManager;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter.FuelPriceAdapter;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AdConfig;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.TextPair;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AdHelper;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.UiUtils;

import java.util.ArrayList;

/**
 * Implements the adapter's OnCitySelectListener so that taps on rows come back to onItemSelected.
 * The adapter.setListener(this) call in onCreate is what registers this activity with the adapter.
 */
public class RTOFuelPricesCityListActivity extends ProgressDialogActivity implements FuelPriceAdapter.OnCitySelectListener {
    /**
     * Container for the banner ad; the ad callbacks replace or clear its children.
     */
    private LinearLayout llBanner;
    /**
     * View that hideSearch runs the slide-out animation on.
     */
    private RelativeLayout rlanimation;

    private RecyclerView rvStateList;
    private LinearLayout llSearchHeader;
    /**
     * rlClose hides the search when clicked; llTitleHeader is made visible again once the
     * slide-out animation ends.
     */
    private RelativeLayout rlClose, llTitleHeader;
    private EditText editSearch;
    private ImageButton ibtnBack;
    /**
     * Alias of this, set first thing in onCreate and used as the Context for animations, intents,
     * toasts and keyboard helpers; it is null until onCreate runs.
     */
    private Activity activity;
    /**
     * Built once in onCreate over the full list; filterCities later replaces its rows through
     * updateStates.
     */
    private FuelPriceAdapter adapter;
    private TextView txtCityName;
    /**
     * Master list, filled once by loadCities. Filtering only reads it and never removes from it,
     * so deleting characters from the query widens the results again.
     */
    private ArrayList<TextPair> cities;
    /**
     * Read by onBackPressed to decide between closing the search and leaving the screen;
     * hideSearch resets it to false.
     */
    private boolean visibiltySearch = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtofuel_prices_city_list);
        // Assigned before any UiUtils call so those helpers receive a non-null activity.
        activity = this;
        UiUtils.transitionBack(activity);
        // Must exist before loadCities runs below, because loadCities appends to it rather than
        // creating it.
        cities = new ArrayList<>();
        llTitleHeader = (RelativeLayout) findViewById(R.id.llTitleHeader);
        llSearchHeader = (LinearLayout) findViewById(R.id.llSearchHeader);
        rlClose = (RelativeLayout) findViewById(R.id.rlClose);
        rlanimation = (RelativeLayout) findViewById(R.id.rlanimation);
        editSearch = (EditText) findViewById(R.id.editSearch);
        ibtnBack = (ImageButton) findViewById(R.id.ibtnBack);
        txtCityName = (TextView) findViewById(R.id.txtCityName);
        txtCityName.setText("Fuel Price");
        rvStateList = (RecyclerView) findViewById(R.id.rvStateListFuel);
        llBanner = (LinearLayout) findViewById(R.id.llBanner);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvStateList.setLayoutManager(mLayoutManager);
        rvStateList.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that changes to the adapter's contents do not change the
        // RecyclerView's own size, so row updates from filtering do not force it to re-measure
        // itself.
        rvStateList.setHasFixedSize(true);
        // clickListener is a field initializer, so it is already non-null when it is attached
        // here.
        ibtnBack.setOnClickListener(clickListener);
        rlClose.setOnClickListener(clickListener);

        // Runs before the adapter is built, so the adapter starts with every row, and filtering
        // later reads from this same list.
        loadCities();
        adapter = new FuelPriceAdapter(activity, cities);
        // Registers this activity as the receiver of row selections.
        adapter.setListener(this);
        rvStateList.setAdapter(adapter);
        // Attached after the adapter is assigned, because the watcher calls filterCities, which
        // uses adapter. The editSearch.setText("") call in hideSearch also fires this watcher.
        editSearch.addTextChangedListener(new TextWatcher() {

            // Only afterTextChanged acts; this callback and the next one are required by
            // TextWatcher and do nothing.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes the whole current text, not just the change. For example, typing "pat"
                // and then deleting the "t" re-filters the full list with "pa".
                filterCities(s.toString());
            }
        });

    }

    /**
     * Appends pairs in display order. Each group opens with a pair whose second value is the
     * literal "State" and whose first value names the group. The group's cities follow, each with
     * a path-like second value that starts with "/". Because it appends, calling it a second time
     * would duplicate every row; only onCreate calls it.
     */
    private void loadCities() {
        // First group header; the city rows after it, up to the next "State" pair, belong to this
        // group.
        cities.add(new TextPair("Andaman and Nicobar","State"));
        cities.add(new TextPair("Port Blair","/29/CURRENTFUEL-price-in-Port Blair"));
        cities.add(new TextPair("Andhra Pradesh","State"));
        cities.add(new TextPair("Anantapur","/123/CURRENTFUEL-price-in-Anantapur"));
        cities.add(new TextPair("Chittoor","/113/CURRENTFUEL-price-in-Chittoor"));
        cities.add(new TextPair("Eluru","/130/CURRENTFUEL-price-in-Eluru"));
        cities.add(new TextPair("Guntur","/85/CURRENTFUEL-price-in-Guntur"));
        // The trailing spaces stay in the display name. Matching is by substring, so a query of
        // "hyderabad" still finds this row.
        cities.add(new TextPair("Hyderabad   ","/8/CURRENTFUEL-price-in-Hyderabad"));
        cities.add(new TextPair("Kadapa","/121/CURRENTFUEL-price-in-Kadapa"));
        cities.add(new TextPair("Kakinada","/132/CURRENTFUEL-price-in-Kakinada"));
        cities.add(new TextPair("Kurnool ","/125/CURRENTFUEL-price-in-Kurnool"));
        cities.add(new TextPair("Machilipatnam","/127/CURRENTFUEL-price-in-Machilipatnam"));
        cities.add(new TextPair("Nellore","/117/CURRENTFUEL-price-in-Nellore"));
        cities.add(new TextPair("Ongole","/126/CURRENTFUEL-price-in-Ongole"));
        cities.add(new TextPair("Srikakulam","/136/CURRENTFUEL-price-in-Srikakulam"));
        cities.add(new TextPair("Vizag","/134/CURRENTFUEL-price-in-Vizag"));
        cities.add(new TextPair("Vizianagaram","/135/CURRENTFUEL-price-in-Vizianagaram"));
        cities.add(new TextPair("Arunachal Pradesh","State"));
        cities.add(new TextPair("Itanagar","/20/CURRENTFUEL-price-in-Itanagar"));
        cities.add(new TextPair("Assam","State"));
        cities.add(new TextPair("Barpeta","/138/CURRENTFUEL-price-in-Barpeta"));
        cities.add(new TextPair("Dibrugarh","/147/CURRENTFUEL-price-in-Dibrugarh"));
        cities.add(new TextPair("Golaghat","/143/CURRENTFUEL-price-in-Golaghat"));
        cities.add(new TextPair("Guwahati","/18/CURRENTFUEL-price-in-Guwahati"));
        cities.add(new TextPair("Jorhat","/144/CURRENTFUEL-price-in-Jorhat  "));
        cities.add(new TextPair("Nagaon","/141/CURRENTFUEL-price-in-Nagaon"));
        cities.add(new TextPair("Nalbari","/140/CURRENTFUEL-price-in-Nalbari"));
        cities.add(new TextPair("Sibsagar","/146/CURRENTFUEL-price-in-Sibsagar"));
        cities.add(new TextPair("Silchar","/137/CURRENTFUEL-price-in-Silchar"));
        cities.add(new TextPair("Tezpur","/142/CURRENTFUEL-price-in-Tezpur"));
        cities.add(new TextPair("Bihar","State"));
        cities.add(new TextPair("Araria","/189/CURRENTFUEL-price-in-Araria"));
        cities.add(new TextPair("Arrah","/207/CURRENTFUEL-price-in-Arrah"));
        cities.add(new TextPair("Aurangabad","/150/CURRENTFUEL-price-in-Aurangabad"));
        cities.add(new TextPair("Banka","/180/CURRENTFUEL-price-in-Banka"));
        cities.add(new TextPair("Begusarai","/183/CURRENTFUEL-price-in-Begusarai"));
        cities.add(new TextPair("Bettiah","/202/CURRENTFUEL-price-in-Bettiah"));
        cities.add(new TextPair("Bhagalpur","/181/CURRENTFUEL-price-in-Bhagalpur"));
        cities.add(new TextPair("Bihar Sharif","/176/CURRENTFUEL-price-in-Bihar Sharif"));
        cities.add(new TextPair("Buxar","/205/CURRENTFUEL-price-in-Buxar"));
        cities.add(new TextPair("Chapra","/204/CURRENTFUEL-price-in-Chapra"));
        cities.add(new TextPair("Darbhanga","/193/CURRENTFUEL-price-in-Darbhanga"));
        cities.add(new TextPair("Gaya","/151/CURRENTFUEL-price-in-Gaya"));
        cities.add(new TextPair("Hajipur","/199/CURRENTFUEL-price-in-Hajipur"));
        cities.add(new TextPair("Jamui","/179/CURRENTFUEL-price-in-Jamui"));
        cities.add(new TextPair("Jehanabad","/174/CURRENTFUEL-price-in-Jehanabad"));
        cities.add(new TextPair("Katihar","/186/CURRENTFUEL-price-in-Katihar"));
        cities.add(new TextPair("Khagaria","/185/CURRENTFUEL-price-in-Khagaria"));
        cities.add(new TextPair("Kishanganj","/188/CURRENTFUEL-price-in-Kishanganj"));
        cities.add(new TextPair("Lakhisarai","/182/CURRENTFUEL-price-in-Lakhisarai"));
        cities.add(new TextPair("Madhepura","/191/CURRENTFUEL-price-in-Madhepura"));
        cities.add(new TextPair("Madhubani","/195/CURRENTFUEL-price-in-Madhubani"));
        cities.add(new TextPair("Motihari","/200/CURRENTFUEL-price-in-Motihari"));
        cities.add(new TextPair("Munger","/184/CURRENTFUEL-price-in-Munger"));
        cities.add(new TextPair("Muzaffarpur","/198/CURRENTFUEL-price-in-Muzaffarpur"));
        cities.add(new TextPair("Nawada","/175/CURRENTFUEL-price-in-Nawada"));
        cities.add(new TextPair("Patna","/27/CURRENTFUEL-price-in-Patna"));
        cities.add(new TextPair("Purnia","/187/CURRENTFUEL-price-in-Purnia"));
        cities.add(new TextPair("Samastipur","/192/CURRENTFUEL-price-in-Samastipur"));
        cities.add(new TextPair("Sasaram","/152/CURRENTFUEL-price-in-Sasaram"));
        cities.add(new TextPair("Sheikhpura","/178/CURRENTFUEL-price-in-Sheikhpura"));
        cities.add(new TextPair("Sheohar","/197/CURRENTFUEL-price-in-Sheohar"));
        cities.add(new TextPair("Sitamarhi","/196/CURRENTFUEL-price-in-Sitamarhi"));
        cities.add(new TextPair("Siwan","/203/CURRENTFUEL-price-in-Siwan"));
        cities.add(new TextPair("Supaul","/190/CURRENTFUEL-price-in-Supaul"));
        // Here the group name and its only city share the text "Chandigarh", so a search for it
        // returns both the header row and the city row; the Delhi and Goa groups below are built
        // the same way.
        cities.add(new TextPair("Chandigarh","State"));
        cities.add(new TextPair("Chandigarh","/15/CURRENTFUEL-price-in-Chandigarh"));
        cities.add(new TextPair("Chhattisgarh","State"));
        cities.add(new TextPair("Ambikapur","/265/CURRENTFUEL-price-in-Ambikapur"));
        cities.add(new TextPair("Bijapur","/562/CURRENTFUEL-price-in-Bijapur"));
        cities.add(new TextPair("Bilaspur","/337/CURRENTFUEL-price-in-Bilaspur"));
        cities.add(new TextPair("Dantewada","/250/CURRENTFUEL-price-in-Dantewada"));
        cities.add(new TextPair("Dhamtari","/252/CURRENTFUEL-price-in-Dhamtari"));
        cities.add(new TextPair("Durg","/254/CURRENTFUEL-price-in-Durg"));
        cities.add(new TextPair("Janjgir","/261/CURRENTFUEL-price-in-Janjgir"));
        cities.add(new TextPair("Jashpur","/267/CURRENTFUEL-price-in-Jashpur"));
        cities.add(new TextPair("Kanker","/251/CURRENTFUEL-price-in-Kanker"));
        cities.add(new TextPair("Kawardha","/258/CURRENTFUEL-price-in-Kawardha"));
        cities.add(new TextPair("Korba","/263/CURRENTFUEL-price-in-Korba"));
        cities.add(new TextPair("Mahasamund","/257/CURRENTFUEL-price-in-Mahasamund"));
        cities.add(new TextPair("Raigarh","/262/CURRENTFUEL-price-in-Raigarh"));
        cities.add(new TextPair("Raipur","/30/CURRENTFUEL-price-in-Raipur"));
        cities.add(new TextPair("Rajnandgaon","/253/CURRENTFUEL-price-in-Rajnandgaon"));
        cities.add(new TextPair("Surajpur","/264/CURRENTFUEL-price-in-Surajpur"));
        cities.add(new TextPair("Dadra and Nagar Haveli","State"));
        cities.add(new TextPair("Silvassa","/65/CURRENTFUEL-price-in-Silvassa"));
        cities.add(new TextPair("Daman and Diu","State"));
        cities.add(new TextPair("Daman","/270/CURRENTFUEL-price-in-Daman"));
        cities.add(new TextPair("Delhi","State"));
        cities.add(new TextPair("Connaught Place","/464/CURRENTFUEL-price-in-Connaught Place"));
        // Same text as the "Delhi" header two rows above; the two are told apart only by their
        // second value.
        cities.add(new TextPair("Delhi","/2/CURRENTFUEL-price-in-Delhi"));
        cities.add(new TextPair("Gurgaon","/40/CURRENTFUEL-price-in-Gurgaon"));
        cities.add(new TextPair("Preet Vihar","/467/CURRENTFUEL-price-in-Preet Vihar"));
        cities.add(new TextPair("Rajouri Garden","/463/CURRENTFUEL-price-in-Rajouri Garden"));
        cities.add(new TextPair("Sadar Bazar","/465/CURRENTFUEL-price-in-Sadar Bazar"));
        cities.add(new TextPair("Saket","/473/CURRENTFUEL-price-in-Saket"));
        cities.add(new TextPair("Shahdara","/466/CURRENTFUEL-price-in-Shahdara"));
        cities.add(new TextPair("Vasant Vihar","/462/CURRENTFUEL-price-in-Vasant Vihar"));
        cities.add(new TextPair("Goa","State"));
        cities.add(new TextPair("Goa","/272/CURRENTFUEL-price-in-Goa"));
        cities.add(new TextPair("Margao","/274/CURRENTFUEL-price-in-Margao"));
        cities.add(new TextPair("Panjim","/26/CURRENTFUEL-price-in-Panjim"));
        cities.add(new TextPair("Gujarat","State"));
        cities.add(new TextPair("Ahmedabad","/10/CURRENTFUEL-price-in-Ahmedabad"));
        cities.add(new TextPair("Amreli","/296/CURRENTFUEL-price-in-Amreli"));
        cities.add(new TextPair("Anand","/56/CURRENTFUEL-price-in-Anand"));
        cities.add(new TextPair("Bharuch","/279/CURRENTFUEL-price-in-Bharuch"));
        cities.add(new TextPair("Bhavnagar","/58/CURRENTFUEL-price-in-Bhavnagar"));
        cities.add(new TextPair("Bhuj","/302/CURRENTFUEL-price-in-Bhuj"));
        cities.add(new TextPair("Dahod","/287/CURRENTFUEL-price-in-Dahod"));
        cities.add(new TextPair("Gandhinagar","/36/CURRENTFUEL-price-in-Gandhinagar"));
        cities.add(new TextPair("Godhra","/283/CURRENTFUEL-price-in-Godhra"));
        cities.add(new TextPair("Himmatnagar","/289/CURRENTFUEL-price-in-Himmatnagar"));
        cities.add(new TextPair("Jamnagar","/301/CURRENTFUEL-price-in-Jamnagar"));
        cities.add(new TextPair("Junagadh","/298/CURRENTFUEL-price-in-Junagadh"));
        cities.add(new TextPair("Kheda","/282/CURRENTFUEL-price-in-Kheda"));
        cities.add(new TextPair("Mehsana","/290/CURRENTFUEL-price-in-Mehsana"));
        cities.add(new TextPair("Navsari","/62/CURRENTFUEL-price-in-Navsari"));
        cities.add(new TextPair("Palanpur","/291/CURRENTFUEL-price-in-Palanpur"));
        cities.add(new TextPair("Patan","/293/CURRENTFUEL-price-in-Patan"));
        cities.add(new TextPair("Porbandar","/299/CURRENTFUEL-price-in-Porbandar"));
        cities.add(new TextPair("Rajkot","/52/CURRENTFUEL-price-in-Rajkot"));
        cities.add(new TextPair("Surat","/51/CURRENTFUEL-price-in-Surat"));
        cities.add(new TextPair("Surendranagar","/294/CURRENTFUEL-price-in-Surendranagar"));
        cities.add(new TextPair("Vadodara","/53/CURRENTFUEL-price-in-Vadodara"));
        cities.add(new TextPair("Haryana","State"));
        cities.add(new TextPair("Ambala","/331/CURRENTFUEL-price-in-Ambala"));
        cities.add(new TextPair("Bhiwani","/319/CURRENTFUEL-price-in-Bhiwani"));
        cities.add(new TextPair("Faridabad","/68/CURRENTFUEL-price-in-Faridabad"));
        cities.add(new TextPair("Fatehabad","/326/CURRENTFUEL-price-in-Fatehabad"));
        cities.add(new TextPair("Hissar","/322/CURRENTFUEL-price-in-Hissar"));
        cities.add(new TextPair("Jhajjar","/318/CURRENTFUEL-price-in-Jhajjar"));
        cities.add(new TextPair("Jind","/323/CURRENTFUEL-price-in-Jind"));
        cities.add(new TextPair("Kaithal","/327/CURRENTFUEL-price-in-Kaithal"));
        cities.add(new TextPair("Karnal","/328/CURRENTFUEL-price-in-Karnal"));
        cities.add(new TextPair("Kurukshetra","/329/CURRENTFUEL-price-in-Kurukshetra"));
        cities.add(new TextPair("Nuh","/314/CURRENTFUEL-price-in-Nuh"));
        cities.add(new TextPair("Palwal","/315/CURRENTFUEL-price-in-Palwal"));
        cities.add(new TextPair("Panchkula","/332/CURRENTFUEL-price-in-Panchkula"));
        cities.add(new TextPair("Panipat","/324/CURRENTFUEL-price-in-Panipat"));
        cities.add(new TextPair("Rewari","/313/CURRENTFUEL-price-in-Rewari"));
        cities.add(new TextPair("Rohtak","/320/CURRENTFUEL-price-in-Rohtak"));
        cities.add(new TextPair("Sirsa","/325/CURRENTFUEL-price-in-Sirsa"));
        cities.add(new TextPair("Sonepat","/321/CURRENTFUEL-price-in-Sonepat"));
        cities.add(new TextPair("Yamuna Nagar","/330/CURRENTFUEL-price-in-Yamuna Nagar"));
        cities.add(new TextPair("Himachal Pradesh","State"));
        // Same name and second value as the Bilaspur row in the Chhattisgarh group, so searching
        // "bilaspur" returns two city rows, one under each group.
        cities.add(new TextPair("Bilaspur","/337/CURRENTFUEL-price-in-Bilaspur"));
        cities.add(new TextPair("Chamba","/342/CURRENTFUEL-price-in-Chamba  "));
        cities.add(new TextPair("Hamirpur","/338/CURRENTFUEL-price-in-Hamirpur"));
        cities.add(new TextPair("Kullu","/340/CURRENTFUEL-price-in-Kullu"));
        cities.add(new TextPair("Mandi","/339/CURRENTFUEL-price-in-Mandi"));
        cities.add(new TextPair("Nahan","/334/CURRENTFUEL-price-in-Nahan"));
        cities.add(new TextPair("Shimla","/33/CURRENTFUEL-price-in-Shimla"));
        cities.add(new TextPair("Solan","/335/CURRENTFUEL-price-in-Solan"));
        cities.add(new TextPair("Jammu and Kashmir","State"));
        cities.add(new TextPair("Jammu","/22/CURRENTFUEL-price-in-Jammu"));
        cities.add(new TextPair("Srinagar","/34/CURRENTFUEL-price-in-Srinagar"));
        cities.add(new TextPair("Jharkhand","State"));
        cities.add(new TextPair("Bokaro","/211/CURRENTFUEL-price-in-Bokaro"));
        cities.add(new TextPair("Chaibasa","/219/CURRENTFUEL-price-in-Chaibasa"));
        cities.add(new TextPair("Daltonganj","/217/CURRENTFUEL-price-in-Daltonganj"));
        cities.add(new TextPair("Deoghar","/208/CURRENTFUEL-price-in-Deoghar"));
        cities.add(new TextPair("Dhanbad","/210/CURRENTFUEL-price-in-Dhanbad"));
        cities.add(new TextPair("Dumka","/206/CURRENTFUEL-price-in-Dumka"));
        cities.add(new TextPair("Garhwa","/218/CURRENTFUEL-price-in-Garhwa"));
        cities.add(new TextPair("Giridih","/209/CURRENTFUEL-price-in-Giridih"));
        cities.add(new TextPair("Godda","/201/CURRENTFUEL-price-in-Godda"));
        cities.add(new TextPair("Gumla","/216/CURRENTFUEL-price-in-Gumla"));
        cities.add(new TextPair("Hazaribagh","/213/CURRENTFUEL-price-in-Hazaribagh"));
        cities.add(new TextPair("Jamshedpur","/220/CURRENTFUEL-price-in-Jamshedpur"));
        cities.add(new TextPair("Koderma","/212/CURRENTFUEL-price-in-Koderma"));
        cities.add(new TextPair("Lohardaga","/215/CURRENTFUEL-price-in-Lohardaga"));
        cities.add(new TextPair("Pakur","/194/CURRENTFUEL-price-in-Pakur"));
        cities.add(new TextPair("Ramgarh","/214/CURRENTFUEL-price-in-Ramgarh"));
        cities.add(new TextPair("Ranchi","/31/CURRENTFUEL-price-in-Ranchi"));
        cities.add(new TextPair("Seraikela","/307/CURRENTFUEL-price-in-Seraikela"));
        cities.add(new TextPair("Karnataka","State"));
        cities.add(new TextPair("Bagalkot","/349/CURRENTFUEL-price-in-Bagalkot"));
        cities.add(new TextPair("Ballari","/356/CURRENTFUEL-price-in-Ballari"));
        cities.add(new TextPair("Belagavi","/375/CURRENTFUEL-price-in-Belagavi"));
        cities.add(new TextPair("Belgaum","/576/CURRENTFUEL-price-in-Belgaum"));
        cities.add(new TextPair("Bengaluru","/6/CURRENTFUEL-price-in-Bengaluru"));
        cities.add(new TextPair("Bidar","/333/CURRENTFUEL-price-in-Bidar"));
        cities.add(new TextPair("Chamarajanagar","/422/CURRENTFUEL-price-in-Chamarajanagar"));
        cities.add(new TextPair("Chickmagaluru","/381/CURRENTFUEL-price-in-Chickmagaluru"));
        cities.add(new TextPair("Chitradurga","/379/CURRENTFUEL-price-in-Chitradurga"));
        cities.add(new TextPair("Davangere","/378/CURRENTFUEL-price-in-Davangere"));
        cities.add(new TextPair("Dharwad","/371/CURRENTFUEL-price-in-Dharwad"));
        cities.add(new TextPair("Gadag","/368/CURRENTFUEL-price-in-Gadag"));
        cities.add(new TextPair("Gulbarga","/577/CURRENTFUEL-price-in-Gulbarga"));
        cities.add(new TextPair("Hassan","/382/CURRENTFUEL-price-in-Hassan"));
        cities.add(new TextPair("Haveri","/377/CURRENTFUEL-price-in-Haveri"));
        cities.add(new TextPair("Kalaburagi","/341/CURRENTFUEL-price-in-Kalaburagi"));
        cities.add(new TextPair("Karwar","/376/CURRENTFUEL-price-in-Karwar"));
        cities.add(new TextPair("Kolar","/411/CURRENTFUEL-price-in-Kolar"));
        cities.add(new TextPair("Koppal","/360/CURRENTFUEL-price-in-Koppal"));
        cities.add(new TextPair("Mandya","/419/CURRENTFUEL-price-in-Mandya"));
        cities.add(new TextPair("Mangaluru","/384/CURRENTFUEL-price-in-Mangaluru"));
        cities.add(new TextPair("Mysore","/49/CURRENTFUEL-price-in-Mysore"));
        cities.add(new TextPair("Raichur","/344/CURRENTFUEL-price-in-Raichur"));
        cities.add(new TextPair("Ramanagara","/416/CURRENTFUEL-price-in-Ramanagara"));
        cities.add(new TextPair("Shimoga","/380/CURRENTFUEL-price-in-Shimoga"));
        cities.add(new TextPair("Tumakuru","/390/CURRENTFUEL-price-in-Tumakuru"));
        cities.add(new TextPair("Udupi","/383/CURRENTFUEL-price-in-Udupi"));
        cities.add(new TextPair("Vijayapura","/345/CURRENTFUEL-price-in-Vijayapura"));
        cities.add(new TextPair("Yadgir","/343/CURRENTFUEL-price-in-Yadgir"));
        cities.add(new TextPair("Kerala","State"));
        cities.add(new TextPair("Alappuzha","/171/CURRENTFUEL-price-in-Alappuzha"));
        cities.add(new TextPair("Kakkanad","/164/CURRENTFUEL-price-in-Kakkanad"));
        cities.add(new TextPair("Kalpetta","/145/CURRENTFUEL-price-in-Kalpetta"));
        cities.add(new TextPair("Kannur","/139/CURRENTFUEL-price-in-Kannur"));
        cities.add(new TextPair("Kasaragod","/133/CURRENTFUEL-price-in-Kasaragod"));
        cities.add(new TextPair("Kollam","/166/CURRENTFUEL-price-in-Kollam"));
        cities.add(new TextPair("Kottayam","/168/CURRENTFUEL-price-in-Kottayam"));
        cities.add(new TextPair("Kozhikode","/148/CURRENTFUEL-price-in-Kozhikode"));
        cities.add(new TextPair("Malappuram","/149/CURRENTFUEL-price-in-Malappuram"));
        cities.add(new TextPair("Palakkad","/153/CURRENTFUEL-price-in-Palakkad"));
        cities.add(new TextPair("Pathanamthitta","/177/CURRENTFUEL-price-in-Pathanamthitta"));
        cities.add(new TextPair("Thrissur","/154/CURRENTFUEL-price-in-Thrissur"));
        cities.add(new TextPair("Trivandrum","/35/CURRENTFUEL-price-in-Trivandrum"));
        cities.add(new TextPair("Madhya Pradesh","State"));
        cities.add(new TextPair("Alirajpur","/526/CURRENTFUEL-price-in-Alirajpur"));
        cities.add(new TextPair("Ashoknagar","/530/CURRENTFUEL-price-in-Ashoknagar"));
        cities.add(new TextPair("Balaghat","/521/CURRENTFUEL-price-in-Balaghat"));
        cities.add(new TextPair("Barwani","/525/CURRENTFUEL-price-in-Barwani"));
        cities.add(new TextPair("Betul","/513/CURRENTFUEL-price-in-Betul"));
        cities.add(new TextPair("Bhind","/432/CURRENTFUEL-price-in-Bhind"));
        cities.add(new TextPair("Bhopal","/13/CURRENTFUEL-price-in-Bhopal"));
        cities.add(new TextPair("Burhanpur","/522/CURRENTFUEL-price-in-Burhanpur"));
        cities.add(new TextPair("Chhatarpur","/454/CURRENTFUEL-price-in-Chhatarpur"));
        cities.add(new TextPair("Chhindwara","/516/CURRENTFUEL-price-in-Chhindwara"));
        cities.add(new TextPair("Damoh","/477/CURRENTFUEL-price-in-Damoh"));
        cities.add(new TextPair("Datia","/437/CURRENTFUEL-price-in-Datia"));
        cities.add(new TextPair("Dewas","/531/CURRENTFUEL-price-in-Dewas"));
        cities.add(new TextPair("Dhar","/528/CURRENTFUEL-price-in-Dhar"));
        cities.add(new TextPair("Dindori","/461/CURRENTFUEL-price-in-Dindori"));
        cities.add(new TextPair("Guna","/452/CURRENTFUEL-price-in-Guna"));
        cities.add(new TextPair("Gwalior","/48/CURRENTFUEL-price-in-Gwalior"));
        cities.add(new TextPair("Harda","/510/CURRENTFUEL-price-in-Harda"));
        cities.add(new TextPair("Hoshangabad","/508/CURRENTFUEL-price-in-Hoshangabad"));
        cities.add(new TextPair("Indore","/46/CURRENTFUEL-price-in-Indore"));
        cities.add(new TextPair("Jabalpur","/472/CURRENTFUEL-price-in-Jabalpur"));
        cities.add(new TextPair("Jhabua","/527/CURRENTFUEL-price-in-Jhabua"));
        cities.add(new TextPair("Katni","/470/CURRENTFUEL-price-in-Katni"));
        cities.add(new TextPair("Khandwa","/523/CURRENTFUEL-price-in-Khandwa"));
        cities.add(new TextPair("Khargone","/524/CURRENTFUEL-price-in-Khargone"));
        cities.add(new TextPair("Mandla","/468/CURRENTFUEL-price-in-Mandla"));
        cities.add(new TextPair("Mandsaur","/533/CURRENTFUEL-price-in-Mandsaur"));
        cities.add(new TextPair("Morena","/434/CURRENTFUEL-price-in-Morena"));
        cities.add(new TextPair("Narsinghpur","/497/CURRENTFUEL-price-in-Narsinghpur"));
        cities.add(new TextPair("Neemuch","/532/CURRENTFUEL-price-in-Neemuch"));
        cities.add(new TextPair("Panna","/455/CURRENTFUEL-price-in-Panna"));
        cities.add(new TextPair("Raisen","/502/CURRENTFUEL-price-in-Raisen"));
        cities.add(new TextPair("Rajgarh","/536/CURRENTFUEL-price-in-Rajgarh"));
        cities.add(new TextPair("Ratlam","/534/CURRENTFUEL-price-in-Ratlam"));
        cities.add(new TextPair("Rewa","/457/CURRENTFUEL-price-in-Rewa"));
        cities.add(new TextPair("Sagar","/481/CURRENTFUEL-price-in-Sagar"));
        cities.add(new TextPair("Satna","/456/CURRENTFUEL-price-in-Satna"));
        cities.add(new TextPair("Sehore","/505/CURRENTFUEL-price-in-Sehore"));
        cities.add(new TextPair("Seoni","/518/CURRENTFUEL-price-in-Seoni"));
        cities.add(new TextPair("Shahdol","/460/CURRENTFUEL-price-in-Shahdol"));
        cities.add(new TextPair("Shajapur","/535/CURRENTFUEL-price-in-Shajapur"));
        cities.add(new TextPair("Sheopur","/449/CURRENTFUEL-price-in-Sheopur"));
        cities.add(new TextPair("Shivpuri","/440/CURRENTFUEL-price-in-Shivpuri"));
        cities.add(new TextPair("Sidhi","/458/CURRENTFUEL-price-in-Sidhi"));
        cities.add(new TextPair("Singrauli","/459/CURRENTFUEL-price-in-Singrauli"));
        cities.add(new TextPair("Tikamgarh","/453/CURRENTFUEL-price-in-Tikamgarh"));
        cities.add(new TextPair("Ujjain","/47/CURRENTFUEL-price-in-Ujjain"));
        cities.add(new TextPair("Umaria","/483/CURRENTFUEL-price-in-Umaria"));
        // Last pair; the list ends with the Madhya Pradesh group.
        cities.add(new TextPair("Vidisha","/499/CURRENTFUEL-price-in-Vidisha"));

    }

    /**
     * Looks up the AdConfig stored under the key "banner_ad" and passes its account type, ad id,
     * account number and size to the BannerAdManager singleton, with a listener that fills
     * llBanner. It is called from onResume, so each return to this screen makes a new request.
     */
    private void loadBannerAd() {
        AdConfig adConfig = AdHelper.getBannerAd("banner_ad");
        BannerAdManager.getInstance().loadBanner(this, adConfig.getAccountType(), adConfig.getAdsId(), adConfig.getAccountNo(), new BannerAdManager.BannerAdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailed(String error) {
                // Logs the failure text under the tag "Error banner", then empties the container
                // so no earlier banner stays on screen.
                Log.e("Error banner", error);
                // Guards against the callback arriving while the layout reference is not set.
                if (llBanner != null) {
                    llBanner.removeAllViews();
                }
            }

            @Override
            public void onAdLoaded(View view) {
                if (llBanner != null) {
                    // Clears the container before adding the new view, so repeated loads do not
                    // stack banners: after two resumes, llBanner holds only the latest one.
                    llBanner.removeAllViews();
                    llBanner.addView(view);
                }
            }
        }, adConfig.getSize());
    }

    /**
     * Closes the search bar. It resets the flag, slides rlanimation out, swaps the headers back
     * once the animation ends, and clears the query so that the full list comes back.
     */
    private void hideSearch() {
        // Reset first, so the next back press leaves the screen instead of trying to hide the
        // search again.
        visibiltySearch = false;
        final Animation slideOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_right_out_animation_search);
        rlanimation.startAnimation(slideOutAnimation);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The header swap waits for the animation to end, so the search bar stays visible
                // while it slides out. The keyboard is hidden again here, with rlClose as the
                // anchor view.
                UiUtils.hideKeyboard(rlClose, activity);
                llTitleHeader.setVisibility(View.VISIBLE);
                llSearchHeader.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Clearing the text fires afterTextChanged with "", and filterCities then matches every
        // entry, because every string contains the empty string. This puts the full list back in
        // the adapter.
        editSearch.setText("");
        // Dismisses the keyboard immediately, without waiting for the animation.
        UiUtils.hideKeyboard(editSearch, activity);

    }

    /**
     * Builds a new list on each call by scanning the full cities list and keeping pairs whose
     * first value, lowercased, contains the lowercased query. Group headers are tested on their
     * name too. For example, "SAGAR" becomes "sagar" and keeps "Sibsagar" and "Sagar", while
     * "bihar" keeps the header "Bihar" and the city "Bihar Sharif" but not "Patna". An empty query
     * keeps everything.
     */
    private void filterCities(String query) {
        ArrayList<TextPair> cityList = new ArrayList<>();
        for (TextPair entry : cities) {
            if (entry.getFirst().toLowerCase().contains(query.toLowerCase())
                    || entry.getFirst().toLowerCase().contains(query.toLowerCase())) {
                cityList.add(entry);
            }
        }
        // Hands the subset to the adapter; cities itself is left unchanged for the next query.
        adapter.updateStates(cityList);
    }

    /**
     * Called by the adapter when a row is chosen. It navigates only when the network check passes
     * and the city name is non-empty.
     */
    @Override
    public void onItemSelected(int position, String url, String city) {
        // When the check returns false, nothing else happens in this method.
        if (UiUtils.checkNetworkConnection(activity, true, false)) {
            // An empty name shows the select_city_name message instead of opening the detail
            // screen.
            if (!city.equals("")) {
                // Dismisses the search keyboard before the detail screen starts.
                UiUtils.hideKeyboard(editSearch, activity);
                Intent intent = new Intent(activity, FuelDetailsRtoActivity.class);
                // Both extras use AppConstants keys, so FuelDetailsRtoActivity has to read them
                // with the same keys.
                intent.putExtra(AppConstants.fuelUrlKey, url);
                intent.putExtra(AppConstants.fuelCityKey, city);
                startActivity(intent);

            } else {
                AppConstants.showCustomToast(activity, getString(R.string.select_city_name));
            }

        }
    }

    /**
     * On back press.
     */
    @Override
    public void onBackPressed() {
        // When the search flag is set, the first back press only closes the search and the screen
        // stays open.
        if (visibiltySearch) {
            hideSearch();
        } else {
            super.onBackPressed();
            // Runs the exit transition after finishing; it pairs with the transitionBack call in
            // onCreate.
            UiUtils.transitionForward(activity);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the banner on each resume, not only on first creation, so the ad is refreshed
        // whenever the screen comes back into view.
        loadBannerAd();
    }

    /**
     * Initialized when the object is constructed, before onCreate, which is why onCreate can
     * attach it to both buttons.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // Dispatches on view id; only the back button and the close area are handled, and
            // clicks on any other view do nothing.
            switch (view.getId()) {
                case R.id.ibtnBack:
                    // Qualified with the outer class because this code sits inside an anonymous
                    // class. Routing through onBackPressed lets the back button close the search
                    // the same way the system back key does.
                    RTOFuelPricesCityListActivity.this.onBackPressed();
                    break;

                case R.id.rlClose:
                    // Closes the search without leaving the screen, whatever the flag's value.
                    hideSearch();
                    break;
            }
        }
    };

}

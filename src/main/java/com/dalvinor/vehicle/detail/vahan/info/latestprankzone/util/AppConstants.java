/*
 * Gathers app-wide values in static fields: preference key names, URL prefixes, font asset paths
 * and lists that screens share as global state. It also loads a developer list stored as JSON in
 * preferences, opens a fixed web page in whatever app handles it, and shows a toast built from a
 * custom layout. No field is final, so any code can reassign these values, and every reader sees
 * the same lists.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AppCategory;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AppEntry;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.MoreAppItem;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.OfficeInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AppConstants {

    /**
     * Paths inside the assets folder, in the form UiUtils.loadTypeface expects.
     */
    public static String boldFontPath = "fonts/bookman_old_bold.otf";
    public static String regularFontPath = "fonts/bookman_old_regular.otf";
    /**
     * Both prefixes end in a query with no value yet, so the text to search or open is appended to
     * them.
     */
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=";
    public static String marketSearchUrl = "market://search?q=pub:";

    public static String isBackListKey = "isBackList";

    public static String googleIdKey = "google_id";
    public static String developerNameKey = "developer_name";
    public static String fuelCityKey = "FUEL_CITY";
    public static String fuelUrlKey = "FUEL_URL";
    public static String rtoDetailsKey = "RTO_DETAILS_OBJ";

    public static String tinyUrl = "http://tinyurl.com/y5hbue7t";
    /**
     * AdJob.refreshAdJob reads this boolean to choose between scheduling and cancelling its
     * periodic job, and it reads the next key as the period in minutes.
     */
    public static String isAdDialogKey = "is_ad_dialog";
    public static String adDialogTimeKey = "ad_dialog_time";

    public static String isRateDialogKey = "is_rate_dialog";
    public static String rateTextKey = "rate_text";
    public static String isPlayStoreKey = "is_play_store";
    public static String isUserDialogKey = "is_user_dialog";
    public static String userDialogTextKey = "user_dialog_text";
    public static String userDialogUrlKey = "user_dialog_url";
    public static String userDialogButtonKey = "usr_dialog_btn";
    public static String userDialogImageKey = "user_dialog_img";
    public static String userDialogUpdateTextKey = "user_dialog_update_text";
    public static String appVersionCodeKey = "app_version_code";

    public static ArrayList<AppEntry> firstRtoList = new ArrayList<>();
    public static ArrayList<AppEntry> secondRtoList = new ArrayList<>();
    public static ArrayList<AppCategory> noticeList = new ArrayList<>();
    public static ArrayList<AppCategory> faqList = new ArrayList<>();
    public static ArrayList<MoreAppItem> summaryList = new ArrayList<>();
    public static ArrayList<OfficeInfo> officeList = new ArrayList<>();

    /**
     * Starts at -1, which is not a valid list index.
     */
    public static int selectedIndex = -1;

    public static ArrayList<MoreAppItem> loadDeveloperList() {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<MoreAppItem>>() {
        }.getType();
        // A missing key yields "", and Gson returns null for empty input, so callers get null
        // rather than an empty list when nothing was saved.
        String json = PreferenceHelper.getString("DEV_NAME");
        return gson.fromJson(json, type);
    }

    public static void openPromoWebsite(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://805.win.qureka.com/"));
        activity.startActivity(intent);
    }

    public static void showCustomToast(Activity context, String message) {
        try {
            LayoutInflater inflater = context.getLayoutInflater();
            // With a non-null root, inflate attaches the layout to it and returns that root; if
            // the activity has no view with that id, the layout is inflated on its own.
            View layout = inflater.inflate(R.layout.user_toast_diaplay, (ViewGroup) context.findViewById(R.id.custom_toast_layout));

            // set a message
            TextView text = (TextView) layout.findViewById(R.id.custom_toast_message);
            text.setText(message);

            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_LONG);
            // Shown near the bottom, centred horizontally and raised by 100 pixels.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 100);
            toast.setView(layout);
            toast.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

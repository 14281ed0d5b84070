/*
 * Small Android UI helpers: activity transition animations, font loading from assets, toasts, soft
 * keyboard control, a check for null or "null" text, a network check and an alert dialog.
 * checkNetworkConnection uses showAlertDialog to tell the user when no network is connected, and
 * that dialog can finish the activity.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;

public class UiUtils {


    public static void transitionForward(Activity activity) {
        // overridePendingTransition takes effect only when called right after startActivity or
        // finish.
        activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    public static void transitionBack(Activity activity) {
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    public static Typeface loadTypeface(String typeFacePath, Context context) {
        // The path is relative to the assets folder, as with the font paths in AppConstants.
        return Typeface.createFromAsset(context.getAssets(), typeFacePath);
    }

    public static void showToast(Context context, String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window for this to hide
        // anything.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isNullOrEmpty(CharSequence str) {
        // True for null, "" and the text "null" in any case, such as "NULL"; a string of spaces
        // counts as non-empty.
        return TextUtils.isEmpty(str) || str.toString().equalsIgnoreCase("null");
    }

    // Returns whether wifi or mobile data is connected; when not, optionally shows an alert
    // that may close the activity on OK
    public static boolean checkNetworkConnection(final Context context, final boolean showDialog, final boolean exit_on_ok) {
        // Both flags stay false unless the check below finds a network, so a null manager counts
        // as offline.
        boolean HaveConnectedWifi = false;
        boolean HaveConnectedMobile = false;

        if (context != null) {

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                boolean wifiAvailable = wifiInfo != null && wifiInfo.isAvailable();
                boolean mobileAvailable = mobileInfo != null && mobileInfo.isAvailable();
                // When neither network type is available, both flags stay false; otherwise a
                // network that is still connecting also counts as connected.
                if (!wifiAvailable && (mobileInfo == null || !mobileInfo.isAvailable()) && !mobileAvailable) {
                    HaveConnectedWifi = false;
                    HaveConnectedMobile = false;
                } else {
                    HaveConnectedWifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
                    HaveConnectedMobile = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
                }
            }
            // Applied to the context on every call with a non-null context, before the result is
            // known.
            context.setTheme(R.style.AppTheme);
            if (!HaveConnectedWifi && !HaveConnectedMobile) {
                if(showDialog) {
                    Log.v("TAG", "context : " + context.toString());
                    // The dialog needs an activity and runs on that activity's UI thread, so a
                    // caller on a worker thread can use this method; it returns false at once
                    // without waiting for the user.
                    if (context instanceof Activity) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showAlertDialog((Activity) context, context.getString(R.string.app_name), context.getString(R.string.network_alert), exit_on_ok);
                            }
                        });
                    }
                }
                return false;
            }
            return true;
        }
        // A null context reports no connection and shows nothing.
        return false;
    }

    public static void showKeyboard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }


    public static void showAlertDialog(final Activity activity, String title, String message, final boolean exit_on_ok) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle(title);

        alertDialogBuilder.setMessage(message);
        // Back presses and outside touches don't close it; only OK does, and then it finishes the
        // activity when exit_on_ok is true.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (exit_on_ok) {
                    activity.finish();
                }
            }
        }).show();
    }

}

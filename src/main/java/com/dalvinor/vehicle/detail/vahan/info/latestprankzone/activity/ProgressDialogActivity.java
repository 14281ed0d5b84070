/*
 * Keeps one non-cancelable progress dialog in a static field, so any activity can show and hide it
 * through the two static methods; each instance also wraps its base context with ViewPump.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ProgressDialogActivity extends AppCompatActivity {

    public static ProgressDialog progressDialog;

    /**
     * Builds a new dialog for the given activity each time. A dialog already showing is dismissed
     * first only if the activity is non-null and not finishing. Errors while building or showing
     * are printed and swallowed.
     */
    public static void showProgress(Activity activity, String progressText) {
        if (activity != null && !activity.isFinishing() && (progressDialog != null && progressDialog.isShowing())) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        try {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(progressText);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no dialog is showing. Otherwise it dismisses the dialog and clears the
     * field.
     */
    public static void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}

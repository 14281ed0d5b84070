/*
 * Runs the app's home screen, which has four buttons, ads and two dialogs driven by server values.
 * Start and Privacy first show an interstitial and navigate from its close callback. Start opens
 * SelectionActivity for a result, and an OK result brings up the smiley rating popup when the rate
 * preference is set. At creation, if the user-dialog flag is set, checkForUpdates reads server
 * values through PreferenceHelper and may show an update or promotion dialog. Each resume reloads
 * the interstitial and the native ad. ratePopup and updateDialog hold the open window and return
 * to null when it closes.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.ads.NativeAdLayout;
import com.hsalf.smilerating.SmileRating;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AdConfig;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.MoreAppItem;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AdHelper;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.PreferenceHelper;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.UiUtils;
import ads.sdk.manager.InterstitialAd;
import ads.sdk.manager.NativeAdManager;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends ProgressDialogActivity {
    /**
     * Root of the native ad block: loadCachedNativeAd makes it visible when an ad loads and hides
     * it when the ad fails or closes.
     */
    View selectionView;
    /**
     * This and adPlaceholder are both handed to NativeAdManager.showNativeAd as the views the
     * native ad is drawn into.
     */
    NativeAdLayout nativeAdContainer;
    FrameLayout adPlaceholder;
    /**
     * Set to this in onCreate before initViews runs, because the click listener, the ad calls and
     * checkForUpdates all use it as their Context.
     */
    private Activity activity;
    private LinearLayout rateLayout, shareLayout;
    private LinearLayout bannerLayout, rateButtonLayout, shareButtonLayout, privacyLayout;
    private TextView startView;
    /**
     * Request code for SelectionActivity; onActivityResult compares against it to decide whether
     * to offer the rate popup.
     */
    private int requestCode = 1000;
    /**
     * Non-null only while the rate popup is showing, because every dismiss path sets it back to
     * null; the handlers check it so that a second tap after dismissal does nothing.
     */
    private PopupWindow ratePopup = null;
    /**
     * Set once an installed package matches the promoted one; nothing in this class resets it, so
     * a later checkForUpdates on the same instance returns early at that point.
     */
    boolean appInstalled = false;
    private String appName = "";
    /**
     * Holds the update or promotion dialog while it is open; the close and download handlers
     * dismiss it and set it back to null.
     */
    private Dialog updateDialog = null;
    private String updateText = "";


    /**
     * Compares the server version code stored in preferences with this build's versionCode, then
     * shows either an update prompt for this app's store page or a promotion dialog for the
     * configured URL. Server texts that come back empty are replaced by string resources first.
     */
    private void checkForUpdates() {
        // The stored value is parsed as an int; a non-numeric string makes Integer.valueOf throw
        // NumberFormatException, which propagates out of this method.
        int newVersion = Integer.valueOf(PreferenceHelper.getStringOrDeveloperName(AppConstants.appVersionCodeKey));
        // Stays 0 if the package lookup fails, so any positive server version then counts as
        // newer; for example, newVersion 5 against 0 shows the update prompt.
        int currentVersionCode = 0;
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            currentVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e("26/6 chkUpdates--->", newVersion + "  = " + currentVersionCode);

        appName = PreferenceHelper.getStringOrDeveloperName(AppConstants.userDialogTextKey);
        updateText = PreferenceHelper.getStringOrDeveloperName(AppConstants.userDialogUpdateTextKey);
        final String imageUrl = PreferenceHelper.getStringOrDeveloperName(AppConstants.userDialogImageKey);
        String isPlayStore = PreferenceHelper.getStringOrDeveloperName(AppConstants.isPlayStoreKey);
        // Read as "" when the server sent none, so the promotion check below stops there.
        final String url = PreferenceHelper.getStringOrEmpty(AppConstants.userDialogUrlKey);
        downloadLabel = PreferenceHelper.getStringOrDeveloperName(AppConstants.userDialogButtonKey);
        // Each of these three values falls back to a string resource when it is empty.
        if (updateText.equalsIgnoreCase("")) {
            updateText = getString(R.string.An_update);
        }
        if (appName.equalsIgnoreCase("")) {
            appName = getString(R.string.app_name);
        }
        if (downloadLabel.equalsIgnoreCase("")) {
            downloadLabel = getString(R.string.download);
        }
        // The update path passes dialogType "IsUpdate" and no image, and its button opens
        // playStoreUrl followed by this app's package name. initViews already calls this method on
        // the UI thread, so runOnUiThread runs the Runnable at once.
        if (currentVersionCode < newVersion) {
            Runnable runnable = new Runnable() {
                public void run() {
                    // executed on UI thread
                    showUpdateDialog("IsUpdate", updateText, "", getString(R.string.update), AppConstants.playStoreUrl + getPackageName());
                }
            };
            runOnUiThread(runnable);
        } else {
            // Any value other than "0" shows the promotion only when its app is not yet installed;
            // with "0" the dialog is shown for any non-empty URL and the installed check is
            // skipped.
            if (!isPlayStore.equals("0")) {
                if (url.equalsIgnoreCase("")) {
                    return;
                }
                List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
                Log.e("chkUpdates--->", "is upto date");
                // Takes the URL from index 46 onward as the package name to look for; a URL of
                // exactly 46 characters gives an empty name, and a shorter one throws
                // StringIndexOutOfBoundsException.
                String promoPackageName = url.substring(46);
                // Linear scan of the installed packages that stops at the first exact match.
                for (int i = 0; i < packages.size(); i++) {
                    PackageInfo packageInfo = packages.get(i);
                    if (promoPackageName.equals(packageInfo.packageName)) {
                        appInstalled = true;
                        break;
                    }
                }
                if (appInstalled) {
                    return;
                }

                Log.e("chkUpdates--->", "is not install app");

                Runnable runnable = new Runnable() {
                    public void run() {
                        // executed on UI thread
                        showUpdateDialog("IsNotUpdate", appName, imageUrl, downloadLabel, url);
                    }
                };
                runOnUiThread(runnable);
            } else {
                Log.e("chkUpdates--->", "Is Open Youtube or Link");

                if (url.equalsIgnoreCase("")) {
                    return;
                }
                Runnable runnable = new Runnable() {
                    public void run() {
                        // executed on UI thread
                        showUpdateDialog("IsNotUpdate", appName, imageUrl, downloadLabel, url);
                    }
                };
                runOnUiThread(runnable);
            }
        }

    }


    /**
     * Looks up the home views, attaches mainClickListener to four of them and finds the native ad
     * slots, then runs checkForUpdates when the user-dialog preference is true. mainClickListener
     * is set by a field initializer, so it is already non-null when onCreate calls this.
     */
    private void initViews() {
        startView = (TextView) findViewById(R.id.ivHomeStart);
        rateLayout = (LinearLayout) findViewById(R.id.ivHomeRate);
        shareLayout = (LinearLayout) findViewById(R.id.ivHomeShareApp);
        // rateButtonLayout and shareButtonLayout refer to the same views as rateLayout and
        // shareLayout; only the latter two get the listener.
        rateButtonLayout = (LinearLayout) findViewById(R.id.ivHomeRate);
        bannerLayout = (LinearLayout) findViewById(R.id.llBanner);
        shareButtonLayout = (LinearLayout) findViewById(R.id.ivHomeShareApp);
        privacyLayout = (LinearLayout) findViewById(R.id.llPrivacy);
        startView.setOnClickListener(mainClickListener);
        rateLayout.setOnClickListener(mainClickListener);
        shareLayout.setOnClickListener(mainClickListener);

        privacyLayout.setOnClickListener(mainClickListener);

        // The two ad views are searched inside llMainSelection, so activity_home must place them
        // under it.
        selectionView = findViewById(R.id.llMainSelection);
        nativeAdContainer = selectionView.findViewById(R.id.native_ad_container);
        adPlaceholder = selectionView.findViewById(R.id.fl_adplaceholder);


        if (PreferenceHelper.getBoolean(AppConstants.isUserDialogKey)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkForUpdates();
                }
            });
        }
    }

    /**
     * Loads a native ad and shows it once it has loaded.
     */

    private void showNativeAd() {
        // The "native_ad" key selects the account type and ad id. A successful load hands off to
        // loadCachedNativeAd, which does the drawing, while failure and close only log.
        AdConfig adConfig = AdHelper.getNativeAd("native_ad");
        NativeAdManager.getInstance().preloadNativeAd(activity, adConfig.getAccountType(),
                adConfig.getAdsId(), new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onAdClosed() {
                        Log.e(" Ads Exit Dlg ==>", "Close fb Yes");
                    }

                    @Override
                    public void onAdFailed(String errorMsg) {
                        Log.e("ads Exit Dlg==>", "" + errorMsg);
                    }

                    @Override
                    public void onAdLoaded(String successMsg) {
                        Log.e("ads Exit Dlg==>", "" + successMsg);
                        loadCachedNativeAd();
                    }
                }, 3);
    }

    /**
     * This method will show native ads
     */

    private void loadCachedNativeAd() {
        // Draws the ad into nativeAdContainer and adPlaceholder and drives selectionView's
        // visibility: VISIBLE on load, GONE on failure or close, so an empty block takes no layout
        // space.
        AdConfig adConfig = AdHelper.getNativeAd("native_ad");
        NativeAdManager.getInstance().showNativeAd(activity, adConfig.getAccountType(), 1,
                new NativeAdManager.NativeAdListener() {
                    @Override
                    public void onAdClosed() {
                        selectionView.setVisibility(View.GONE);
                        Log.e("ads Resmeg ==>", "Close fb Yes");

                    }

                    @Override
                    public void onAdFailed(String errorMsg) {
                        selectionView.setVisibility(View.GONE);
                        Log.e("ads Display Nativ Ads==>", "" + errorMsg);
                    }

                    @Override
                    public void onAdLoaded(String successMsg) {
                        Log.e("ads Display Nativ Ads==>", "" + successMsg);
                        selectionView.setVisibility(View.VISIBLE);
                    }
                }, nativeAdContainer, adPlaceholder);
    }

    /**
     * Handles clicks on the home screen buttons
     */
    private View.OnClickListener mainClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id. Start and Privacy both wait for the
            // interstitial's onAdClosed callback before navigating, so the next screen opens only
            // after that callback fires.
            int id = v.getId();
            if (id == R.id.testAd) {
                AppConstants.openPromoWebsite(activity);

            } else if (id == R.id.ivHomeStart) {
                AdConfig adConfig = AdHelper.getInterstitialAd("interstitial_ad");
                InterstitialAd.getInstance().showAd(activity, adConfig.getAccountType(), adConfig.getAdsId(), adConfig.getAccountNo(), new InterstitialAd.InterstitialListener() {
                    @Override
                    public void onAdClosed(String successMsg) {
                        Log.d("Ads Home ==> ", successMsg);
                        Intent intentMain = new Intent(activity, SelectionActivity.class);
                        // Started for a result with requestCode, so that onActivityResult can
                        // offer the rate popup when SelectionActivity returns RESULT_OK.
                        activity.startActivityForResult(intentMain, requestCode);
                    }

                }, true, true);

            } else if (id == R.id.ivHomeRate) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (id == R.id.ivHomeShareApp) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Shares plain text made of the message resource, a blank line and
                // AppConstants.tinyUrl; the chooser lets the user pick the target app.
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.show_video_message) + "\n\n" + AppConstants.tinyUrl);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.awesome_app_share_link));
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)));

            } else if (id == R.id.llPrivacy) {
                AdConfig adConfig = AdHelper.getInterstitialAd("interstitial_ad");
                InterstitialAd.getInstance().showAd(activity, adConfig.getAccountType(), adConfig.getAdsId(), adConfig.getAccountNo(), new InterstitialAd.InterstitialListener() {
                    @Override
                    public void onAdClosed(String successMsg) {
                        Log.d("Ads Home ==> ", successMsg);
                        Intent intent = new Intent(activity, PrivacyPolicy.class);
                        startActivity(intent);
                    }

                }, true, true);

            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back always opens TrendingAppsActivity and finishes this activity, so this screen does
        // not stay on the stack behind it.
        Intent i = new Intent(activity, TrendingAppsActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android throws if a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_home);
        // Assigned before initViews because checkForUpdates, which initViews can call, reads
        // activity.getPackageManager().
        activity = this;

        UiUtils.transitionBack(this);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Preloads the interstitial on every resume, so the Start and Privacy buttons have an ad
        // ready to show.
        AdConfig adConfig = AdHelper.getInterstitialAd("interstitial_ad");
        InterstitialAd.getInstance().loadAd(activity, adConfig.getAccountType(), adConfig.getAdsId(), adConfig.getAccountNo(), true);
        // Shows any ad already cached, then requests a fresh one; the fresh one's onAdLoaded shows
        // it again through loadCachedNativeAd.
        loadCachedNativeAd();
        showNativeAd();

    }

    /**
     * Builds a full-screen smiley rating popup. Terrible and bad only show a thank-you toast and
     * leave the popup open, while okay, good and great close it and open this app's store page.
     * Yes moves to the next developer in the list and opens a store search for that name, and No
     * just closes the popup.
     */
    private void showRateDialog() {
        try {
            // The inner try catches Exception; OutOfMemoryError is an Error, not an Exception, so
            // the outer try is what catches it.
            try {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                ViewGroup container = findViewById(R.id.ll_view);
                View layout = inflater.inflate(R.layout.dialog_rate_smile_apps, container, false);
                ratePopup = new PopupWindow();
                ratePopup.setContentView(layout);
                ratePopup.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
                ratePopup.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
                // Not focusable and not closed by touches outside it, so only a rating choice or
                // one of the two buttons can close it.
                ratePopup.setFocusable(false);
                ratePopup.setOutsideTouchable(false);
                ratePopup.setAnimationStyle(R.style.DialogAnimation);
                ratePopup.showAtLocation(layout, Gravity.CENTER, 0, 0);
                final TextView btnNo = (TextView) layout.findViewById(R.id.tvNo);
                final TextView btnYes = (TextView) layout.findViewById(R.id.tvYes);
                final TextView tvSmileMessage = (TextView) layout.findViewById(R.id.tvRateMessage);


                SmileRating ratingView = (SmileRating) layout.findViewById(R.id.ratingView);
                // The font is loaded from assets on each call; if the file is absent,
                // createFromAsset throws and the inner catch logs it.
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/bookman_old_regular.otf");
                ratingView.setTypeface(typeface);


                ratingView.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onSmileySelected(int level, boolean reselected) {
                        switch (level) {
                            case SmileRating.TERRIBLE:
                            /*user selects TERRIBLE*/
                                Log.i("FaceBook Advertising  smile rat", "TERRIBLE");
                                AppConstants.showCustomToast(activity, getString(R.string.thnx_review_smile));
                                break;
                            case SmileRating.BAD:
                            /*user selects BAD*/

                                AppConstants.showCustomToast(activity, getString(R.string.thnx_review_smile));
                                Log.i("FaceBook Advertising  smile rat", "BAD");
                                break;
                            case SmileRating.OKAY:
                            /*user selects OKAY*/
                                Log.i("FaceBook Advertising  smile rat", "Okay");
                                // The isShowing check lets the store page open only once, even if
                                // the listener fires again after the popup has been dismissed and
                                // ratePopup set to null.
                                if (ratePopup != null && ratePopup.isShowing()) {
                                    ratePopup.dismiss();
                                    ratePopup = null;
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.playStoreUrl + "com.dalvinor.vehicle.detail.vahan.info.latestprankzone")));
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                break;
                            case SmileRating.GOOD:
                            /*user selects GOOD*/
                                if (ratePopup != null && ratePopup.isShowing()) {
                                    ratePopup.dismiss();
                                    ratePopup = null;
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.playStoreUrl + "com.dalvinor.vehicle.detail.vahan.info.latestprankzone")));
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                Log.i("FaceBook Advertising  smile rat", "GOOD");
                                break;
                            case SmileRating.GREAT:
                            /*user selects GREAT*/
                                Log.i("FaceBook Advertising  smile rat", "Great");
                                if (ratePopup != null && ratePopup.isShowing()) {
                                    ratePopup.dismiss();
                                    ratePopup = null;
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.playStoreUrl + "com.dalvinor.vehicle.detail.vahan.info.latestprankzone")));
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                break;
                            case SmileRating.NONE:
                            /*user hasn't selected yet*/
                                break;
                        }
                    }
                });
                // A value equal to the developer_name resource, or an empty one, counts as unset
                // and shows the default message resource instead.
                String rateText = PreferenceHelper.getStringOrDeveloperName(AppConstants.rateTextKey);
                if (rateText.equalsIgnoreCase(getString(R.string.developer_name)) || UiUtils.isNullOrEmpty(rateText)) {
                    tvSmileMessage.setText(getString(R.string.dialog_rate_message));
                } else {
                    tvSmileMessage.setText(rateText);
                }
                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ratePopup != null && ratePopup.isShowing()) {
                            ratePopup.dismiss();
                            ratePopup = null;
                        }

                    }
                });

                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (ratePopup != null && ratePopup.isShowing()) {
                            ratePopup.dismiss();
                            ratePopup = null;

                            // Advances the static AppConstants.selectedIndex through the developer
                            // list in a loop. With 3 entries and a start of -1, taps use entries
                            // 0, 1 and 2, and the tap that uses 2 resets the index to -1 so the
                            // next tap uses 0. If the index is already at or past size, the else
                            // branch restarts at 0; with an empty list the key stays unchanged.
                            ArrayList<MoreAppItem> moreAppItems = AppConstants.loadDeveloperList();
                            int size = moreAppItems.size();
                            if (size > 0) {
                                if (++AppConstants.selectedIndex < size) {
                                    AppConstants.developerNameKey = moreAppItems.get(AppConstants.selectedIndex).getDeveloperName();
                                    if (AppConstants.selectedIndex >= size - 1) {
                                        AppConstants.selectedIndex = -1;
                                    }
                                } else {
                                    AppConstants.selectedIndex = -1;
                                    if (++AppConstants.selectedIndex < size) {
                                        AppConstants.developerNameKey = moreAppItems.get(AppConstants.selectedIndex).getDeveloperName();
                                    }
                                }
                            }
                            // The literal "developer_name" is replaced by the string resource
                            // before it goes into the search URL.
                            if (AppConstants.developerNameKey.equalsIgnoreCase("developer_name")) {
                                AppConstants.developerNameKey = getString(R.string.developer_name);
                            }
                            try {
                                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.marketSearchUrl + AppConstants.developerNameKey));
                                startActivity(myAppLinkToMarket);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (OutOfMemoryError outOfMemoryError) {
            Log.e("OutOfMemoryError", "OutOfMemoryError");
        }

    }

    //====================================Update Application/Share Dialog===================================

    private String downloadLabel = "";

    /**
     * Builds the full-screen update or promotion dialog and shows it. dialogType is only logged,
     * since the two cases differ only in the text, image, label and URL passed in. The
     * downloadLabel parameter shadows the field of the same name.
     */
    private void showUpdateDialog(String dialogType, String userDialogText, String userDialogImage, String downloadLabel, final String clickUrl) {
        Log.e("Chk==>", dialogType + "\n User Text ==>" + userDialogText +
                "\n UserImageUrl  ==>" + userDialogImage + "\n userDialogBtn  ==>" + downloadLabel +
                "\n ClickUrl ==>" + clickUrl);

        try {
            try {
                // Kept in the field so the close and download handlers can dismiss it and then
                // null it.
                updateDialog = new Dialog(this.activity, R.style.DialogTheme);
                updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                updateDialog.getWindow().setBackgroundDrawable(null);
                updateDialog.setContentView(R.layout.dialog_update_apps_link);
                updateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                updateDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;


                final ImageView userImageView = updateDialog.findViewById(R.id.ivUserImage);
                TextView userDialogTxtView = updateDialog.findViewById(R.id.tvDescription);
                TextView downloadTextView = updateDialog.findViewById(R.id.tvDownload);
                RelativeLayout close = updateDialog.findViewById(R.id.rlClose);

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (updateDialog != null && updateDialog.isShowing()) {
                            updateDialog.dismiss();
                            updateDialog = null;
                        }
                    }
                });

                // Null or empty text and label leave whatever the layout sets on those views.
                if (userDialogText != null && !userDialogText.equalsIgnoreCase("")) {
                    userDialogTxtView.setText(userDialogText);
                }

                if (downloadLabel != null && !downloadLabel.equalsIgnoreCase("")) {
                    downloadTextView.setText(downloadLabel);
                }

                if (userDialogImage != null && !userDialogImage.equalsIgnoreCase("")) {
                    // Glide delivers the bitmap through the target's callback, which may come
                    // after show(), so the dialog can appear before its image does.
                    Glide.with(this.activity).asBitmap().load(userDialogImage).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            userImageView.setImageBitmap(resource);

                        }
                    });
                }

                downloadTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (updateDialog != null && updateDialog.isShowing()) {
                            updateDialog.dismiss();
                            updateDialog = null;

                            // The URL opens only if the dialog was still showing, so a repeated
                            // tap after dismissal does nothing.
                            openUrl(clickUrl);
                        }
                    }
                });

                updateDialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (OutOfMemoryError outOfMemoryError) {
            Log.e("OutOfMemoryError", "OutOfMemoryError");
        }

    }

    /**
     * Opens a URL with a view intent in a new task.
     */
    private void openUrl(String link) {
        // FLAG_ACTIVITY_NEW_TASK starts the target in its own task; only OutOfMemoryError is
        // caught in this method.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (OutOfMemoryError outOfMemoryError) {
            Log.e("OutOfMemoryError", "OutOfMemoryError");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The requestCode parameter shadows the field, hence this.requestCode. Results from other
        // requests, and results other than RESULT_OK, are ignored.
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The extra is only logged; whether the rate popup appears depends solely on the
                // isRateDialogKey preference.
                String result = data.getStringExtra(AppConstants.isBackListKey);
                Log.e("IsBack Useer", result);

                if (PreferenceHelper.getBoolean(AppConstants.isRateDialogKey)) {
                    Log.e("Preferences Useer", "" + PreferenceHelper.getBoolean(AppConstants.isRateDialogKey));
                    Runnable runnable = new Runnable() {
                        public void run() {
                            // executed on UI thread
                            showRateDialog();
                        }
                    };
                    // onActivityResult already runs on the main thread, so runOnUiThread calls
                    // showRateDialog at once.
                    runOnUiThread(runnable);
                } else {
                    Log.e("Preferences Fail", "" + PreferenceHelper.getBoolean(AppConstants.isRateDialogKey));
                }
            }
        }

    }
}

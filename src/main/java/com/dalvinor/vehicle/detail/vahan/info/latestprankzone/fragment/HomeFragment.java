/*
 * Shows a home screen built from the shared category list AppConstants.faqList: a list of every
 * category and a page slider of the first category's apps that carry a banner link. onCreateView
 * inflates the layout, binds the views, wraps the shared list in an AppHubAdapter and fills
 * bannerItems for the slider. onResume runs after it and uses the views and adapter it set up,
 * re-marking every app as installed or not from the device's installed packages before refreshing
 * the list. A tap on the banner area goes through bannerClickListener to openLink, which reads
 * bannerItems and the pager's current page.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pixelcan.inkpageindicator.InkPageIndicator;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter2.AppHubAdapter;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter2.SliderAdapter;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AppCategory;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AppItem;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    private FrameLayout viewPagerContainer;
    private LinearLayout firstBanner;
    private TextView emptyText;

    private LinearLayout fragmentHome;
    private RecyclerView recyclerView;

    /**
     * Created in onCreateView only when faqList has entries; onResume notifies it after changing
     * install flags on the same AppItem objects the adapter holds.
     */
    private AppHubAdapter appListAdapter;

    /**
     * Apps of the first category whose banner link is non-empty, in list order; the slider adapter
     * and the click listener both index into this one list.
     */
    private ArrayList<AppItem> bannerItems;

    private InkPageIndicator indicator;
    private ViewPager viewPager;
    private SliderAdapter bannerAdapter;
    private Context context;


    /**
     * Opens the Play Store page for the slider page now showing. The pager's adapter is built from
     * bannerItems, so the current page index is a valid index into bannerItems.
     */
    private View.OnClickListener bannerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String link = "";
            // When no item has a banner, the tap falls back to this app's own store page, built
            // from the same URL prefix.
            if(bannerItems.size()>0) {
                String packageName = bannerItems.get(viewPager.getCurrentItem()).getPackageName();
                // The link is the store URL prefix followed directly by the package name, so the
                // prefix must end where a package name belongs.
                link = AppConstants.playStoreUrl + packageName;
            }else {
                link = AppConstants.playStoreUrl + "com.dalvinor.vehicle.detail.vahan.info.latestprankzone";
            }
            openLink(link);
        }
    };


    /**
     * FLAG_ACTIVITY_NEW_TASK lets the view intent start from any context. A failure, such as no app
     * for the link, is printed and swallowed, so a bad link does not end the fragment.
     */
    private void openLink(String link) {


        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(final boolean visible) {
        super.setUserVisibleHint(visible);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the fragment, so an app installed or removed from the store page
        // shows its new state when the user comes back.
        if(AppConstants.faqList!=null && AppConstants.faqList.size()>0) {
            emptyText.setVisibility(View.GONE);

            // The list shows every category, so each one's flags are refreshed.
            for (AppCategory category : AppConstants.faqList) {
                if(category.getApps()!=null && category.getApps().size()>0){
                    for(int i=0;i<category.getApps().size();i++){
                        String packageName = category.getApps().get(i).getPackageName();
                        // Flags 0 asks for basic PackageInfo of each installed package; only
                        // packageName is compared below.
                        List<PackageInfo> packages = getActivity().getPackageManager().getInstalledPackages(0);
                        // Mark whether the app is already installed on the device
                        boolean installed = false;
                        // Linear search that stops at the first equal name; a name not found
                        // anywhere leaves installed false.
                        for (int j = 0; j < packages.size(); j++) {
                            if (packageName.equals(packages.get(j).packageName)) {
                                installed = true;
                                break;
                            }
                        }

                        // Both branches write the flag, so an app removed since the last resume
                        // goes back to not installed.
                        if (installed) {
                            category.getApps().get(i).setInstalled(true);
                        } else {
                            category.getApps().get(i).setInstalled(false);
                        }
                        Log.e("AppLink", category.getApps().get(i).getPackageName());

                        // A full data-set notify makes every visible row re-read its installed
                        // flag.
                        appListAdapter.notifyDataSetChanged();

                    }
                }
            }

        }else {
            // Shown when the shared list is null or empty, in which case no flag refresh runs.
            emptyText.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_home_apphub, container, false);
        // Kept for building the SliderAdapter later in this method.
        context = getActivity();

        // A fresh list per created view, so the listener never reads items from an earlier view.
        bannerItems = new ArrayList<>();

        viewPager = (ViewPager) view.findViewById(R.id.vpSlide);

        indicator = (InkPageIndicator) view.findViewById(R.id.indicator);

        recyclerView = (RecyclerView) view.findViewById(R.id.rvHome);
        firstBanner= (LinearLayout)view.findViewById(R.id.llFirstBanner);
        fragmentHome = (LinearLayout) view.findViewById(R.id.llFragmentHome);
        emptyText = (TextView) view.findViewById(R.id.tvHomeEmpty);
        viewPagerContainer = (FrameLayout) view.findViewById(R.id.flMainViewPager);

        // Taps go to the banner container as a whole; the listener works out which page is
        // showing.
        firstBanner.setOnClickListener(bannerClickListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // The TITLE argument is only logged here; neither the list nor the slider depends on it.
        Log.e("Selected first", getArguments().getString("TITLE"));

        if(AppConstants.faqList!=null && AppConstants.faqList.size()>0) {
            emptyText.setVisibility(View.GONE);


            appListAdapter = new AppHubAdapter(getActivity(), AppConstants.faqList);
            recyclerView.setAdapter(appListAdapter);

            bannerItems.clear();

            // Only items with a banner go into the slider
            if (AppConstants.faqList.get(0).getApps().size() > 0) {
                for (int i = 0; i < AppConstants.faqList.get(0).getApps().size(); i++) {
                    String link = AppConstants.faqList.get(0).getApps().get(i).getBanner();
                    if (link != null && !link.equalsIgnoreCase("")) {
                        bannerItems.add(AppConstants.faqList.get(0).getApps().get(i));
                    }
                }
                if (bannerItems != null && bannerItems.size() > 0) {
                    viewPagerContainer.setVisibility(View.VISIBLE);
                    bannerAdapter = new SliderAdapter(context, bannerItems);
                    viewPager.setAdapter(bannerAdapter);
                    // The indicator is attached after the adapter is set, so it sees the page
                    // count.
                    indicator.setViewPager(viewPager);
                } else {
                    viewPagerContainer.setVisibility(View.GONE);
                }

            }


            appListAdapter.notifyDataSetChanged();
        }else {
            emptyText.setVisibility(View.VISIBLE);
        }

        return view;
    }
}

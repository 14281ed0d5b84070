/*
 * Shows the apps of one category from the shared list AppConstants.noticeList, picked by matching
 * the TITLE argument against category titles without regard to case. onCreateView copies that
 * category's apps into subCategories, sends the first three to a three-column grid and the rest to
 * a vertical list, and also puts any app with a banner link into a page slider. The grid, list and
 * slider lists hold the same AppItem objects as subCategories, so when onResume re-marks each app
 * as installed or not, both adapters show the change after a notify. Grid and list taps arrive
 * through onLinkSelected, banner taps through bannerClickListener, and both end in openLink.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pixelcan.inkpageindicator.InkPageIndicator;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter2.LogoAdapter;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter2.SliderAdapter;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.adapter2.VerticalAdapter;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AppItem;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryFragment extends Fragment implements LogoAdapter.OnAppClickListener, VerticalAdapter.OnVerticalClickListener {

    private RecyclerView horizontalRecycler;
    private RecyclerView verticalRecycler;
    private LinearLayout downloadSliderLayout;

    private LinearLayout fragmentLayout;
    private TextView titleText;

    private LogoAdapter gridAdapter;
    private VerticalAdapter listAdapter;


    /**
     * Apps of the matched category in source order; the grid, list and slider lists share these
     * objects, so flags set on them reach all three.
     */
    private ArrayList<AppItem> subCategories;
    /**
     * Becomes true only when a category title equals the TITLE argument, ignoring case.
     */
    private boolean hasMatch = false;

    private ArrayList<AppItem> horizontalItems;
    private ArrayList<AppItem> verticalItems;
    private ArrayList<AppItem> bannerItems;

    private InkPageIndicator indicator;
    private ViewPager viewPager;
    private FrameLayout sliderContainer;
    private SliderAdapter bannerAdapter;
    private Context context;


    private View.OnClickListener bannerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String link = "";

            // With no banner items the tap opens this app's own store page, using the same URL
            // prefix as a normal banner.
            if(bannerItems.size()>0) {
                String packageName = bannerItems.get(viewPager.getCurrentItem()).getPackageName();
                link = AppConstants.playStoreUrl + packageName;
            }else {
                link = AppConstants.playStoreUrl + "com.dalvinor.vehicle.detail.vahan.info.latestprankzone";
            }
            openLink(link);

        }
    };


    /**
     * With no app for the link, the failure is printed and the tap does nothing.
     */
    private void openLink(String link) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }


    }

    @Override
    public void setUserVisibleHint(final boolean visible) {
        super.setUserVisibleHint(visible);
    }


    @Override
    public void onResume() {
        super.onResume();
        // When the shared list is null or empty nothing is refreshed and, unlike the home screen,
        // no empty message is shown.
        if(AppConstants.noticeList != null && AppConstants.noticeList.size()>0) {

            // subCategories holds the shown category's own items, whose flags are the ones shown.
            if(subCategories != null && subCategories.size()>0){

                for(int i=0;i<subCategories.size();i++){
                    String packageName = subCategories.get(i).getPackageName();
                    // Flags 0 asks for basic PackageInfo of each installed package; only
                    // packageName is compared.
                    List<PackageInfo> packages = getActivity().getPackageManager().getInstalledPackages(0);
                    // Mark whether the app is already installed on the device
                    boolean installed = false;
                    for (int j = 0; j < packages.size(); j++) {
                        if (packageName.equals(packages.get(j).packageName)) {
                            installed = true;
                            break;
                        }
                    }

                    // Both branches write the flag, so an app removed since the last resume goes
                    // back to not installed.
                    if (installed) {
                        subCategories.get(i).setInstalled(true);
                    } else {
                        subCategories.get(i).setInstalled(false);
                    }
                    Log.e("AppLink", subCategories.get(i).getPackageName());
                    // Either adapter can be null: the grid one when the category has no apps, the
                    // list one when it has three or fewer, hence the checks.
                    if (gridAdapter != null)
                        gridAdapter.notifyDataSetChanged();
                    if (listAdapter != null)
                        listAdapter.notifyDataSetChanged();
                }
            }

        }

    }


    @Override
    public void onLinkSelected(String link) {
        Log.e("adsclick", link);
        openLink(link);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_two_apphub, container, false);
        context = getActivity();
        // Fresh lists per created view, so a recreated view starts from empty lists rather than
        // the last one's items.
        subCategories = new ArrayList<>();

        horizontalItems = new ArrayList<>();
        verticalItems = new ArrayList<>();
        bannerItems = new ArrayList<>();

        viewPager = (ViewPager) view.findViewById(R.id.vpSlide);

        indicator = (InkPageIndicator) view.findViewById(R.id.indicator);

        horizontalRecycler = (RecyclerView) view.findViewById(R.id.rvFragmentTwoHorizontal);
        verticalRecycler = (RecyclerView) view.findViewById(R.id.rvFragmentTwoVertical);
        downloadSliderLayout = (LinearLayout) view.findViewById(R.id.llDownloadSlider);
        fragmentLayout = (LinearLayout) view.findViewById(R.id.llFragmentTwo);
        titleText = (TextView) view.findViewById(R.id.tvFragmentTwo);
        sliderContainer = (FrameLayout) view.findViewById(R.id.flViewPagerSecond);

        downloadSliderLayout.setOnClickListener(bannerClickListener);

        // Three columns, matching the three apps the split below places in the grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);

        horizontalRecycler.setLayoutManager(gridLayoutManager);
        horizontalRecycler.setItemAnimator(new DefaultItemAnimator());
        horizontalRecycler.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        verticalRecycler.setLayoutManager(layoutManager);
        verticalRecycler.setItemAnimator(new DefaultItemAnimator());
        verticalRecycler.setHasFixedSize(true);


        // Reset so a recreated view has to find its category again.
        hasMatch = false;

        Bundle args = getArguments();

        if (AppConstants.noticeList != null && AppConstants.noticeList.size() > 0) {
            String title = args.getString("TITLE");

            subCategories.clear();

            // Stops at the first matching title: with categories "Games" and "games", TITLE
            // "GAMES" takes only the earlier "Games". A null TITLE matches nothing, since
            // equalsIgnoreCase(null) returns false.
            for (int i = 0; i < AppConstants.noticeList.size(); i++) {
                String subTitle = AppConstants.noticeList.get(i).getTitle();
                if (subTitle != null && subTitle.equalsIgnoreCase(title) ) {
                    // A matching category with no apps still counts as a match and leaves
                    // subCategories empty, so no adapters are built.
                    if (AppConstants.noticeList.get(i).getApps().size() > 0) {
                        subCategories.addAll(AppConstants.noticeList.get(i).getApps());
                    }
                    hasMatch = true;
                    break;
                }
            }


            if (hasMatch) {

                Log.e("'subCategories", subCategories.size() + "");

                // Split the apps into grid, list and slider items

                horizontalItems.clear();
                verticalItems.clear();
                bannerItems.clear();

                if (subCategories.size() > 0) {

                    for (int i = 0; i < subCategories.size(); i++) {
                        // Indices 0 to 2 go to the grid and the rest to the list: with five apps,
                        // items 0 to 2 fill the grid and items 3 and 4 the list. Banner membership
                        // is checked on its own below, so an app can sit in the slider as well.
                        if (i == 0 || i == 1 || i == 2) {
                            horizontalItems.add(subCategories.get(i));

                        } else {
                            verticalItems.add(subCategories.get(i));
                        }
                        if (subCategories.get(i).getBanner() != null && !subCategories.get(i).getBanner().equalsIgnoreCase("")) {
                            bannerItems.add(subCategories.get(i));
                        }
                    }

                    // Adapters are built only for non-empty parts; an empty part keeps no adapter
                    // and its RecyclerView stays empty.
                    if (horizontalItems.size() > 0) {
                        gridAdapter = new LogoAdapter(getActivity(), horizontalItems);
                        gridAdapter.setListener(this);
                        horizontalRecycler.setAdapter(gridAdapter);
                    }

                    if (verticalItems.size() > 0) {
                        listAdapter = new VerticalAdapter(getActivity(), verticalItems);
                        listAdapter.setListener(this);
                        verticalRecycler.setAdapter(listAdapter);
                    }


                    // The slider appears only when at least one app in the category has a banner
                    // link.
                    if (bannerItems != null && bannerItems.size() > 0) {
                        sliderContainer.setVisibility(View.VISIBLE);
                        bannerAdapter = new SliderAdapter(context, bannerItems);
                        viewPager.setAdapter(bannerAdapter);
                        indicator.setViewPager(viewPager);
                    } else {
                        sliderContainer.setVisibility(View.GONE);
                    }

                    // Same null checks as in onResume, since either part may have been skipped
                    // above.
                    if (gridAdapter != null)
                        gridAdapter.notifyDataSetChanged();
                    if (listAdapter != null)
                        listAdapter.notifyDataSetChanged();


                }


            } else {
                // Logged when no category title matched; the grid, list and slider are then left
                // without adapters.
                Log.e("isFound", hasMatch + "Nullllll");
            }

        }


        // Reads the same TITLE argument used for matching, only to log it.
        Log.e("Selected", args.getString("TITLE"));

        return view;
    }
}

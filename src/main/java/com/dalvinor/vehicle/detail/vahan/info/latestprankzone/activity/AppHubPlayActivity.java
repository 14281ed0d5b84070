/*
 * Builds a swipeable tab screen whose first tab is always a HomeFragment titled "Home", followed
 * by one SubCategoryFragment per AppConstants.noticeList entry with a non-null title, each given
 * its title under the "TITLE" argument. Before the category tabs are added, every app in every
 * entry is flagged installed or not by comparing its package name, ignoring case, with the
 * packages the PackageManager reports. Tabs and pages are appended in pairs, so tab index and page
 * index name the same title, and two listeners keep the selected tab and visible page in step.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.fragment.HomeFragment;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.fragment.SubCategoryFragment;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class AppHubPlayActivity extends ProgressDialogActivity {

    /**
     * Public and static, so it can be reached from outside this activity; each onCreate replaces
     * it with the newly inflated pager.
     */
    public static ViewPager viewPager;
    private Activity activity;
    private TabLayout tabLayout;
    private TextView emptyText;
    private TabPagerAdapter pagerAdapter;
    private ImageButton backButton;
    private NestedScrollView scrollView;
    /**
     * Only clicks from ibtnBack are acted on; any other view id falls through the switch and does
     * nothing.
     */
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UiUtils.transitionForward(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_hub_play);
        activity = this;
        backButton = findViewById(R.id.ibtnBack);
        backButton.setOnClickListener(backClickListener);
        emptyText = findViewById(R.id.tvHistoryNotFound);
        tabLayout = findViewById(R.id.tlMain);
        viewPager = findViewById(R.id.vpMain);
        scrollView = findViewById(R.id.nsvMain);
        scrollView.setFillViewport(true);

        UiUtils.transitionBack(activity);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Selecting a tab moves the pager; selecting an already-selected tab reaches
        // onTabReselected, which is empty, so this listener and the page listener below do not
        // keep triggering each other.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Assumes a tab exists at every page position, which holds because tabs and pages
                // are only ever added together.
                tabLayout.getTabAt(position).select();
            }
        });
        PackageManager pm = getPackageManager();
        List<PackageInfo> packageList = pm.getInstalledPackages(0);
        // Clearing first makes the Home tab index 0, matching the Home fragment's adapter
        // position.
        tabLayout.removeAllTabs();
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("Home");
        tabLayout.addTab(tab);
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", "Home");
        Fragment homeFragment = new HomeFragment();
        homeFragment.setArguments(bundle);
        pagerAdapter.addFragment(homeFragment, "Home");
        viewPager.setAdapter(pagerAdapter);
        // With a null or empty list only the Home tab is shown.
        if (AppConstants.noticeList != null && AppConstants.noticeList.size() > 0) {
            // Mark each listed app as installed or not on this device
            for (int j = 0; j < AppConstants.noticeList.size(); j++) {
                Log.e("hOME Subcat", AppConstants.noticeList.get(j).getApps().size() + "");
                for (int k = 0; k < AppConstants.noticeList.get(j).getApps().size(); k++) {

                    String packageName = AppConstants.noticeList.get(j).getApps().get(k).getPackageName();
                    boolean installed = false;
                    for (int i = 0; i < packageList.size(); i++) {
                        String installedPackage = packageList.get(i).packageName;
                        Log.d("PlayStoreeUrls", packageName + " k");
                        // A null package name never matches, so that app is marked not installed;
                        // otherwise case is ignored, e.g. "Com.Foo.App" matches installed
                        // "com.foo.app".
                        if (packageName != null && packageName.equalsIgnoreCase(installedPackage)) {
                            installed = true;
                            break;
                        }
                    }
                    // Both branches write the flag, so a value left from an earlier pass over the
                    // shared list is always overwritten.
                    if (installed) {
                        AppConstants.noticeList.get(j).getApps().get(k).setInstalled(true);
                    } else {
                        AppConstants.noticeList.get(j).getApps().get(k).setInstalled(false);
                    }
                }
            }

            for (int i = 0; i < AppConstants.noticeList.size(); i++) {
                // Entries with a null title get neither tab nor page, so tab positions can differ
                // from list indices: if entry 0 has no title, entry 1 becomes tab 1, right after
                // Home.
                if (AppConstants.noticeList.get(i).getTitle() != null) {

                    tab = tabLayout.newTab();
                    tab.setText(AppConstants.noticeList.get(i).getTitle());
                    tabLayout.addTab(tab);
                    bundle = new Bundle();
                    Log.d("Stringtitles", AppConstants.noticeList.get(i).getTitle());
                    bundle.putString("TITLE", AppConstants.noticeList.get(i).getTitle());
                    Fragment subCategoryFragment = new SubCategoryFragment();
                    subCategoryFragment.setArguments(bundle);
                    pagerAdapter.addFragment(subCategoryFragment, AppConstants.noticeList.get(i).getTitle());
                    // Setting the adapter again after each addition makes the pager read the new
                    // page count.
                    viewPager.setAdapter(pagerAdapter);
                }


            }

        }
    }

    /**
     * Holds fragments and titles in two parallel lists; addFragment appends to both, so position i
     * yields the fragment and title added i-th, and an out-of-range position throws from List.get.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }
    }
}

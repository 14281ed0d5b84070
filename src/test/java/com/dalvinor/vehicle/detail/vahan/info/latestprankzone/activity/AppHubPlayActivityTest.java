/*
 * Drives AppHubPlayActivity under Robolectric, filling the static AppConstants lists before each
 * launch. faqList feeds the Home tab, one row per category. noticeList adds one tab per titled
 * category, and in this data the first three apps go to a horizontal grid and the rest to a
 * vertical list. Installed packages are faked with the shadow package manager. The tests check the
 * Open or Download labels, that those labels update on resume, and where the banner views link. An
 * @After hook empties both lists.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model.AppCategory;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AppConstants;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppHubPlayActivityTest {

    private static ArrayList<AppCategory> categories(String json) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // AppCategory objects rather than maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<AppCategory>>() {
        }.getType());
    }

    private static String app(String name) {
        // Package is com.example.<name> and the banner is empty; install uses the same package
        // names.
        return "{\"packageName\":\"com.example." + name + "\",\"name\":\"" + name + "\",\"banner\":\"\"}";
    }

    private static String text(RecyclerView list, int row, int id) {
        // getChildAt counts attached child views, which match adapter positions only while every
        // row fits and nothing has scrolled.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void install(Context context, String packageName) {
        // The package declares no activities, so an installed app has nothing to launch, which is
        // why the taps at the end of the first test start nothing.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @After
    public void clearLists() {
        // The lists are static, so entries would otherwise carry into the next test.
        AppConstants.noticeList.clear();
        AppConstants.faqList.clear();
    }

    @Test
    public void showsHomeAndOneTabPerTitledCategoryWithGridListAndInstalledApps() {
        Context context = RuntimeEnvironment.getApplication();
        AppConstants.faqList.addAll(categories("[{\"title\":\"Top picks\",\"apps\":[" + app("top") + "]},"
                + "{\"title\":\"New\",\"apps\":[" + app("fresh") + "]}]"));
        // The first category has no title, so it gets no tab; g5 has no banner.
        AppConstants.noticeList.addAll(categories("[{\"apps\":[]},{\"title\":\"Games\",\"apps\":[" + app("g1") + ","
                + app("g2") + "," + app("g3") + "," + app("g4") + ",{\"packageName\":\"com.example.g5\",\"name\":\"g5\"}]}]"));
        // g1 is the grid's first row and g4 the list's first row, so those rows must read Open.
        install(context, "com.example.g1");
        install(context, "com.example.g4");

        AppHubPlayActivity activity = Robolectric.buildActivity(AppHubPlayActivity.class,
                new Intent(context, AppHubPlayActivity.class)).setup().get();
        // Runs work the activity posted during setup, such as tab and adapter setup.
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.tlMain);
        // Home plus Games: the untitled first category gets no tab, so the count is 2, not 3.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals("Games", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vpMain)).getCurrentItem());
        // Lets the pager lay out the Games page before its lists are read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView home = activity.findViewById(R.id.rvHome);
        assertEquals(2, home.getChildCount());
        assertEquals("Top picks", text(home, 0, R.id.tvTitle));
        assertEquals("New", text(home, 1, R.id.tvTitle));

        RecyclerView grid = activity.findViewById(R.id.rvFragmentTwoHorizontal);
        RecyclerView list = activity.findViewById(R.id.rvFragmentTwoVertical);
        // The five Games apps split 3 + 2: g1 to g3 in the grid, g4 and g5 in the list.
        assertEquals(3, grid.getChildCount());
        assertEquals(2, list.getChildCount());
        assertEquals("g1", text(grid, 0, R.id.tvApplicationName));
        assertEquals("g3", text(grid, 2, R.id.tvApplicationName));
        assertEquals("g4", text(list, 0, R.id.tvAppName));
        assertEquals("g5", text(list, 1, R.id.tvAppName));
        // The installed g1 shows Open and the uninstalled g2 shows Download; the list repeats the
        // check under its own label id, tv_download.
        assertEquals("Open", text(grid, 0, R.id.tvDownload));
        assertEquals("Download", text(grid, 1, R.id.tvDownload));
        assertEquals("Open", text(list, 0, R.id.tv_download));
        assertEquals("Download", text(list, 1, R.id.tv_download));

        // g1 and g4 are installed without a launcher screen: tapping them opens nothing.
        grid.getChildAt(0).performClick();
        list.getChildAt(0).performClick();
        // Neither tap started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void appsInstalledMeanwhileShowOpenOnResumeInEveryCategory() {
        Context context = RuntimeEnvironment.getApplication();
        AppConstants.faqList.addAll(categories("[{\"title\":\"Top picks\",\"apps\":[" + app("top") + "]},"
                + "{\"title\":\"New\",\"apps\":[" + app("fresh") + "]}]"));
        AppConstants.noticeList.addAll(categories("[{\"apps\":[]},{\"title\":\"Games\",\"apps\":[" + app("g1") + "]}]"));
        ActivityController<AppHubPlayActivity> hub = Robolectric.buildActivity(AppHubPlayActivity.class,
                new Intent(context, AppHubPlayActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // Installed only after launch, so both apps showed Download at first; pause and resume
        // must recheck every category.
        install(context, "com.example.fresh");
        install(context, "com.example.g1");
        hub.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView home = hub.get().findViewById(R.id.rvHome);
        // Home row 1 is New, whose inner list holds the fresh app.
        RecyclerView fresh = home.getChildAt(1).findViewById(R.id.rvHomeInside);
        assertEquals("Open", text(fresh, 0, R.id.tvDownload));
        assertEquals("Open", text(hub.get().findViewById(R.id.rvFragmentTwoHorizontal), 0, R.id.tvDownload));
    }

    @Test
    public void bannerTapsWithoutBannerAppsOpenThisAppsStorePage() {
        Context context = RuntimeEnvironment.getApplication();
        AppConstants.faqList.addAll(categories("[{\"title\":\"Top picks\",\"apps\":[" + app("top") + "]}]"));
        AppConstants.noticeList.addAll(categories("[{\"title\":\"Games\",\"apps\":[" + app("g1") + "]}]"));
        AppHubPlayActivity activity = Robolectric.buildActivity(AppHubPlayActivity.class,
                new Intent(context, AppHubPlayActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Neither category has a banner app, so both banner views link to this app's own store
        // page.
        String store = AppConstants.playStoreUrl + context.getPackageName();

        activity.findViewById(R.id.llFirstBanner).performClick();
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.llDownloadSlider).performClick();
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());

        // With no app for the link, the taps do nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.llFirstBanner).performClick();
        activity.findViewById(R.id.llDownloadSlider).performClick();
        assertFalse(activity.isFinishing());
    }
}

package com.dalvinor.vehicle.detail.vahan.info.latestprankzone;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: Robolectric stands in for the phone. Starts the launcher activity,
 * or the screen named by -Dscreen=SimpleClassName, and prints the texts it shows.
 * Not part of the test run (surefire's default includes leave it out): mvn -B test -Dtest=ScreenHost
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenHost {

    @Test
    public void show() throws Exception {
        String screen = System.getProperty("screen", "SplashVehiclesActivity");
        // The name is joined to this package plus ".activity.", so only simple names of classes
        // there work. An unknown name throws ClassNotFoundException, and a class that is not an
        // Activity fails in asSubclass.
        Class<? extends Activity> type = Class.forName(getClass().getPackage().getName() + ".activity." + screen)
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        System.out.println("== " + screen + " shows:");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown also checks ancestors, so a hidden group and everything under it is skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out so blank views print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

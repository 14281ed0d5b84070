/*
 * Uses Robolectric to check EllipsizeListener, attached as a global layout listener. On the first
 * layout it cuts text longer than three lines after the third line and appends an ellipsis. Text
 * of three lines or fewer is left as it is. The listener then removes itself, so later text
 * changes are not cut.
 */
package app.ads.admob.nativead;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EllipsizeListenerTest {

    @Test
    public void trimsTextLongerThanThreeLinesOnFirstLayoutOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView longText = new TextView(activity);
        TextView shortText = new TextView(activity);
        // Five lines, over the three-line limit; shortText has exactly three and must come through
        // unchanged.
        longText.setText("one\ntwo\nthree\nfour\nfive");
        shortText.setText("one\ntwo\nthree");
        root.addView(longText);
        root.addView(shortText);
        // As the native ad binder attaches it to the ad's description.
        longText.getViewTreeObserver().addOnGlobalLayoutListener(new EllipsizeListener(longText));
        shortText.getViewTreeObserver().addOnGlobalLayoutListener(new EllipsizeListener(shortText));
        activity.setContentView(root);
        // Idling the main looper runs the layout pass that fires both listeners.
        shadowOf(Looper.getMainLooper()).idle();

        // The third line ends after "three\n" (index 14): the first 11 characters and "...".
        assertEquals("one\ntwo\nthr...", longText.getText().toString());
        assertEquals("one\ntwo\nthree", shortText.getText().toString());

        // The listener removed itself, so a later long text stays whole.
        shortText.setText("one\ntwo\nthree\nfour");
        // A second layout pass, with shortText now four lines long.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("one\ntwo\nthree\nfour", shortText.getText().toString());
    }
}

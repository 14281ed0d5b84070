/*
 * Checks that the question bank screen fills a RecyclerView with the questions of its asset,
 * numbers them from one and hides the image view when a question has no picture. Rows past the
 * first screenful are reached by scrolling and draining the main looper so the RecyclerView lays
 * them out before a holder is looked up.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheQuestionsOfTheAssetNumberedFromOne() {
        QuestionBankActivity activity = Robolectric.buildActivity(QuestionBankActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvQuestionBamk);
        // Twelve entries in the asset, one row each.
        assertEquals(12, list.getAdapter().getItemCount());

        View first = list.getChildAt(0);
        // Labels are one-based: position 0 shows "Que.1 : ".
        assertEquals("Que.1 : ", text(first, R.id.tvQuetionNo));
        assertEquals("A red traffic light means", text(first, R.id.tvQue));
        assertEquals("Stop before the stop line and wait until the light turns green.", text(first, R.id.tvAns));
        // The first question has no picture, so its image view is GONE and takes no space.
        assertEquals(View.GONE, first.findViewById(R.id.imgQue).getVisibility());

        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns null for a position not laid out, which is why
        // the scroll and idle come first.
        View tenth = list.findViewHolderForAdapterPosition(9).itemView;
        assertEquals("Que.10 : ", text(tenth, R.id.tvQuetionNo));
        assertEquals("Driving after drinking alcohol is", text(tenth, R.id.tvQue));
    }
}

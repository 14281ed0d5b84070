/*
 * Robolectric tests of AdJob.refreshAdJob, which reads the ad-dialog switch and interval from
 * PreferenceHelper. From those it schedules or cancels the periodic job tagged show_ad_tag through
 * the JobManager. Each test saves the preferences first, then calls refreshAdJob, then inspects
 * the tagged job requests.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdJobTest {

    @Before
    public void noJobsLeftFromOtherTests() {
        // the JobManager is one instance for the whole test run
        JobManager.instance().cancelAll();
    }

    /**
     * Looks the requests up by tag alone, so the assertions hold whatever job id the scheduler
     * assigned.
     */
    private static Set<JobRequest> adJobs() {
        return JobManager.instance().getAllJobRequestsForTag("show_ad_tag");
    }

    @Test
    public void refreshAdJobSchedulesTheAdEveryTwentyMinutes() {
        PreferenceHelper.setBoolean(AppConstants.isAdDialogKey, true);
        PreferenceHelper.saveString(AppConstants.adDialogTimeKey, "20");

        AdJob.refreshAdJob();

        assertEquals(1, adJobs().size());
        JobRequest request = adJobs().iterator().next();
        assertTrue(request.isPeriodic());
        // The saved "20" is read as minutes: 20 × 60000 = 1200000 ms.
        assertEquals(TimeUnit.MINUTES.toMillis(20), request.getIntervalMs());
    }

    @Test
    public void aMissingTimeUsesFifteenMinutesAndAdDialogOffCancels() {
        PreferenceHelper.setBoolean(AppConstants.isAdDialogKey, true);
        // as the splash saves it when the server leaves the time out; an empty time reads the same
        PreferenceHelper.saveString(AppConstants.adDialogTimeKey, null);
        AdJob.refreshAdJob();
        assertEquals(1, adJobs().size());
        assertEquals(TimeUnit.MINUTES.toMillis(15), adJobs().iterator().next().getIntervalMs());

        // With the switch off, refreshAdJob leaves no request under the tag, so the job scheduled
        // just above is cancelled.
        PreferenceHelper.setBoolean(AppConstants.isAdDialogKey, false);
        AdJob.refreshAdJob();
        assertEquals(0, adJobs().size());
    }
}

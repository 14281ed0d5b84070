package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util;

import android.util.Log;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import java.util.concurrent.TimeUnit;

public class AdJob extends Job {

    public static JobManager jobManager;

    protected Job.Result onRunJob(Job.Params params) {
        // Each run reports success; it does nothing else.
        return Job.Result.SUCCESS;
    }


    // Schedules the periodic ad job when enabled in preferences, otherwise cancels through the job manager
    public static void refreshAdJob() {
        // Refetched on every call, so the cancel branch below also uses the current instance.
        jobManager = JobManager.instance();
        boolean isAD = PreferenceHelper.getBoolean(AppConstants.isAdDialogKey);
        if (isAD) {
            Log.e("On Job Check Value on >", isAD + "");
            // The 15-minute fallback applies when no time is stored or an empty one is.
            String time = PreferenceHelper.getStringOrEmpty(AppConstants.adDialogTimeKey);
            boolean noTime = time.equals("");
            if (noTime) {
                time = "15";
            }
            Log.e("is Time==", (noTime ? "yes" : "Bo") + time);
            // Long.parseLong throws NumberFormatException when the stored text is not a plain
            // integer.
            long duration = Long.parseLong(time);
            JobRequest.Builder jobBuilder = new JobRequest.Builder("show_ad_tag");
            // The duration is in minutes and converted to milliseconds; for example "15" gives
            // 900000 ms. The flex window is the job library's least, 5 minutes (below it throws).
            jobBuilder.setPeriodic(TimeUnit.MINUTES.toMillis(duration), TimeUnit.MINUTES.toMillis(5));
            jobBuilder.setUpdateCurrent(true);
            jobBuilder.build().schedule();
        } else {
            Log.e("On Job Check Value of >", isAD + "");
            if (jobManager != null) {
                Log.e("On Job mJobManager   >", "Is Cancel Job yes");
                jobManager.cancelAll();
            }
        }
    }
}

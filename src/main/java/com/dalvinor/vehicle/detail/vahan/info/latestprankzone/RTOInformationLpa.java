/*
 * Application subclass that keeps a static reference to itself, installs multidex support and
 * registers a job creator so scheduled "show_ad_tag" jobs run as AdJob.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobApi;
import com.evernote.android.job.JobConfig;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;
import com.dalvinor.vehicle.detail.vahan.info.latestprankzone.util.AdJob;

public class RTOInformationLpa extends Application {

    /**
     * Set by the constructor and again in onCreate; getContext returns it.
     */
    public static RTOInformationLpa instance;

    public RTOInformationLpa() {
        instance = this;
    }

    public static Context getContext() {
        if(instance == null) {
            instance = new RTOInformationLpa();
        }
        return instance;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached and before onCreate, so secondary dex
        // classes load from then on.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Done before JobManager.create so the GCM-backed API is excluded when a scheduler is
        // chosen.
        JobConfig.setApiEnabled(JobApi.GCM, false);
        // AdJob.refreshAdJob schedules "show_ad_tag"; this creator runs it as an AdJob.
        JobManager.create(this).addJobCreator(new JobCreator() {
            @Override
            public Job create(String tag) {
                // Any other tag gets null, so this creator builds no job for it.
                return tag.equals("show_ad_tag") ? new AdJob() : null;
            }
        });

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}

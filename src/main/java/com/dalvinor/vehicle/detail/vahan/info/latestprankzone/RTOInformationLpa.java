package com.dalvinor.vehicle.detail.vahan.info.latestprankzone;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import com.evernote.android.job.JobApi;
import com.evernote.android.job.JobConfig;

public class RTOInformationLpa extends Application {

    /**
     * Set in the constructor and again in onCreate; getContext returns it.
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
        e.p.a.l(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Jobs from the job library are never scheduled through the GCM API.
        JobConfig.setApiEnabled(JobApi.GCM, false);

        // An empty builder yields a VM policy with no checks, replacing any earlier one.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}

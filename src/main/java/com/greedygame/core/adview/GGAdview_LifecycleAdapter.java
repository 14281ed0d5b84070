/*
 * Forwards lifecycle events from a LifecycleOwner to the matching lifecycle method of the wrapped
 * GGAdview.
 */
package com.greedygame.core.adview;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class GGAdview_LifecycleAdapter implements GeneratedAdapter {
    /**
     * Receives each forwarded call; set once in the constructor.
     */
    public final GGAdview a;

    public GGAdview_LifecycleAdapter(GGAdview adView) {
        this.a = adView;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls with onAny true, and ON_ANY or other unmatched events, reach no method of the ad
        // view.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                // Without a logger every call goes through; with one, a method runs only if
                // approveCall allows that name, which lets the logger stop the same method running
                // twice for one event.
                if (!hasLogger || logger.approveCall("onCreate", 1)) {
                    this.a.onCreate();
                }

            } else if (event == Lifecycle.Event.ON_START) {
                if (!hasLogger || logger.approveCall("onStart", 1)) {
                    this.a.onStart();
                }

            } else if (event == Lifecycle.Event.ON_RESUME) {
                if (!hasLogger || logger.approveCall("onResume", 1)) {
                    this.a.onResume();
                }

            } else if (event == Lifecycle.Event.ON_PAUSE) {
                if (!hasLogger || logger.approveCall("onPause", 1)) {
                    this.a.onPause();
                }

            } else if (event == Lifecycle.Event.ON_STOP) {
                if (!hasLogger || logger.approveCall("onStop", 1)) {
                    this.a.onStop();
                }

            } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
                this.a.onDestroy();
            }
        }
    }
}

// Stand-in for the GreedyGame ads SDK's GGAdview, which no registry here serves: the ad view the
// layouts hold. No ad is served here, so it stays empty and its lifecycle hooks have nothing to
// start or stop.
package com.greedygame.core.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleObserver;

public class GGAdview extends FrameLayout implements LifecycleObserver {
    public GGAdview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}

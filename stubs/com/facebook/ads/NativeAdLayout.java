// Stand-in for Facebook Audience Network's NativeAdLayout, which no registry here serves: a plain
// FrameLayout that the layouts hold as the native ad container.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for Google Mobile Ads' MediaView, which no registry here serves: the view a native
// ad's video plays in. With no ad network it stays empty.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

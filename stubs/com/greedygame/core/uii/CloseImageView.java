// Stand-in for the GreedyGame ads SDK's CloseImageView, which no registry here serves: the close
// button of its ad windows, a plain ImageView.
package com.greedygame.core.uii;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CloseImageView extends ImageView {
    public CloseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

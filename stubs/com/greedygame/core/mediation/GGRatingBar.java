// Stand-in for the GreedyGame ads SDK's GGRatingBar, which no registry here serves: the star
// rating of its native ad windows, a plain RatingBar.
package com.greedygame.core.mediation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class GGRatingBar extends RatingBar {
    public GGRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

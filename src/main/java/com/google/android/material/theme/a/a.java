package com.google.android.material.theme.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

/**
 * Resolves and applies a theme overlay to a context before a view is built.
 */
public class a {
    /**
     * obtainThemeId() reads index 0 as the first entry and index 1 as the second, so keep this order.
     */
    private static final int[] THEME_ATTRS = new int[]{android.R.attr.theme, R.attr.theme};
    private static final int[] OVERLAY_ATTRS = new int[]{R.attr.materialThemeOverlay};

    // Returns android:theme if set, otherwise app:theme.
    private static int obtainThemeId(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int androidThemeId = array.getResourceId(0, 0);
        int appThemeId = array.getResourceId(1, 0);
        array.recycle();
        return androidThemeId == 0 ? appThemeId : androidThemeId;
    }

    private static int obtainOverlayId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int overlayId = array.getResourceId(0, 0);
        array.recycle();
        return overlayId;
    }

    // Wraps the context with the overlay theme unless it is already applied.
    public static Context c(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int overlayId = obtainOverlayId(context, attrs, defStyleAttr, defStyleRes);
        // An existing ContextThemeWrapper whose getThemeResId() equals overlayId is returned unwrapped, so repeated calls
        // never wrap twice.
        boolean alreadyApplied = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == overlayId;
        if (overlayId != 0 && !alreadyApplied) {
            Context wrapped = new ContextThemeWrapper(context, overlayId);
            // Applied with force true after the overlay, so the view's own theme attributes win
            // over the overlay's.
            int themeId = obtainThemeId(context, attrs);
            if (themeId != 0) {
                wrapped.getTheme().applyStyle(themeId, true);
            }

            return wrapped;
        } else {
            // With no overlay (id 0), or one already applied, the context is returned unchanged.
            return context;
        }
    }
}

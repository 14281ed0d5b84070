/*
 * App widget provider that overrides no callbacks, keeping every AppWidgetProvider default.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone;

import android.appwidget.AppWidgetProvider;

public class WidgetProviderr extends AppWidgetProvider {
}

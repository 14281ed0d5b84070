/*
 * Declares five methods taking a stored ad, a view, a renderable, or nothing.
 */
package com.greedygame.core.adview.a;

import android.view.View;

public interface c_2 {
    void a(c.a.b.d.t.a storedAd);

    void b(View adView);

    void d(com.greedygame.mystique2.b renderable);

    void e();

    void f(View adView);
}

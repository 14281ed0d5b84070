/*
 * Extends the general interstitial interface a, adding i for show failures typed by b.
 */
package com.greedygame.core.i.a;

public interface c extends com.greedygame.core.interstitial.general.a {
    void i(b showError);
}

/*
 * Declares one method, a, which receives an AdInfo from the adview modals.
 */
package com.greedygame.core.adview.a;

public interface b {
    void a(com.greedygame.core.adview.modals.AdInfo adInfo);
}

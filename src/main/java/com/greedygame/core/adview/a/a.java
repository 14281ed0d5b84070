/*
 * Callback interface extending b, re-declaring a(AdInfo) and adding four no-argument methods.
 */
package com.greedygame.core.adview.a;

public interface a extends b {
    @Override
    void a(com.greedygame.core.adview.modals.AdInfo adInfo);

    void c();

    void d();

    void e();

    void g();
}

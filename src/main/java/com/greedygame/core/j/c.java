/*
 * Declares callbacks for a message string, an id with AdInfo, and no-argument c.
 */
package com.greedygame.core.j;

public interface c {
    void a(String message);

    void b(String id, com.greedygame.core.adview.modals.AdInfo adInfo);

    void c();
}

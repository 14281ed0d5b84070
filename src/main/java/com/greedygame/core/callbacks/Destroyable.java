/*
 * Declares one no-argument onDestroy method that implementing types must provide.
 */
package com.greedygame.core.callbacks;

public interface Destroyable {
    void onDestroy();
}

package com.greedygame.core.j;

/**
 * Single no-argument hook; implementers decide what onDestroy releases.
 */
public interface a {
    void onDestroy();
}

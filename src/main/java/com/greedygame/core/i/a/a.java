/*
 * Two orientation constants, PORTRAIT then LANDSCAPE, with ordinals zero and one.
 */
package com.greedygame.core.i.a;

public enum a {
    PORTRAIT,
    LANDSCAPE
}

package com.greedygame.core.i.a;

/**
 * Reasons a show request can fail, reported through c.i.
 */
public enum b {
    ALREADY_BEING_SHOWN,
    AD_NOT_LOADED,
    ACTIVITY_NULL
}

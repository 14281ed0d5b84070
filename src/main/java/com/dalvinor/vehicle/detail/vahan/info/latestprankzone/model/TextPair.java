/*
 * Holds two strings, set once by the constructor and read through getters only; Serializable, so
 * instances can go through Java serialization.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model;

import java.io.Serializable;

public class TextPair implements Serializable {

    private String first, second;

    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}

/*
 * Holds three strings, set once by the constructor and read through getters only, like TextPair
 * with a third field; Serializable, so instances can go through Java serialization.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model;

import java.io.Serializable;

public class TextTriple implements Serializable {

    private String first, second, third;

    public TextTriple(String first, String second, String third) {
        this.first = first;
        this.third = third;
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}

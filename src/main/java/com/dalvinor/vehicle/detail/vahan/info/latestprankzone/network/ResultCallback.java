/*
 * Reports a request's outcome: the body on success, a message on failure.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.network;

public interface ResultCallback {
    void onSuccess(Object response);
    void onFailure(Object errorMessage);
}

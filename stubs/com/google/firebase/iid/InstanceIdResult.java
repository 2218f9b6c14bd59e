/*
 * Stand-in for Firebase Instance ID, which can't be had here: an instance id and the push token
 * that goes with it.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getId();

    String getToken();
}

/*
 * Stand-in for Firebase Cloud Messaging, which can't be had here: one push message, built from
 * its data map (by a test, or by the backend stand-in through the messaging service's intent).
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    /**
     * Every string extra of the bundle is one data entry.
     */
    public RemoteMessage(Bundle bundle) {
        // Firebase leaves keys such as from, and keys starting with google., out of getData; here
        // no string extra is left out.
        Map<String, String> entries = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) {
                entries.put(key, (String) value);
            }
        }
        data = Collections.unmodifiableMap(entries);
    }

    private RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
    }

    public Map<String, String> getData() {
        return data;
    }

    public static class Builder {
        private final Map<String, String> data = new HashMap<>();

        /**
         * The destination is ignored here, while Firebase keeps it for getTo.
         */
        public Builder(String to) {
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(data);
        }
    }
}

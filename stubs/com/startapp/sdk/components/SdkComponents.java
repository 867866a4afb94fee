// Stand-in for the outside ad SDK's SdkComponents: a plain stand-in. No tracking server is here, and
// nothing waits for the MetaData, so both parts do nothing.
package com.startapp.sdk.components;

import android.content.Context;

public class SdkComponents {
    private static final SdkComponents instance = new SdkComponents();

    public static SdkComponents getInstance(Context context) {
        return instance;
    }

    public TrackingHandler getTrackingHandler() {
        return new TrackingHandler();
    }

    public Runnable getPendingTasks() {
        return new Runnable() {
            public void run() {
            }
        };
    }

    public static class TrackingHandler {
        public void send(boolean force, Object data) {
        }
    }
}

/*
 * Handles the result of a MetaData request for an SdkCore, using the owner and context given at
 * construction. On success it starts the session timer, applies the configuration, sets up
 * first-run state, sends tracking, loads stored data, processes stored logs and runs pending
 * tasks, in that order. On failure it only starts the session timer.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.common.ThreadManager;
import com.startapp.sdk.adsbase.tools.SdkTools;
import com.startapp.sdk.adsbase.remoteconfig.MetaData;
import com.startapp.sdk.adsbase.remoteconfig.MetaDataListener;
import com.startapp.sdk.adsbase.remoteconfig.MetaDataRequest;
import com.startapp.sdk.components.SdkComponents;

import java.util.concurrent.TimeUnit;

/**
 * Continues the SDK start-up once the remote MetaData request has finished.
 */
final class SdkCoreMetaDataListener implements MetaDataListener {

    private SdkCore owner;

    private Context context;

    SdkCoreMetaDataListener(SdkCore owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onMetaDataLoaded(MetaDataRequest.RequestReason requestReason, boolean cacheAvailable) {
        if (MetaData.getInstance().isSessionTimeoutEnabled()) {
            // The timeout is configured in seconds, so 30 becomes 30000 ms.
            long sessionTimeoutMillis = TimeUnit.SECONDS
                    .toMillis(MetaData.getInstance().getSessionTimeoutSeconds());
            this.owner.startSessionTimer(context, sessionTimeoutMillis);
        }

        SdkTools.applyMetaData(context);
        SdkTools.startMetaDataServices(context);
        ////End of MetaData dependant logic///////////////////////

        // first run: reset the session counters and run the first-init task
        if (SharedPrefsHelper.getBoolean(context, "shared_prefs_first_init", Boolean.TRUE)) {
            // The flag reads as true when the key is absent, so a fresh install enters here; this
            // method never sets it to false.
            SharedPrefsHelper.putInteger(context, "totalSessions", 0);
            SharedPrefsHelper.putLong(context, "firstSessionTime", System.currentTimeMillis());
            // Runs in the background, so it may finish after the rest of this method.
            ThreadManager.execute(ThreadManager.Priority.DEFAULT, new SdkCoreFirstInitTask(owner, context));
        }

        SdkComponents sdkComponents = SdkComponents.getInstance(context);
        // Must be assigned before the send below, which calls through this field.
        owner.trackingHandler = sdkComponents.getTrackingHandler();

        owner.trackingHandler.send(false, null);

        SdkCore.onMetaDataApplied();
        SdkCore.loadStoredData(context);

        owner.processStoredLogs(context);

        // Runs last, after stored data and logs are handled.
        sdkComponents.getPendingTasks().run();
    }

    @Override
    public final void onMetaDataFailed() {
        // no MetaData available: fall back to a 10 second session timeout
        if (MetaData.getInstance().isSessionTimeoutEnabled()) {
            long sessionTimeoutMillis = TimeUnit.SECONDS
                    .toMillis(10L);
            // Runs only if the current MetaData enables session timeouts; 10 seconds become 10000
            // ms.
            this.owner.startSessionTimer(context, sessionTimeoutMillis);
        }
    }
}

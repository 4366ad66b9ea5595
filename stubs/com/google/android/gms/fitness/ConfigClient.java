package com.google.android.gms.fitness;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Fit's ConfigClient (play-services-fitness, which the registry doesn't
 * serve). No Fit service runs here, so there is nothing to disconnect: disabling succeeds at once.
 */
public class ConfigClient {
    ConfigClient() {
    }

    public Task<Void> disableFit() {
        return Tasks.forResult(null);
    }
}

/*
 * Reads the body weight from Google Fit for the given signed-in account. The fragment's
 * onGoogleFitConnected event handler runs it through Task.callInBackground, so call runs off the
 * UI thread. The FitBody it returns is handed to WeightFromFitContinuation.
 */
package com.zenveria.seven.ui.fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zenveria.seven.util.FitBody;
import com.zenveria.seven.util.FitUtils;

import java.util.concurrent.Callable;

class FetchWeightCallable implements Callable<FitBody> {
    final GoogleFitSettingsFragment fragment;
    final GoogleSignInAccount client;

    FetchWeightCallable(GoogleFitSettingsFragment fragment, GoogleSignInAccount client) {
        this.fragment = fragment;
        this.client = client;
    }

    @Override
    public FitBody call() throws Exception {
        return fetchWeight();
    }

    public FitBody fetchWeight() throws Exception {
        // The activity is taken from the fragment when the task runs, not when the callable is
        // built.
        return FitUtils.getWeight(fragment.getActivity(), client);
    }
}

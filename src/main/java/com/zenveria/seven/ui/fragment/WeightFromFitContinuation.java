/*
 * Runs on the UI thread after FetchWeightCallable succeeds. The first time, it copies the Fit
 * weight into the fragment's weight preference and saves it. It then records in AppPreferences
 * that this copy has happened and refreshes the fragment's list and adapter.
 */
package com.zenveria.seven.ui.fragment;

import bolts.Continuation;
import bolts.Task;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.util.FitBody;

class WeightFromFitContinuation implements Continuation<FitBody, Void> {
    final GoogleFitSettingsFragment fragment;

    WeightFromFitContinuation(GoogleFitSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void then(Task<FitBody> task) throws Exception {
        FitBody fitBody = task.getResult();
        // use body info from Google Fit only once
        if(!AppPreferences.getInstance(fragment.getActivity()).hasReadBodyInfoFromGoogleFit()) {
            // The cast truncates toward zero, so 72.9 becomes 72. The unit is left as stored, so
            // the number is saved under whatever unit the preference already has.
            fragment.weightPreference.setWeight((int) fitBody.getWeight());
            fragment.weightPreference.save(AppPreferences.getInstance(fragment.getActivity()).getSharedPreferences());
            // Once this flag is set, later Fit connections leave the weight alone, so user edits
            // are not overwritten.
            AppPreferences.getInstance(fragment.getActivity()).setHasReadBodyInfoFromGoogleFit(true);
            fragment.list.invalidateViews();
            fragment.adapter.notifyDataSetChanged();
        }
        return null;
    }

}

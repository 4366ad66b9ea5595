/*
 * Builds the Google Fit settings screen: a Fit switch, plus a health data category (birth date,
 * gender, weight) that is listed only while the switch is on. Flipping the switch refreshes the
 * list, disconnects Fit when turned off, and asks the host activity to connect. Fit connection
 * results arrive as event-bus events, received only between the register call in onCreate and the
 * unregister call in onDestroy. A successful connection fetches the weight in the background and
 * applies it on the UI thread. A failed connection turns the switch back off and saves that.
 */
package com.zenveria.seven.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import bolts.Task;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zenveria.seven.AppEvents;
import com.zenveria.seven.EventBus;
import com.zenveria.seven.R;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.GoogleSignInManager;
import com.zenveria.seven.ui.activity.GoogleFitSettingsActivity;
import com.zenveria.seven.ui.preference.SevenDatePreference;
import com.zenveria.seven.ui.preference.SevenListPreference;
import com.zenveria.seven.ui.preference.SevenPreference;
import com.zenveria.seven.ui.preference.SevenPreferenceCategory;
import com.zenveria.seven.ui.preference.SevenSwitchPreference;
import com.zenveria.seven.ui.preference.SevenWeightPreference;
import com.zenveria.seven.util.FitUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class GoogleFitSettingsFragment extends BaseSettingsFragment {


    private SevenSwitchPreference fitnessPreference;

    /**
     * Package-private so that WeightFromFitContinuation can set, save and redisplay the weight.
     */
    SevenWeightPreference weightPreference;


    @Override
    protected List<SevenPreferenceCategory> getPreferenceScreen() {

        ArrayList<SevenPreferenceCategory> preferenceCategories = new ArrayList<>();
        ArrayList<SevenPreference> preferences;

        // Each preference constructor that takes this SharedPreferences loads its stored value
        // immediately, falling back to the default argument.
        SharedPreferences sharedPreferences = AppPreferences.getInstance(getActivity()).getSharedPreferences();


        preferences = new ArrayList<>();
        fitnessPreference = new SevenSwitchPreference("pref_fitness", R.string.pref_google_fit,
                -1, false, sharedPreferences);

        preferences.add(fitnessPreference);
        preferenceCategories.add(new SevenPreferenceCategory("cat_general", R.string.pref_cat_general, -1, preferences));


        preferences = new ArrayList<>();
        SevenDatePreference datePreference = new SevenDatePreference("pref_birth_date", R.string.pref_birth_date,
                -1, DateTime.parse("1990-06-15"), sharedPreferences);
        // The default 1 is an index into the pref_list_gender array that
        // SevenListPreference.getLabel reads.
        SevenListPreference genderPreference = new SevenListPreference("pref_gender", R.string.pref_gender, -1, 1, sharedPreferences);
        // The defaults are 75 in unit 0, which is SevenWeightPreference.UNIT_KG.
        weightPreference = new SevenWeightPreference("pref_weight_weight", R.string.pref_weight, -1, 75, 0, sharedPreferences);
        preferences.add(datePreference);
        preferences.add(genderPreference);
        preferences.add(weightPreference);


        // The health preferences are always constructed, but their category is added only when the
        // stored switch value is true.
        if(fitnessPreference.getValue())
            preferenceCategories.add(new SevenPreferenceCategory("cat_health_data",R.string.pref_cat_health_data,-1,preferences));


         return preferenceCategories;
    }

    @Override
    protected String getFooterText() {
        return getString(R.string.pref_foot_google_fit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
    }

    @Override
    public void onSwitchPreferenceChange(SevenSwitchPreference preference) {
        if(preference.equals(fitnessPreference)){
            // The list is refreshed right after the switch flips; getPreferenceScreen includes the
            // health category only while the switch is on.
            setAdapter();
            if(!fitnessPreference.getValue()){
                GoogleSignInManager googleSignInManager = ((GoogleFitSettingsActivity)getActivity()).getGoogleSignInManager();
                // disableFit disconnects the account from Fit.
                FitUtils.disableFit(googleSignInManager);
            }
        }
        ((GoogleFitSettingsActivity)getActivity()).connectGoogleFitClient();

    }


    @Subscribe
    public void OnGoogleFitConnected(AppEvents.OnGoogleFitConnectedEvent event) {
        // The account is read at event time from the activity's sign-in manager.
        GoogleSignInAccount account = ((GoogleFitSettingsActivity)getActivity()).getGoogleSignInManager().getAccount();
        // onSuccess runs the continuation on the UI thread only when the fetch completes without
        // an error. A failed fetch skips the weight update.
        Task.callInBackground(new FetchWeightCallable(this, account))
                .onSuccess(new WeightFromFitContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    @Subscribe
    public void OnGoogleFitConnectionFailed(AppEvents.OnGoogleFitConnectionFailedEvent event){
        // The switch is reverted and persisted, so the screen rebuilt by setAdapter, and any later
        // visit, shows Fit off without the health category.
        fitnessPreference.setValue(false);
        fitnessPreference.save(AppPreferences.getInstance(getActivity()).getSharedPreferences());
        setAdapter();
    }


}

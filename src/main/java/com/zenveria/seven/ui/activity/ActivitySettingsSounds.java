/*
 * Shows a sounds settings screen with a General section and switches for instructor voice and
 * vibration, each bound to a flag of the workout-session config that is loaded once from
 * AppPreferences.
 */
package com.zenveria.seven.ui.activity;

import android.os.Bundle;

import com.zenveria.seven.R;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.handlers.SettingsHandler;

public class ActivitySettingsSounds extends BaseActivity {

    private void handleElements(){
        SettingsHandler handler = new SettingsHandler(this);
        final AppPreferences appPreferences = AppPreferences.getInstance(this);
        // Both listeners change and save this one config object, so each save also writes the
        // other switch's latest value.
        final WSConfig wsConfig = appPreferences.getWSConfig();

        final boolean instructorStatus = wsConfig.isInstructorVoiceOn();
        final boolean vibStatus = wsConfig.isVibrationOn();

        handler.createSecondaryRoot(R.id.setting_root_layout);
        // Rows sit at indexes 0, 1 and 2 in order: the section title, then the two switches.
        handler.setSecondarySectionTitle(R.string.general, 0);
        handler.setSecondarySwitchItem(R.string.instructor,1, instructorStatus, new SettingsHandler.OnSettingItemSwitchListener() {
            @Override
            public void OnSwitchItemClick(boolean switchState) {
                wsConfig.setInstructorVoiceOn(switchState);
                appPreferences.saveWSConfig(wsConfig);
            }
        });
        handler.setSecondarySwitchItem(R.string.vibration,2,vibStatus,new SettingsHandler.OnSettingItemSwitchListener() {
            @Override
            public void OnSwitchItemClick(boolean switchState) {
                wsConfig.setVibrationOn(switchState);
                appPreferences.saveWSConfig(wsConfig);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before handleElements, which builds the rows under setting_root_layout.
        setContentView(R.layout.activity_settings_sounds);

        changeToolbarTitle(getString(R.string.sounds));
        changeFooterText(getString(R.string.sounds_setting_footer));

        handleElements();
    }
}

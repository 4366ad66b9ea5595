/*
 * Abstract base for settings screens: it lists a subclass's preference categories in a
 * sticky-header list and handles edits. A row click dispatches by preference type. A screen row
 * starts its activity and a switch row toggles its widget. Time, text and slider rows open dialogs
 * tagged with this fragment's tag, and those dialogs call back into the matching listener method.
 * Each callback writes the value into the preference remembered when the dialog opened, saves it
 * to shared preferences and refreshes the adapter. Volume slider moves are debounced into a
 * preview sound on the main-thread handler, which onPause cancels.
 */
package com.zenveria.seven.ui.fragment;

import android.app.Fragment;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentActivity;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.R;
import com.zenveria.seven.SevenAppSound;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.adapter.PreferencesAdapter;
import com.zenveria.seven.ui.dialog.SeekBarDialog;
import com.zenveria.seven.ui.dialog.TextInputDialog;
import com.zenveria.seven.ui.dialog.TimePickDialog;
import com.zenveria.seven.ui.preference.SevenPreference;
import com.zenveria.seven.ui.preference.SevenPreferenceCategory;
import com.zenveria.seven.ui.preference.SevenScreenPreference;
import com.zenveria.seven.ui.preference.SevenSliderPreference;
import com.zenveria.seven.ui.preference.SevenSwitchPreference;
import com.zenveria.seven.ui.preference.SevenTextPreference;
import com.zenveria.seven.ui.preference.SevenTimePreference;
import com.zenveria.seven.ui.preference.SevenVolumePreference;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public abstract class BaseSettingsFragment extends Fragment implements TimePickerDialog.OnTimeSetListener, AdapterView.OnItemClickListener, PreferencesAdapter.OnSwitchPreferenceListener, SeekBarDialog.OnSeekBarDialogListener, TextInputDialog.OnTextSetListener {

    protected PreferencesAdapter adapter;
    protected StickyListHeadersListView list;
    /**
     * The selected* fields hold the preference whose dialog is open, so the callbacks know what to
     * update. Each callback returns early while its field is still null.
     */
    protected SevenTimePreference selectedTimePreference;
    protected SevenTextPreference selectedTextPreference;
    protected SevenSliderPreference selectedSliderPreference;
    /**
     * Last slider value for a volume preference. VolumeSoundTask reads it when it runs, not when
     * it is posted.
     */
    int pendingVolume = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_settings_sticky, container, false);
        StickyListHeadersListView listView = (StickyListHeadersListView) view.findViewById(R.id.sticky_listview);

        // The footer goes on the wrapped ListView and is not selectable, so the click positions
        // only cover preference rows.
        if (getFooterText() != null) {
            listView.getWrappedList().addFooterView(createFooterView(listView.getWrappedList(), getFooterText()), null, false);
        }

        // list must be set before setAdapter, which attaches the new adapter to it.
        list = listView;
        setAdapter();
        listView.setOnItemClickListener(this);
        return view;
    }

    /**
     * Rebuilds the rows from getPreferenceScreen, so a list whose rows depend on a value follows it.
     */
    protected void setAdapter() {
        adapter = new PreferencesAdapter(getActivity(), getPreferenceScreen());
        adapter.setOnSwitchPreferenceListener(this);
        list.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops a queued volume preview so no sound plays after the screen leaves the foreground.
        handler.removeCallbacks(volumeSoundTask);
    }

    protected String getFooterText() {
        return null;
    }

    protected abstract List<SevenPreferenceCategory> getPreferenceScreen();

    private View createFooterView(ListView listView, String footerStirng) {
        View listViewFooter = LayoutInflater.from(getActivity()).inflate(R.layout.list_footer_view, listView, false);
        listViewFooter.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        ((TextView) listViewFooter.findViewById(R.id.view_text_footer)).setText(footerStirng);

        return listViewFooter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        SevenPreference preference = adapter.getItem(position);

        if (preference instanceof SevenScreenPreference) {
            SevenScreenPreference screenPreference = (SevenScreenPreference) preference;
            startActivity(new Intent(getActivity(), screenPreference.getActivityClass()));
        } else if (preference instanceof SevenSwitchPreference) {
            // Toggles the Switch in the clicked row instead of changing the preference directly,
            // so the row's own switch handling applies.
            Switch preferenceSwitch = (Switch) view.findViewById(R.id.switch_widget);
            preferenceSwitch.toggle();
        } else if (preference instanceof SevenTimePreference) {
            selectedTimePreference = (SevenTimePreference) preference;
            // getTag() is passed so the dialog can find this fragment as its listener. The time
            // dialog uses the platform fragment manager, while the text and slider dialogs below
            // use the support manager, which needs the host activity to be a FragmentActivity.
            TimePickDialog.newInstance(getString(R.string.dialog_title_pick_time), selectedTimePreference.getHours(), selectedTimePreference.getMinutes(), getTag()).show(getFragmentManager(), "time_picker");
        } else if (preference instanceof SevenTextPreference) {
            selectedTextPreference = (SevenTextPreference) preference;
            TextInputDialog.newInstance(getString(R.string.dialog_title_enter_text), selectedTextPreference.getValue(), getTag()).show(((FragmentActivity) getActivity()).getSupportFragmentManager(), "text_input");
        } else if (preference instanceof SevenSliderPreference) {
            selectedSliderPreference = (SevenSliderPreference) preference;
            SeekBarDialog.newInstance(getString(selectedSliderPreference.getTitleResId()), selectedSliderPreference, getTag()).show(((FragmentActivity) getActivity()).getSupportFragmentManager(), "seek_bar_dialog");
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (selectedTimePreference == null) {
            return;
        }
        selectedTimePreference.setTime(hourOfDay, minute);
        selectedTimePreference.save(AppPreferences.getInstance(getActivity()).getSharedPreferences());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSwitchPreferenceChange(SevenSwitchPreference preference) {
    }

    @Override
    public void onTextSet(TextInputDialog dialog, String inputText) {
        if (selectedTextPreference == null) {
            return;
        }
        selectedTextPreference.setValue(inputText);
        selectedTextPreference.save(AppPreferences.getInstance(getActivity()).getSharedPreferences());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSeekBarChanged(int sliderValue) {
        // Debounce: each move cancels the queued preview and queues a new one 200 ms later. Moves
        // at 0, 100 and 150 ms give one sound at about 350 ms, at the 150 ms value. Non-volume
        // sliders play nothing.
        if (selectedSliderPreference instanceof SevenVolumePreference) {
            pendingVolume = sliderValue;
            handler.removeCallbacks(volumeSoundTask);
            handler.postDelayed(volumeSoundTask, 200);
        }
    }

    @Override
    public void onSeekBarSet(int sliderValue) {
        if (selectedSliderPreference == null) {
            return;
        }
        selectedSliderPreference.setValue(sliderValue);
        selectedSliderPreference.save(AppPreferences.getInstance(getActivity()).getSharedPreferences());
        adapter.notifyDataSetChanged();
    }

    /**
     * Bound to the main looper, so the preview runs on the UI thread and can be cancelled from
     * onPause.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    // Plays a preview sound at the pending volume
    private final Runnable volumeSoundTask = new VolumeSoundTask(this);


    /**
     * Static class with an explicit fragment reference, so it uses the latest pendingVolume at run
     * time.
     */
    private static class VolumeSoundTask implements Runnable {
        final BaseSettingsFragment fragment;
        VolumeSoundTask(BaseSettingsFragment fragment){
            this.fragment=fragment;
        }
        @Override
        public void run() {
            SoundManager.getInstance().playSound(fragment.getActivity(), SevenAppSound.WHISTLE_LONG, fragment.pendingVolume);
        }
    }
}

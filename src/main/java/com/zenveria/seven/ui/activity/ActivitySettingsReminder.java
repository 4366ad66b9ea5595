/*
 * Builds a settings screen for three stored reminders (lost-a-heart, every-day, when-lazy),
 * loading each by type from the reminder persistence held in AppPreferences and laying out rows
 * through SettingsHandler at fixed indexes. Switch rows change the enabled flag in place, save the
 * whole persistence and tell ReminderController to update reminders. Time and text rows open a
 * picker or input dialog and record in currentChild which row opened it. The dialog then calls
 * back into onTimeSet or onTextSet, which use that field to pick the reminder, save it, notify the
 * controller and rebuild the whole screen from storage.
 */
package com.zenveria.seven.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.zenveria.seven.R;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.reminder.Reminder;
import com.zenveria.seven.ReminderController;
import com.zenveria.seven.model.reminder.ReminderPersistence;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.dialog.SimpleTimePickDialog;
import com.zenveria.seven.ui.dialog.TextInputDialog;
import com.zenveria.seven.ui.handlers.SettingsHandler;

public class ActivitySettingsReminder extends BaseActivity implements SimpleTimePickDialog.OnTimePickedListener, TextInputDialog.OnTextSetListener{
    /**
     * Index of the row whose dialog was last opened, set right after the dialog is shown;
     * onTimeSet and onTextSet switch on it, so only the most recently opened dialog decides which
     * reminder changes. It starts at 0, which matches no case label, so a callback then only
     * re-posts and rebuilds.
     */
    private int currentChild;

    /**
     * Index steps: 1 for the next row in the same section, 2 when a new section starts, so one
     * index is left unused between sections.
     */
    private final int incrementSameSection = 1;
    private final int incrementNewSection = 2;

    final private int titleLostHeartPos  = 0;
    final private int reminderLostHeartPos = 1;

    /**
     * Worked through, lost-a-heart uses 0 and 1, every-day uses 3, 4, 5 and 6, and when-lazy uses
     * 8, 9, 10 and 11. Being final ints with constant initializers, these are compile-time
     * constants, which lets them serve as case labels in onTextSet and onTimeSet.
     */
    final private int titleEveryDayPos  = reminderLostHeartPos + incrementNewSection;
    final private int reminderEveryDayPos  = titleEveryDayPos  + incrementSameSection;
    final private int timeEveryDayPos  = reminderEveryDayPos  + incrementSameSection;
    final private int textEveryDayPos  = timeEveryDayPos  + incrementSameSection;

    final private int titleLazyPos = textEveryDayPos + incrementNewSection;
    final private int reminderLazyPos = titleLazyPos + incrementSameSection;
    final private int timeLazyPos = reminderLazyPos + incrementSameSection;
    final private int textLazyDayPos = timeLazyPos + incrementSameSection;

    private ReminderPersistence reminderPersistence;
    private Reminder reminderLostAHeart;
    private Reminder reminderEveryDay;
    private Reminder reminderWhenLazy;


    /**
     * Runs on create and again after every dialog result, reloading the three reminders from
     * storage into the fields and rebuilding the rows, so the shown time and text match what was
     * saved. The lint suppression covers String.format used without an explicit locale.
     */
    @SuppressLint("DefaultLocale")
    private void handleElements(){
        SettingsHandler handler = new SettingsHandler(this);

        // Each call fetches the persistence afresh and replaces the Reminder fields; the listeners
        // read those fields when clicked, so they act on the latest objects.
        reminderPersistence = AppPreferences.getInstance(this).getRemindersPersistence();
        reminderEveryDay = reminderPersistence.getReminderByType(Reminder.ReminderType.EVERY_DAY);
        reminderWhenLazy = reminderPersistence.getReminderByType(Reminder.ReminderType.WHEN_LAZY);
        reminderLostAHeart = reminderPersistence.getReminderByType(Reminder.ReminderType.LOST_A_HEART);

        handler.createSecondaryRoot(R.id.setting_root_layout);

        handler.setSecondarySectionTitle(R.string.lost_a_heart, titleLostHeartPos);
        handler.setSecondarySwitchItem(R.string.reminder,reminderLostHeartPos, reminderLostAHeart.isEnabled(), new SettingsHandler.OnSettingItemSwitchListener() {
            @Override
            public void OnSwitchItemClick(boolean switchState) {

                // Switch rows save and notify but do not call handleElements, so the rows are left
                // as they are.
                reminderLostAHeart.setEnabled(switchState);
                updateReminderInPersistence(reminderLostAHeart);
                postReminderEvent();
            }
        });

        handler.setSecondarySectionTitle(R.string.every_day, titleEveryDayPos);
        handler.setSecondarySwitchItem(R.string.reminder,reminderEveryDayPos, reminderEveryDay.isEnabled(), new SettingsHandler.OnSettingItemSwitchListener() {
            @Override
            public void OnSwitchItemClick(boolean switchState) {
                reminderEveryDay.setEnabled(switchState);

                reminderPersistence.updateReminder(reminderEveryDay);
                AppPreferences.getInstance(ActivitySettingsReminder.this).saveRemindersPersistence(reminderPersistence);

                postReminderEvent();
            }
        });

        // Time shows hours, a colon and two-digit minutes: 7 hours and 5 minutes gives 7:05, 14
        // and 30 gives 14:30.
        handler.setSecondaryTextItem(R.string.time, String.format("%d:%02d", reminderEveryDay.getHours(),
                reminderEveryDay.getMinutes()), timeEveryDayPos, new SettingsHandler.OnSettingItemClickListener() {
            @Override
            public void onItemClick() {
                SimpleTimePickDialog.newInstance(ActivitySettingsReminder.this).show(reminderEveryDay.getHours(),
                        reminderEveryDay.getMinutes(), ActivitySettingsReminder.this);
                // Recorded after show returns; onTimeSet reads it to know the every-day time was
                // picked.
                currentChild = timeEveryDayPos;
            }
        });

        handler.setSecondaryTextItem(R.string.text, reminderEveryDay.getMessage(), textEveryDayPos, new SettingsHandler.OnSettingItemClickListener() {
            @Override
            public void onItemClick() {
                // The current message is passed in as the dialog's starting text.
                TextInputDialog dialog = TextInputDialog.newInstance(getString(R.string.reminder_text),
                        reminderEveryDay.getMessage(), null);

                dialog.setOnTextSetListener(ActivitySettingsReminder.this);
                dialog.show(getSupportFragmentManager(), null);
                currentChild = textEveryDayPos;
            }
        });



        handler.setSecondarySectionTitle(R.string.when_lazy, titleLazyPos);
        handler.setSecondarySwitchItem(R.string.reminder,reminderLazyPos, reminderWhenLazy.isEnabled(), new SettingsHandler.OnSettingItemSwitchListener() {
            @Override
            public void OnSwitchItemClick(boolean switchState) {

                reminderWhenLazy.setEnabled(switchState);
                updateReminderInPersistence(reminderWhenLazy);
                postReminderEvent();
            }
        });

        handler.setSecondaryTextItem(R.string.time, String.format("%d:%02d", reminderWhenLazy.getHours(),
                reminderWhenLazy.getMinutes()), timeLazyPos, new SettingsHandler.OnSettingItemClickListener() {
            @Override
            public void onItemClick() {
                SimpleTimePickDialog.newInstance(ActivitySettingsReminder.this).show(reminderWhenLazy.getHours(),
                        reminderWhenLazy.getMinutes(), ActivitySettingsReminder.this);
                currentChild = timeLazyPos;
            }
        });

        handler.setSecondaryTextItem(R.string.text, reminderWhenLazy.getMessage(), textLazyDayPos, new SettingsHandler.OnSettingItemClickListener() {
            @Override
            public void onItemClick() {
                TextInputDialog dialog = TextInputDialog.newInstance(getString(R.string.reminder_text),
                        reminderWhenLazy.getMessage(), null);

                dialog.setOnTextSetListener(ActivitySettingsReminder.this);
                dialog.show(getSupportFragmentManager(), null);
                currentChild = textLazyDayPos;
            }
        });
    }

    /**
     * Called after the save, so the controller is told of a change only once the persistence has
     * been written.
     */
    private void postReminderEvent(){
        ReminderController.getInstance().updateReminders(this);
    }

    /**
     * Applies the changed reminder to the shared persistence object, then writes that whole object
     * back through AppPreferences.
     */
    private void updateReminderInPersistence(Reminder reminder){
        reminderPersistence.updateReminder(reminder);
        AppPreferences.getInstance(this).saveRemindersPersistence(reminderPersistence);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before handleElements, which attaches rows under
        // setting_root_layout from this layout.
        setContentView(R.layout.activity_settings_reminder);

        changeToolbarTitle(getString(R.string.reminders));
        changeFooterText(getString(R.string.reminders_footer));

        handleElements();
    }

    @Override
    public void onTextSet(TextInputDialog dialog, String text) {

        // Empty text (the dialog sends it as null) is ignored. The reminder keeps its old message,
        // and nothing is saved, re-posted or rebuilt.
        if(text != null){
            // Only the two text rows set currentChild to a text index; any other value changes no
            // reminder, yet the event is still posted and the screen rebuilt.
            switch (currentChild) {
                case textEveryDayPos:
                    reminderEveryDay.setMessage(text);
                    updateReminderInPersistence(reminderEveryDay);
                    break;
                case textLazyDayPos:
                    reminderWhenLazy.setMessage(text);
                    updateReminderInPersistence(reminderWhenLazy);
                    break;
            }
            postReminderEvent();
            handleElements();
        }
    }

    @Override
    public void onTimeSet(int hourOfDay, int minute) {

        // Hour and minute go straight from the picker into the reminder chosen by currentChild;
        // with an unmatched index nothing is saved, but notification and rebuild still happen.
        switch (currentChild) {
            case timeEveryDayPos:
                reminderEveryDay.setHours(hourOfDay);
                reminderEveryDay.setMinutes(minute);
                updateReminderInPersistence(reminderEveryDay);
                break;
            case timeLazyPos:
                reminderWhenLazy.setHours(hourOfDay);
                reminderWhenLazy.setMinutes(minute);
                updateReminderInPersistence(reminderWhenLazy);
                break;
        }
        postReminderEvent();
        // Rebuilding reloads from storage so the new time appears in its row.
        handleElements();
    }
}

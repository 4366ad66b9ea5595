/*
 * Relays or reacts to data-set notifications for an ActivityChooserView, with the byte given at
 * construction choosing the behaviour. Mode 0 forwards change and invalidation onward through
 * notifyDataSetChanged and notifyDataSetInvalidated. Any other mode refreshes the view after a
 * change: it enables a view by item count, shows or hides the default-activity button with its
 * icon and label, and sets a background to match.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.DataSetObserver;
import android.view.View;

import androidx.appcompat.widget.ActivityChooserView;

public final class ActivityChooserObserver extends DataSetObserver {
    /**
     * Only 0 is told apart; every other value takes the default branch in both callbacks.
     */
    public final byte mode;
    public final ActivityChooserView chooserView;

    public ActivityChooserObserver(ActivityChooserView activityChooserView, byte b) {
        this.mode = b;
        this.chooserView = activityChooserView;
    }

    @Override // android.database.DataSetObserver
    public final void onChanged() {
        switch (this.mode) {
            case 0:
                super.onChanged();
                this.chooserView.e.notifyDataSetChanged();
                return;
            default:
                super.onChanged();
                ActivityChooserView activityChooserView = this.chooserView;
                int count = activityChooserView.e.getCount();
                View view = activityChooserView.k;
                // A count of 0 disables the view; any positive count enables it.
                if (count > 0) {
                    view.setEnabled(true);
                } else {
                    view.setEnabled(false);
                }
                int activityCount = activityChooserView.e.e.getActivityCount();
                ChooserDataModel model = activityChooserView.e.e;
                int size;
                // The history size is read under the model's lock, after ensureConsistentState, so
                // it reflects the model's current state.
                synchronized (model.lock) {
                    model.ensureConsistentState();
                    size = model.historicalRecords.size();
                }
                // Example: one activity always shows the default button, three show it only if at
                // least one historical record exists, and zero hide it. 0 is View.VISIBLE and 8 is
                // View.GONE.
                if (activityCount == 1 || (activityCount > 1 && size > 0)) {
                    activityChooserView.m.setVisibility(0);
                    ResolveInfo defaultActivity = activityChooserView.e.e.getDefaultActivity();
                    PackageManager packageManager = activityChooserView.getContext().getPackageManager();
                    activityChooserView.n.setImageDrawable(defaultActivity.loadIcon(packageManager));
                    // A format resource id of 0 leaves the content description unchanged.
                    if (activityChooserView.x != 0) {
                        String string = activityChooserView.getContext().getString(activityChooserView.x, defaultActivity.loadLabel(packageManager));
                        activityChooserView.m.setContentDescription(string);
                    }
                } else {
                    activityChooserView.m.setVisibility(8);
                }
                // The background follows the visibility chosen just above, so it is set only while
                // the default button shows.
                if (activityChooserView.m.getVisibility() == 0) {
                    activityChooserView.i.setBackgroundDrawable(activityChooserView.j);
                    return;
                } else {
                    activityChooserView.i.setBackgroundDrawable(null);
                    return;
                }
        }
    }

    @Override // android.database.DataSetObserver
    public void onInvalidated() {
        switch (this.mode) {
            case 0:
                super.onInvalidated();
                this.chooserView.e.notifyDataSetInvalidated();
                return;
            default:
                super.onInvalidated();
                return;
        }
    }
}

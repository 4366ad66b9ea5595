/*
 * Runnable that performs one of two actions on a plan settings fragment, chosen by a kind byte
 * fixed at construction. Kind 0 requests the notification-posting permission through the
 * fragment's launcher, and any other kind sets the fragment title to the plan_setup string.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsFragment;

public final class PlanSettingsAction implements Runnable {
   public final byte kind;
   public final PlanSettingsFragment fragment;

   public PlanSettingsAction(PlanSettingsFragment fragment, byte kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      PlanSettingsFragment fragment = this.fragment;
      switch (kind) {
         case 0:
            ActivityResultLauncher launcher = fragment.permissionLauncher;
            // A null launcher makes kind 0 do nothing.
            if (launcher != null) {
               launcher.launch("android.permission.POST_NOTIFICATIONS");
            }

            return;
         default:
            PlanSettingsFragment.Companion companion = PlanSettingsFragment.Companion;
            fragment.setTitle(fragment.getResources().getString(R.string.plan_setup));
      }
   }
}

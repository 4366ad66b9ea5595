/*
 * A plain View that, on each configuration change, reads the container's background color. If that
 * differs from the holder's recorded color, it pushes the new color to every Protection in every
 * group of the holder. The holder's backgroundColor field is the shared cache that keeps repeated
 * changes from pushing the same color again.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.insets.Protection;

import java.util.ArrayList;

public final class ProtectionColorView extends View {

    public final ViewGroup container;
    public final InsetsProtectionHolder groups;

    public ProtectionColorView(InsetsProtectionHolder holder, Context context, ViewGroup container) {
        super(context);
        this.groups = holder;
        this.container = container;
    }

    @Override // android.view.View
    public final void onConfigurationChanged(Configuration newConfig) {
        int color;
        InsetsProtectionHolder insetsProtectionHolder = this.groups;
        ArrayList groupList = insetsProtectionHolder.groups;
        Drawable background = this.container.getBackground();
        if (background instanceof ColorDrawable) {
            color = ((ColorDrawable) background).getColor();
        } else {
            // A missing background or a background that is not a ColorDrawable counts as color 0.
            // That 0 is still pushed if the cached color differs.
            color = 0;
        }
        // The cache is updated before the loops. A switch from one color to another updates the
        // protections once, and a later change with the same color does nothing.
        if (insetsProtectionHolder.backgroundColor != color) {
            insetsProtectionHolder.backgroundColor = color;
            for (int groupIndex = groupList.size() - 1; groupIndex >= 0; groupIndex--) {
                ArrayList protections = ((ProtectionGroupWrapper) groupList.get(groupIndex)).protections;
                for (int protectionIndex = protections.size() - 1; protectionIndex >= 0; protectionIndex--) {
                    ((Protection) protections.get(protectionIndex)).a(color);
                }
            }
        }
    }
}

/*
 * A two-argument composable lambda that forwards the Composer and the changed-flag integer,
 * together with the captured text and ComposeView, to one of two rendering functions on
 * FriendsCompareAchievementsFragment.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;

import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.FriendsCompareAchievementsFragment;

import kotlin.jvm.functions.Function2;

public final class ComposeScreenFunction implements Function2 {
    public final byte kind;
    public final String text;
    public final ComposeView view;

    public ComposeScreenFunction(String str, ComposeView composeView, byte b) {
        this.kind = b;
        this.text = str;
        this.view = composeView;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposeView composeView = this.view;
        String str = this.text;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Zero renders the achievements content, and any other kind renders the whole screen. The
        // casts above throw ClassCastException if the arguments are not a Composer and an Integer.
        switch (this.kind) {
            case 0:
                return FriendsCompareAchievementsFragment.renderAchievementsContent(str, composeView, composer, intValue);
            default:
                return FriendsCompareAchievementsFragment.renderAchievementsScreen(str, composeView, composer, intValue);
        }
    }
}

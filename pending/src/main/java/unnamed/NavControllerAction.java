/*
 * Wraps two actions on a NavController as one Function0 chosen by kind. Kind 0 recomputes whether
 * the back-press callback is enabled and returns Unit, while any other kind builds and returns a
 * new NavInflater. Each invoke reads the controller's current state rather than caching it.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavController;
import androidx.navigation.NavInflater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavControllerAction implements Function0 {
    public final byte kind;
    public final NavController controller;

    public NavControllerAction(NavController navController, byte kind) {
        this.kind = kind;
        this.controller = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte i = this.kind;
        NavController navController = this.controller;
        switch (i) {
            case 0:
                NavController.Companion companion = NavController.Companion;
                OnBackPressedCallback onBackPressedCallback = navController.g;
                boolean z = false;
                // The callback ends up enabled only when h is true and a() returns more than 1; if
                // a() returns exactly 1, the callback is disabled.
                if (navController.h) {
                    if (navController.a() > 1) {
                        z = true;
                    }
                }
                onBackPressedCallback.setEnabled(z);
                return Unit.INSTANCE;
            default:
                NavController.Companion companion2 = NavController.Companion;
                return new NavInflater(navController.a, navController.b.get_navigatorProvider$navigation_runtime_release());
        }
    }
}

/*
 * Returns Boolean true when a NavDestination's id is not a key of controller.m, and false when it
 * is. Both kind branches compute the same result, so kind changes nothing. A null destination
 * throws NullPointerException at the getClass call before the cast.
 */
package unnamed;

import androidx.navigation.NavDestination;
import androidx.navigation.internal.NavControllerImpl;

import kotlin.jvm.functions.Function1;

public final class NotInBackStackPredicate implements Function1 {

  public final byte kind;
  public final NavControllerImpl controller;

  public NotInBackStackPredicate(NavControllerImpl controller, byte kind) {
    this.kind = kind;
    this.controller = controller;
  }

  @Override
  public Object invoke(Object destination) {
    boolean containsKey = false;
    switch (kind) {
      case 0:
        NavControllerImpl.Companion companion = NavControllerImpl.Companion;
        destination.getClass();
        containsKey = controller.m.containsKey(((NavDestination) destination).getId());
        return Boolean.valueOf(!containsKey);
      default:
        NavControllerImpl.Companion companion2 = NavControllerImpl.Companion;
        destination.getClass();
        containsKey = controller.m.containsKey(((NavDestination) destination).getId());
        return Boolean.valueOf(!containsKey);
    }
  }
}

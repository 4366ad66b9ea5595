package unnamed

import android.view.ViewParent

/** Reference to [ViewParent.getParent], returning a view parent's own parent. */
val parentGetterReference: (ViewParent) -> ViewParent? = ViewParent::getParent

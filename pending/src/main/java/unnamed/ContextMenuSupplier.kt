/*
 * Supplies text context menu data or screen bounds for a toolbar provider, with the variant byte
 * choosing which. Variant 0 runs a data builder inside the provider's observeReads under the
 * "dataBuilder" key and returns the TextContextMenuData the listener captured. Variant 1 does the
 * same under the "positioner" key, using a variant-2 instance as the block whose reads are
 * observed, and returns the captured Rect. Variant 2 computes the content bounds in root
 * coordinates directly. Results leave observeReads only through a Ref.ObjectRef that the listener
 * fills.
 */
package unnamed

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import kotlin.jvm.internal.Ref

class ContextMenuSupplier(
    val toolbarProvider: AndroidTextContextMenuToolbarProvider,
    val dataProvider: TextContextMenuDataProvider,
    val variant: Byte,
) : Function0<Any?> {
    override operator fun invoke(): Any {
        when (variant.toInt()) {
            0 -> {
                val observable = toolbarProvider.f
                val dataBuilder = DataBuilderFunction(dataProvider, 10)
                // The listener writes the block's result here; if observeReads never runs the
                // block, the element stays null and the lateinit-style exception below is thrown.
                val result = Ref.ObjectRef<Any>()
                toolbarProvider.e.observeReads("dataBuilder", observable, DispatchingObserverListener(result, dataBuilder, 9))
                return (result.element
                    ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")) as TextContextMenuData
            }
            1 -> {
                val observable2 = toolbarProvider.g
                // This nested variant-2 supplier is the block that runs under observation, so the
                // reads made by boundsInRoot are recorded against the "positioner" key.
                val trigger = ContextMenuSupplier(toolbarProvider, dataProvider, 2)
                val result2 = Ref.ObjectRef<Any>()
                toolbarProvider.e.observeReads("positioner", observable2, DispatchingObserverListener(result2, trigger, 9))
                return (result2.element
                    ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")) as Rect
            }
            else -> {
                // Any variant other than 0 and 1 lands here.
                return boundsInRoot(toolbarProvider.c.invoke() as LayoutCoordinates, dataProvider)
            }
        }
    }
}

/**
 * Detached coordinates yield Rect.Zero. Otherwise the content bounds are shifted by the position
 * in root; for example, bounds (0, 0, 100, 20) at root position (10, 50) become (10, 50, 110, 70).
 */
private fun boundsInRoot(layoutCoordinates: LayoutCoordinates, dataProvider: TextContextMenuDataProvider): Rect {
    return when (layoutCoordinates.isAttached) {
        false -> Rect.Zero
        else -> dataProvider.contentBounds(layoutCoordinates).translate(layoutCoordinates.positionInRoot())
    }
}

/*
 * A stateless factory that creates a new TextureView for each context it is given.
 */
package unnamed

import android.content.Context
import android.view.TextureView

internal object TextureViewConstructor : Function1<Context, TextureView?> {
    override fun invoke(context: Context): TextureView {
        return TextureView(context)
    }
}

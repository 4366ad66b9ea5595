package unnamed

import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader

class ImageLoaderFactoryAdapter(private val function: (Context) -> ImageLoader) :
    SingletonImageLoader.Factory {
    /**
     * Calls the wrapped function on every request; nothing is cached here.
     */
    override fun newImageLoader(context: Context): ImageLoader = function(context)

    // Two adapters are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean =
        other is ImageLoaderFactoryAdapter && function == other.function

    /**
     * Hashes the wrapped function so the hash agrees with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}

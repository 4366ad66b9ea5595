/*
 * Builds the Coil ImageLoader for a context, setting one extras entry to Unit on the builder
 * before calling build.
 */
package unnamed;

import android.content.Context;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.SingletonImageLoaderKt;

import kotlin.Unit;

public final class AppImageLoaderFactory implements SingletonImageLoader.Factory {
    @Override
    public ImageLoader newImageLoader(Context context) {
        AppImageLoaderFactory ignored = SingletonImageLoaderKt.a;
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        // The extra has to be set on the builder before build() for the built loader to carry it.
        builder.getExtras().set(SingletonImageLoaderKt.b, Unit.INSTANCE);
        return builder.build();
    }
}

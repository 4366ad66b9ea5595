/*
 * Loads emoji font data for EmojiCompat, or, for a nonzero task type, just calls the loader's b().
 * For type 0 it fetches the font, builds a Typeface and a MetadataRepo from the memory-mapped
 * file, and reports success or failure to the loader's MetadataRepoLoaderCallback while holding
 * the loader's d lock, then calls loader.a().
 */
package unnamed;

import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.os.TraceCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;

import java.nio.ByteBuffer;

public final class EmojiFontLoadTask implements Runnable {
    // 0 fetches the font and builds the metadata; any other value runs the loader's b()
    public final byte taskType;
    public final androidx.emoji2.text.j loader;

    public EmojiFontLoadTask(androidx.emoji2.text.j loader, byte taskType) {
        this.taskType = taskType;
        this.loader = loader;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                androidx.emoji2.text.j loader = this.loader;
                Object obj = loader.d;
                // Returns early when no callback is registered. The lock is held only for this
                // check.
                synchronized (obj) {
                    if (loader.i == null) {
                        return;
                    }
                }
                try {
                    final FontsContractCompat.FontInfo fontInfo = loader.c();
                    int resultCode = fontInfo.getResultCode();
                    // Code 2, with a retry policy that gives a non-negative delay, schedules a
                    // retry through loader.d with that delay and the font URI, then returns
                    // without calling loader.a(). A negative delay or a missing policy falls
                    // through to the error below.
                    if (resultCode == 2) {
                        synchronized (obj) {
                            FontRequestEmojiCompatConfig.RetryPolicy retryPolicy = loader.h;
                            if (retryPolicy != null) {
                                long retryDelay = retryPolicy.getRetryDelay();
                                if (retryDelay >= 0) {
                                    loader.d(retryDelay, fontInfo.getUri());
                                    return;
                                }
                            }
                        }
                    }
                    // Any nonzero code that reaches here becomes an exception, which the catch
                    // below reports through onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    final MetadataRepo metadataRepo;
                    try {
                        TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Typeface buildTypeface = loader.c.buildTypeface(loader.a, fontInfo);
                        ByteBuffer mmap = TypefaceCompatUtil.mmap(loader.a, null, fontInfo.getUri());
                        // Both the Typeface and the mapped buffer are required, and if either is
                        // missing the load fails.
                        if (mmap == null || buildTypeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        metadataRepo = MetadataRepo.create(buildTypeface, mmap);
                    } finally {
                        TraceCompat.endSection();
                    }
                    synchronized (loader.d) {
                        // The callback is read again under the lock rather than relying on the
                        // earlier check.
                        EmojiCompat.MetadataRepoLoaderCallback metadataRepoLoaderCallback = loader.i;
                        if (metadataRepoLoaderCallback != null) {
                            metadataRepoLoaderCallback.onLoaded(metadataRepo);
                        }
                    }
                    loader.a();
                } catch (Throwable throwable) {
                    synchronized (loader.d) {
                        EmojiCompat.MetadataRepoLoaderCallback metadataRepoLoaderCallback = loader.i;
                        if (metadataRepoLoaderCallback != null) {
                            metadataRepoLoaderCallback.onFailed(throwable);
                        }
                    }
                    loader.a();
                }
                return;
            default:
                this.loader.b();
                return;
        }
    }
}

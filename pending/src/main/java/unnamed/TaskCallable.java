/*
 * Runs one of several jobs, chosen by a byte code, on two argument objects and returns the job's
 * result. The jobs rename the thread around a wrapped callable, write a remote config container,
 * and decode bitmaps from bytes or a URI. Others start a messaging service, set remote config
 * custom signals or settings, parse Lottie compositions, and apply a work resolution to a worker.
 * Both arguments are cast to the types the chosen case expects, so a mismatched pair fails with a
 * ClassCastException. Exceptions from the job propagate out of call().
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.media3.datasource.BitmapUtil;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;
import androidx.work.impl.WorkerWrapper;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.firebase.messaging.ServiceStarter;
import com.google.firebase.remoteconfig.CustomSignals;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.Callable;

import okio.Source;

import org.json.JSONObject;

public final class TaskCallable implements Callable {
    /**
     * Selects the job. Values 0 to 12 have their own case, and any other value runs the work
     * resolution case.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

    public TaskCallable(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object call() throws Exception {
        Boolean bool = null;
        switch (this.kind) {
            case 0:
                TaggedSupplier taggedSupplier = (TaggedSupplier) this.first;
                Callable callable = (Callable) this.second;
                Thread currentThread = Thread.currentThread();
                String name = currentThread.getName();
                // Renames the thread to the supplier's value for the duration of the call. For
                // example, a thread "pool-1" runs as "task" and is renamed back afterwards.
                boolean b = Callables.trySetName((String) taggedSupplier.get(), currentThread);
                try {
                    return callable.call();
                } finally {
                    // The old name is restored only if the rename succeeded, and the finally block
                    // restores it even when the callable throws.
                    if (b) {
                        Callables.trySetName(name, currentThread);
                    }
                }
            case 1:
                ConfigCacheClient configCacheClient = (ConfigCacheClient) this.first;
                ConfigContainer configContainer = (ConfigContainer) this.second;
                HashMap hashMap = ConfigCacheClient.d;
                return configCacheClient.b.write(configContainer);
            case 2:
                DataSourceBitmapLoader dataSourceBitmapLoader = (DataSourceBitmapLoader) this.first;
                byte[] bArr = (byte[]) this.second;
                Supplier<ListeningExecutorService> supplier = DataSourceBitmapLoader.DEFAULT_EXECUTOR_SERVICE;
                boolean z = dataSourceBitmapLoader.e;
                // Decodes the whole byte array with the loader's options. When the loader's e flag
                // is set, the bitmap is then passed through makeShared.
                Bitmap decode = BitmapUtil.decode(bArr, bArr.length, dataSourceBitmapLoader.c, dataSourceBitmapLoader.d);
                if (z) {
                    return BitmapUtil.makeShared(decode);
                }
                return decode;
            case 3:
                DataSourceBitmapLoader dataSourceBitmapLoader2 = (DataSourceBitmapLoader) this.first;
                Uri uri = (Uri) this.second;
                Supplier<ListeningExecutorService> supplier2 = DataSourceBitmapLoader.DEFAULT_EXECUTOR_SERVICE;
                // A fresh data source is created on each call, so concurrent loads do not share
                // one.
                DataSource createDataSource = dataSourceBitmapLoader2.b.createDataSource();
                BitmapFactory.Options options = dataSourceBitmapLoader2.c;
                int i = dataSourceBitmapLoader2.d;
                boolean z2 = dataSourceBitmapLoader2.e;
                try {
                    // Opens the URI and reads it fully into memory before decoding; the finally
                    // block closes the source on success or failure.
                    createDataSource.open(new DataSpec(uri));
                    byte[] readToEnd = DataSourceUtil.readToEnd(createDataSource);
                    Bitmap decode2 = BitmapUtil.decode(readToEnd, readToEnd.length, options, i);
                    if (z2) {
                        return BitmapUtil.makeShared(decode2);
                    }
                    return decode2;
                } finally {
                    createDataSource.close();
                }
            case 4:
                return ServiceStarter.a().startMessagingService((Context) this.first, (Intent) this.second);
            case 5:
                FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) this.first;
                CustomSignals customSignals = (CustomSignals) this.second;
                // Cases 5 and 6 return null, because only the side effect on the config matters.
                firebaseRemoteConfig.i.setCustomSignals(customSignals.a);
                return null;
            case 6:
                FirebaseRemoteConfig firebaseRemoteConfig2 = (FirebaseRemoteConfig) this.first;
                FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = (FirebaseRemoteConfigSettings) this.second;
                firebaseRemoteConfig2.i.setConfigSettings(firebaseRemoteConfigSettings);
                return null;
            case 7:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.first;
                String str = (String) this.second;
                LottieFailureListener failureListener = LottieAnimationView.w;
                // With s set, the asset name is used as the cache key. Otherwise a null key is
                // passed, which Lottie treats as uncached.
                if (lottieAnimationView.s) {
                    return LottieCompositionFactory.fromAssetSync(lottieAnimationView.getContext(), str);
                }
                return LottieCompositionFactory.fromAssetSync(lottieAnimationView.getContext(), str, (String) null);
            case 8:
                // Cases 8 to 12 parse from different JSON sources, with the second argument as the
                // cache key.
                return LottieCompositionFactory.fromJsonSourceSync((Source) this.first, (String) this.second);
            case 9:
                return LottieCompositionFactory.fromJsonStringSync((String) this.first, (String) this.second);
            case 10:
                return LottieCompositionFactory.fromJsonReaderSync((JsonReader) this.first, (String) this.second);
            case 11:
                return LottieCompositionFactory.fromJsonInputStreamSync((InputStream) this.first, (String) this.second);
            case 12:
                return LottieCompositionFactory.fromJsonSync((JSONObject) this.first, (String) this.second);
            default:
                WorkResolution workResolution = (WorkResolution) this.first;
                WorkerWrapper workerWrapper = (WorkerWrapper) this.second;
                // The resolution's subtype decides whether the worker handles a finished result, a
                // failure result or a status reset, and that handler's Boolean is returned.
                if (workResolution instanceof WorkerWrapper.Resolution.Finished) {
                    bool = WorkerWrapper._access$onWorkFinished(workerWrapper, ((WorkerWrapper.Resolution.Finished) workResolution).getResult());
                } else if (workResolution instanceof WorkerWrapper.Resolution.Failed) {
                    bool = WorkerWrapper._access$onWorkFailed(workerWrapper, ((WorkerWrapper.Resolution.Failed) workResolution).getResult());
                } else if (workResolution instanceof WorkerWrapper.Resolution.ResetWorkerStatus) {
                    bool = WorkerWrapper._access$resetWorkerStatus(workerWrapper, ((WorkerWrapper.Resolution.ResetWorkerStatus) workResolution).getReason());
                } else {
                    UnreachableBranch.raise();
                }
                return bool;
        }
    }
}

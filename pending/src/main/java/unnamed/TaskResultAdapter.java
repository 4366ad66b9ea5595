/*
 * Shared callback object whose byte id only matters to convert: that method unwraps Wearable
 * NodeApi results, then converts a completed task's result into a built message by copying its
 * fields and each flag, and zza and zzb build wrapped thread pools with ThreadFactoryImpl.
 * isValidUtf8 is a standalone static check of a byte range. The static fields are preset
 * instances, so callers choose behavior by reference instead of creating objects.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.internal.ads_identifier.zzh;
import com.google.android.gms.internal.cloudmessaging.zzs;
import com.google.android.gms.internal.measurement.zzacr;
import com.google.android.gms.internal.measurement.zzbt;
import com.google.android.gms.internal.measurement.zzjf;
import com.google.android.gms.internal.measurement.zzjh;
import com.google.android.gms.internal.measurement.zzjo;
import com.google.android.gms.internal.measurement.zzkk;
import com.google.android.gms.internal.measurement.zzku;
import com.google.android.gms.internal.measurement.zzmf;
import com.google.android.gms.internal.measurement.zzmg;
import com.google.android.gms.internal.measurement.zzmh;
import com.google.android.gms.internal.measurement.zzmi;
import com.google.android.gms.internal.measurement.zzmt;
import com.google.android.gms.internal.measurement.zzqj;
import com.google.android.gms.internal.stats.zze;
import com.google.android.gms.internal.wearable.zzm;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.wearable.NodeApi;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskResultAdapter implements zzh, zze, PendingResultUtil.ResultConverter, com.google.android.gms.internal.wearable.zzh, RemoteCall, Continuation, zzm, zzmt, zzbt, zzqj, zzs {
    /**
     * Read only by convert: 4 returns the connected node list, every other value the local node.
     */
    public final byte id;
    /**
     * Only ids 4 and 5 change convert's result; then, accept, zza and zzb ignore id, so the other
     * presets behave alike there.
     */
    public static final TaskResultAdapter connectedNodes = new TaskResultAdapter((byte) 4);
    public static final TaskResultAdapter localNode = new TaskResultAdapter((byte) 5);
    public static final TaskResultAdapter taskResultMapper = new TaskResultAdapter((byte) 8);
    public static final TaskResultAdapter timeoutExecutor = new TaskResultAdapter((byte) 9);
    public static final TaskResultAdapter cachedExecutor = new TaskResultAdapter((byte) 12);
    public static final TaskResultAdapter singleThreadExecutor = new TaskResultAdapter((byte) 13);

    public TaskResultAdapter(byte id) {
        this.id = id;
    }

    /**
     * Walks bytes from index up to limit, exclusive, and returns true only if that range is
     * well-formed UTF-8, using signed comparisons: values of 0 or more are ASCII and continuation
     * bytes are those of -65 or less, that is 0x80 to 0xBF.
     */
    public static boolean isValidUtf8(int index, int limit, byte[] bytes) {
        // Skip the leading ASCII run
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        while (index < limit) {
            int next = index + 1;
            int lead = bytes[index];
            if (lead >= 0) {
                index = next;
                continue;
            }
            // Leads 0xC0 to 0xDF are below -32, and the test against -62 rejects 0xC0 and 0xC1,
            // which only encode overlong forms. Example: bytes C3 A9 are -61 and -87, both tests
            // pass and index advances by 2.
            if (lead < -32) {
                // Two-byte sequence
                if (next >= limit) {
                    return false;
                }
                if (lead >= -62) {
                    index += 2;
                    if (bytes[next] <= -65) {
                        continue;
                    }
                }
                return false;
            } else if (lead < -16) {
                // Three-byte sequence
                if (next >= limit - 1) {
                    // A sequence cut off by limit is not rejected here; the partial tail goes to
                    // Utf8Utils.tailState and is accepted only when that returns 0.
                    return Utf8Utils.tailState(next, limit, bytes) == 0;
                }
                int third = index + 2;
                byte second = bytes[next];
                // The second byte must be a continuation; after lead 0xE0 it must be at least 0xA0
                // to exclude overlong forms, and after lead 0xED below 0xA0 to exclude surrogate
                // code points.
                if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                    index += 3;
                    if (bytes[third] <= -65) {
                        continue;
                    }
                }
                return false;
            } else {
                // Four-byte sequence
                if (next >= limit - 2) {
                    return Utf8Utils.tailState(next, limit, bytes) == 0;
                }
                int third = index + 2;
                int second = bytes[next];
                if (second <= -65) {
                    second += 112;
                    // Adding 112 to the second byte and the lead shifted left by 28 folds both
                    // into one value whose top two bits are zero only for lead and second byte
                    // pairs in the range U+10000 to U+10FFFF, rejecting overlong forms, leads
                    // above 0xF4 and code points past the Unicode limit.
                    if (second + (lead << 28) >> 30 == 0) {
                        int fourth = index + 3;
                        if (bytes[third] <= -65) {
                            index += 4;
                            if (bytes[fourth] <= -65) {
                                continue;
                            }
                        }
                    }
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public Object then(Task task) {
        zzjh result = (zzjh) task.getResult();
        zzmf builder = zzmg.zzh();
        builder.zza(result.zza);
        builder.zzc(result.zzc);
        builder.zzf(result.zzf);
        builder.zzg(result.zzg);
        byte[] payload = result.zzb;
        if (payload != null) {
            builder.zzb(zzacr.zzj(payload, 0, payload.length));
        }
        for (zzjf group : result.zzd) {
            for (zzjo flag : group.zzb) {
                int flagType = flag.zzg;
                zzmi entry;
                // Copy the flag value according to its type
                if (flagType == 1) {
                    zzmh flagBuilder = zzmi.zzh();
                    flagBuilder.zza(flag.zza);
                    flagBuilder.zzb(flag.zza());
                    entry = (zzmi) flagBuilder.zzbd();
                } else if (flagType == 2) {
                    zzmh flagBuilder = zzmi.zzh();
                    flagBuilder.zza(flag.zza);
                    flagBuilder.zzc(flag.zzb());
                    entry = (zzmi) flagBuilder.zzbd();
                } else if (flagType == 3) {
                    zzmh flagBuilder = zzmi.zzh();
                    flagBuilder.zza(flag.zza);
                    flagBuilder.zzd(flag.zzc());
                    entry = (zzmi) flagBuilder.zzbd();
                } else if (flagType == 4) {
                    zzmh flagBuilder = zzmi.zzh();
                    flagBuilder.zza(flag.zza);
                    flagBuilder.zze(flag.zzd());
                    entry = (zzmi) flagBuilder.zzbd();
                } else if (flagType == 5) {
                    zzmh flagBuilder = zzmi.zzh();
                    flagBuilder.zza(flag.zza);
                    byte[] bytes = flag.zze();
                    zzacr byteStringDefault = zzacr.zza;
                    flagBuilder.zzf(zzacr.zzj(bytes, 0, bytes.length));
                    entry = (zzmi) flagBuilder.zzbd();
                } else {
                    // An unknown type is reported and ends the whole conversion with null,
                    // discarding entries already added. The StringBuilder is sized as the number
                    // of digits of the type plus 24, the length of the message prefix.
                    int length = String.valueOf(flagType).length();
                    ErrorReporter.report(StringConcat.concat(new StringBuilder(length + 24), "Unrecognized flag type: ", flagType));
                    return null;
                }
                builder.zzd(entry);
            }
            String[] exemptions = group.zzc;
            if (exemptions != null) {
                for (int i = 0; i < exemptions.length; i++) {
                    builder.zze(exemptions[i]);
                }
            }
        }
        return (zzmg) builder.zzbd();
    }

    @Override
    public void accept(Object obj, Object obj2) {
        TaskCompletionSource source = (TaskCompletionSource) obj2;
        zzku client = (zzku) obj;
        int ignored = zzkk.zza;
    }

    @Override // com.google.android.gms.common.internal.PendingResultUtil.ResultConverter
    public Object convert(Result result) {
        switch (this.id) {
            case 4:
                // Callers must pass the result type that matches id, or the cast throws
                // ClassCastException.
                return ((NodeApi.GetConnectedNodesResult) result).getNodes();
            default:
                return ((NodeApi.GetLocalNodeResult) result).getNode();
        }
    }

    @Override
    public ExecutorService zza(int i) {
        // The argument is ignored; the pool grows as needed, and unconfigurableExecutorService
        // stops callers from casting it back to change its settings.
        return Executors.unconfigurableExecutorService(Executors.newCachedThreadPool(new ThreadFactoryImpl()));
    }

    @Override
    public ExecutorService zzb(int i) {
        ThreadFactoryImpl threadFactoryImpl = new ThreadFactoryImpl();
        LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>();
        // One worker with an unbounded queue runs tasks in submission order; letting the core
        // thread time out makes it exit after 60 idle seconds, so an idle executor holds no
        // thread.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, linkedBlockingQueue, threadFactoryImpl);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }
}

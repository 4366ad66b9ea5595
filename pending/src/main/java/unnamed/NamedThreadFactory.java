/*
 * Creates threads through the default factory and names them from the prefix and a running count.
 * Each runnable is wrapped in a WarmupCompletedTask built with this factory and the value 15.
 * newThread reads neither priority nor threadPolicy itself; it hands this to the task.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();
    public final String namePrefix;
    public final byte priority;
    public final StrictMode.ThreadPolicy threadPolicy;
    public final AtomicLong threadCount = new AtomicLong();

    public NamedThreadFactory(String namePrefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        // Narrowing to byte keeps only the low 8 bits, so values outside -128..127 wrap.
        this.priority = (byte) priority;
        this.threadPolicy = threadPolicy;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread newThread = DEFAULT_FACTORY.newThread(new WarmupCompletedTask(this, runnable, (byte) 15));
        String prefix = this.namePrefix;
        Locale ROOT = Locale.ROOT;
        // getAndIncrement gives each thread a distinct number even under concurrent calls; with
        // prefix Worker, the first thread is named Worker Thread #0.
        long andIncrement = this.threadCount.getAndIncrement();
        newThread.setName(prefix + " Thread #" + andIncrement);
        return newThread;
    }
}

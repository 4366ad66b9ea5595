// Stand-in for Realm's io.realm.BaseRealm (the native library can't run here): what Realm and DynamicRealm share — open/close and write transactions on the in-memory store.
package io.realm;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** An open connection to a store. Write transactions are exclusive per store, across threads. */
public abstract class BaseRealm implements Closeable {
    final RealmConfiguration configuration;
    final RealmStore store;
    /** The thread whose write transaction is open on this instance (transactions belong to a thread, as in Realm). */
    private volatile Thread transactionThread;
    private boolean closed;
    /** How many times the instance was handed out and not yet closed. */
    int refCount = 1;

    BaseRealm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isInTransaction() {
        return !closed && transactionThread == Thread.currentThread();
    }

    /** Starts a write transaction, waiting while another thread is writing to the same store. */
    public void beginTransaction() {
        checkOpen();
        if (transactionThread == Thread.currentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getPath());
        }
        store.writeLock.lock();
        store.beginUndo();
        transactionThread = Thread.currentThread();
    }

    /** Ends the write transaction, keeping its changes, then notifies change listeners. */
    public void commitTransaction() {
        checkOpen();
        checkInTransaction();
        try {
            store.adoptLinked(this);
            store.endUndo();
        } finally {
            transactionThread = null;
            store.writeLock.unlock();
        }
        store.notifyObservers();
    }

    /** Ends the write transaction, undoing every change made in it. */
    public void cancelTransaction() {
        checkOpen();
        checkInTransaction();
        try {
            store.rollback();
        } finally {
            transactionThread = null;
            store.writeLock.unlock();
        }
    }

    /** All instances share one store, so there is never anything to catch up with. */
    public void refresh() {
        checkOpen();
        if (transactionThread == Thread.currentThread()) {
            throw new IllegalStateException("Cannot refresh a Realm instance inside a transaction.");
        }
    }

    /** Deletes every object; needs a write transaction. */
    public void deleteAll() {
        checkWrite();
        store.clearAll();
    }

    /** Writes a readable dump of the store (not a Realm file: the in-memory store has no file format). */
    public void writeCopyTo(File destination) {
        checkOpen();
        if (destination.exists()) {
            throw new IllegalArgumentException("The destination file must not exist: " + destination);
        }
        try (OutputStream out = Files.newOutputStream(destination.toPath())) {
            dump(out);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + destination, e);
        }
    }

    /** Like writeCopyTo, encrypted with AES-GCM under the first 32 bytes of the 64-byte key. */
    public void writeEncryptedCopyTo(File destination, byte[] key) {
        checkOpen();
        if (key == null || key.length != 64) {
            throw new IllegalArgumentException("The provided key must be 64 bytes.");
        }
        if (destination.exists()) {
            throw new IllegalArgumentException("The destination file must not exist: " + destination);
        }
        try (OutputStream file = Files.newOutputStream(destination.toPath())) {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 32), "AES"), new GCMParameterSpec(128, iv));
            file.write(iv);
            try (OutputStream out = new CipherOutputStream(file, cipher)) {
                dump(out);
            }
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("Could not write " + destination, e);
        }
    }

    /** Closes this instance once every getInstance call has been matched by a close. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (--refCount > 0) {
            return;
        }
        if (transactionThread == Thread.currentThread()) {
            cancelTransaction();
        }
        closed = true;
        store.release();
        onClosed();
    }

    /** Hook for subclasses, run once the instance is really closed. */
    void onClosed() {
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        if (transactionThread != Thread.currentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** Writes need an open instance in a write transaction, as in Realm. */
    void checkWrite() {
        checkOpen();
        if (transactionThread != Thread.currentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private void dump(OutputStream out) {
        PrintWriter w = new PrintWriter(new java.io.OutputStreamWriter(out, StandardCharsets.UTF_8));
        for (Class<?> type : store.classes()) {
            List<Object> objects = store.all(type);
            w.println("# " + ModelAccess.className(type) + " (" + objects.size() + ")");
            for (Object o : objects) {
                StringBuilder line = new StringBuilder();
                for (Field f : ModelAccess.fields(type)) {
                    Object v = ModelAccess.get(o, f);
                    line.append(line.length() == 0 ? "" : ", ").append(f.getName()).append('=')
                            .append(v instanceof RealmModel ? ModelAccess.className(v.getClass()) + "@" + System.identityHashCode(v) : v);
                }
                w.println(ModelAccess.className(type) + "@" + System.identityHashCode(o) + " {" + line + "}");
            }
        }
        w.flush();
    }
}

/*
 * Splits a byte array into Bundles of at most MAX_CHUNK_SIZE bytes, each under the key "bytes",
 * and wraps them in a BundleListRetriever. readByteArray rebuilds an array from a binder that
 * yields such a chunk list, returning null rather than throwing when the binder, the list or a
 * chunk is missing or malformed.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

import androidx.media3.common.BundleListRetriever;
import androidx.media3.common.BundleableByteArray;
import androidx.media3.common.C;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.Arrays;

public final class ByteArrayBundle {
    public static final int MAX_CHUNK_SIZE = C.SUGGESTED_MAX_IPC_SIZE;
    public final BundleListRetriever retriever;

    public ByteArrayBundle(byte[] bytes) {
        ImmutableList.Builder builder = ImmutableList.builder();
        // Ceiling division gives one bundle per started chunk: a length of 2 * MAX_CHUNK_SIZE + 10
        // yields three bundles, the last holding 10 bytes, and an empty array yields none.
        int chunkCount = Util.ceilDivide(bytes.length, MAX_CHUNK_SIZE);
        for (int index = 0; index < chunkCount; index++) {
            int offset = index * MAX_CHUNK_SIZE;
            Bundle bundle = new Bundle();
            bundle.putByteArray("bytes", Arrays.copyOfRange(bytes, offset, Math.min(offset + MAX_CHUNK_SIZE, bytes.length)));
            builder.add(bundle);
        }
        this.retriever = new BundleListRetriever(builder.build());
    }

    public static byte[] readByteArray(Bundle bundle) {
        IBinder binder = bundle.getBinder(BundleableByteArray.g);
        if (binder == null) {
            return null;
        }
        ImmutableList<Bundle> list;
        try {
            list = BundleListRetriever.getList(binder);
        } catch (RuntimeException e) {
            Log.w("BundleableByteArray", "Failed to read byte array from bundle list retriever", e);
            return null;
        }
        // An empty list, as built from an empty array, decodes to an empty array rather than null.
        if (list.isEmpty()) {
            return Util.EMPTY_BYTE_ARRAY;
        }
        byte[] lastChunk = Iterables.getLast(list).getByteArray("bytes");
        if (lastChunk == null) {
            return null;
        }
        // Every chunk but the last must be exactly MAX_CHUNK_SIZE bytes long.
        int fullChunks = list.size() - 1;
        int chunkSize = MAX_CHUNK_SIZE;
        // The last chunk is copied first because its length fixes the total size: with three
        // chunks and a 10-byte tail the result is 2 * MAX_CHUNK_SIZE + 10 bytes.
        byte[] result = new byte[(fullChunks * chunkSize) + lastChunk.length];
        System.arraycopy(lastChunk, 0, result, fullChunks * chunkSize, lastChunk.length);
        for (int index = 0; index < fullChunks; index++) {
            byte[] chunk = list.get(index).getByteArray("bytes");
            if (chunk == null || chunk.length != chunkSize) {
                return null;
            }
            System.arraycopy(chunk, 0, result, index * chunkSize, chunkSize);
        }
        return result;
    }
}

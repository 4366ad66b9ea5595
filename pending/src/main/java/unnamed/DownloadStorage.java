/*
 * Storage contract for download entries kept in a map keyed by string id. Implementations read,
 * write, add, update and delete entries, can read an older layout through a sparse int-to-string
 * table, report availability and record a timestamp.
 */
package unnamed;

import android.util.SparseArray;

import androidx.media3.database.DatabaseIOException;

import java.io.IOException;
import java.util.HashMap;

public interface DownloadStorage {
    void addEntry(DownloadEntry entry);

    boolean checkAvailable() throws DatabaseIOException;

    void delete() throws DatabaseIOException;

    void readEntries(HashMap<String, DownloadEntry> downloads) throws IOException;

    void readLegacyEntries(HashMap<String, DownloadEntry> downloads, SparseArray<String> sparseArray) throws IOException;

    void setTimestamp(long timestamp);

    void updateEntry(DownloadEntry entry, boolean flag);

    void writeEntries(HashMap<String, DownloadEntry> downloads) throws IOException;
}

package com.zenveria.seven;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemAsset;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Wearable data layer of Play services, which has no host here (Robolectric runs
 * no Play services, so the real DataClient's calls reach no node). {@link ShadowWearable} hands the
 * app this client: it keeps the data items the app puts, by path, as the data layer keeps them for
 * the connected watch, and records each put. The watch here has put no items of its own. Test classes
 * use it with {@code @Config(shadows = WatchDataLayer.ShadowWearable.class, instrumentedPackages =
 * "com.google.android.gms.wearable.Wearable")} (that class alone: its package's obfuscated classes don't instrument).
 */
public final class WatchDataLayer extends DataClient {

    private static WatchDataLayer instance;

    private final Map<String, PutDataRequest> items = new LinkedHashMap<>();
    private final List<String> puts = new ArrayList<>();
    private final List<OnDataChangedListener> listeners = new ArrayList<>();

    private WatchDataLayer(Context context) {
        super(context, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    /** The data layer of this test's app (one per app start, like the phone's node). */
    public static synchronized WatchDataLayer get(Context context) {
        if (instance == null) instance = new WatchDataLayer(context.getApplicationContext());
        return instance;
    }

    public static synchronized void reset() {
        instance = null;
    }

    /** The map of the data item the app put last under {@code path}, or null. */
    public synchronized DataMap item(String path) {
        PutDataRequest request = items.get(path);
        return request == null ? null : DataMap.fromByteArray(request.getData());
    }

    /** The paths of every put, in order. */
    public synchronized List<String> puts() {
        return new ArrayList<>(puts);
    }

    @Override
    public synchronized Task<DataItem> putDataItem(PutDataRequest request) {
        items.put(request.getUri().getPath(), request);
        puts.add(request.getUri().getPath());
        return Tasks.forResult(new Item(request));
    }

    @Override
    public Task<DataItemBuffer> getDataItems() {
        return Tasks.forResult(new DataItemBuffer(DataHolder.empty(0)));
    }

    @Override
    public Task<DataItemBuffer> getDataItems(Uri uri) {
        return getDataItems();
    }

    @Override
    public Task<DataItemBuffer> getDataItems(Uri uri, int filterType) {
        return getDataItems();
    }

    @Override
    public synchronized Task<DataItem> getDataItem(Uri uri) {
        PutDataRequest request = items.get(uri.getPath());
        return Tasks.forResult(request == null ? null : new Item(request));
    }

    @Override
    public Task<Integer> deleteDataItems(Uri uri) {
        return deleteDataItems(uri, FILTER_LITERAL);
    }

    @Override
    public synchronized Task<Integer> deleteDataItems(Uri uri, int filterType) {
        return Tasks.forResult(items.remove(uri.getPath()) == null ? 0 : 1);
    }

    @Override
    public synchronized Task<Void> addListener(OnDataChangedListener listener) {
        listeners.add(listener);
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> addListener(OnDataChangedListener listener, Uri uri, int filterType) {
        return addListener(listener);
    }

    @Override
    public synchronized Task<Boolean> removeListener(OnDataChangedListener listener) {
        return Tasks.forResult(listeners.remove(listener));
    }

    @Override
    public Task<GetFdForAssetResponse> getFdForAsset(Asset asset) {
        return Tasks.forException(new UnsupportedOperationException("no assets are sent to the watch"));
    }

    @Override
    public Task<GetFdForAssetResponse> getFdForAsset(DataItemAsset asset) {
        return Tasks.forException(new UnsupportedOperationException("no assets are sent to the watch"));
    }

    /** A stored data item: the request's uri and bytes. */
    private static final class Item implements DataItem {
        private final PutDataRequest request;

        Item(PutDataRequest request) {
            this.request = request;
        }

        @Override public Uri getUri() { return request.getUri(); }
        @Override public byte[] getData() { return request.getData(); }
        @Override public DataItem setData(byte[] data) { request.setData(data); return this; }
        @Override public Map<String, DataItemAsset> getAssets() { return Collections.emptyMap(); }
        @Override public DataItem freeze() { return this; }
        @Override public boolean isDataValid() { return true; }
    }

    /** Hands the app the stand-in data layer instead of Play services' client. */
    @Implements(Wearable.class)
    public static class ShadowWearable {
        @Implementation
        protected static DataClient getDataClient(Context context) {
            return get(context);
        }

        @Implementation
        protected static DataClient getDataClient(Activity activity) {
            return get(activity);
        }
    }
}

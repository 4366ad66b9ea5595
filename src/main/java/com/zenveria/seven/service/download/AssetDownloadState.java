/*
 * Holds the status of every AssetType in one map, guarded by synchronizing on the instance. Each
 * new object starts with every asset type at NOT_DOWNLOADED. AssetDownloadManager then moves
 * assets through PENDING_DOWNLOAD, DOWNLOADING and DOWNLOADED, and back to pending on failure.
 */
package com.zenveria.seven.service.download;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetDownloadState {
    public volatile Map<AssetType, Status> statusByAsset = new HashMap<>();
    public enum Status {
        NOT_DOWNLOADED,
        PENDING_DOWNLOAD,
        DOWNLOADING,
        DOWNLOADED
    }

    public AssetDownloadState() {
        for (AssetType asset : AssetType.values()) {
            statusByAsset.put(asset, Status.NOT_DOWNLOADED);
        }
    }

    public List<AssetType> getAllAssetTypes() {
        synchronized (this) {
            return Arrays.asList(AssetType.values());
        }
    }

    public List<AssetType> getAssetsWithStatus(AssetDownloadState.Status... filterStatuses) {
        synchronized (this) {
            List<AssetType> result = new ArrayList<>();
            for (AssetType asset : AssetType.values()) {
                // Results follow AssetType declaration order. Example: filtering by
                // PENDING_DOWNLOAD and DOWNLOADING returns every asset in either state, and a
                // status listed twice adds its matching assets twice.
                for (AssetDownloadState.Status status : filterStatuses) {
                    if (statusByAsset.get(asset) == status) {
                        result.add(asset);
                    }
                }
            }

            return result;
        }
    }

    public Status getStatus(AssetType asset) {
        synchronized (this) {
            return statusByAsset.get(asset);
        }
    }

    public void setStatus(AssetType asset, Status status) {
        synchronized (this) {
            statusByAsset.put(asset, status);
        }
    }
}

/*
 * Failure kinds a batch reports to onDownloadFailure, which passes them to DataChangeManager once
 * retries run out.
 */
package com.zenveria.seven.service.download;

public enum AssetDownloadError {
    EXTERNAL_STORAGE_NOT_AVAILABLE,
    GENERAL_ERROR,
}

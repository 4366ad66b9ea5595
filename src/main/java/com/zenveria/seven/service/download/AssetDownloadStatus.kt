/*
 * Four download states, declared in the order that ordinal and compareTo follow.
 */
package com.zenveria.seven.service.download

enum class AssetDownloadStatus {
    NOT_DOWNLOADED,
    PENDING_DOWNLOAD,
    DOWNLOADING,
    DOWNLOADED
}

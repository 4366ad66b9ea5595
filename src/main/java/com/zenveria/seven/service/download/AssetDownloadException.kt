/*
 * Two unchecked exception types share one sealed parent, so a when over AssetDownloadException can
 * cover both without an else; each passes its optional message and cause to RuntimeException.
 */
package com.zenveria.seven.service.download

sealed class AssetDownloadException(
    override val message: String?,
    override val cause: Throwable?
) : RuntimeException(message, cause) {
    class ExternalStorageNotAvailableException(
        message: String? = null,
        cause: Throwable? = null
    ) : AssetDownloadException(message, cause)

    class GeneralException(
        message: String? = null,
        cause: Throwable? = null
    ) : AssetDownloadException(message, cause)
}

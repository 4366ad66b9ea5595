/*
 * Downloads each requested asset as a zip from a fixed S3 bucket and unzips it into that asset's
 * folder under the download folder. Progress is reported as a Flow of AssetDownloadEvent that runs
 * on Dispatchers.IO. Assets are handled one after another inside a single wake-lock block. Each
 * asset emits Started, then progress updates, then either Complete or Failure. A failed asset has
 * its folder removed, and the loop moves on to the next asset. If external storage isn't writable,
 * one failure for the first asset type is emitted and nothing is downloaded.
 */
package com.zenveria.seven.service.download

import android.content.Context
import com.amazonaws.services.s3.AmazonS3Client
import com.zenveria.seven.util.AssetsManager
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.copyToWithProgress
import com.zenveria.seven.util.unzipTo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class AmazonS3AssetDownloader(
    val context: Context,
    val s3Client: AmazonS3Client,
    private val wakeLockHelper: WakeLockHelper
) : AssetDownloader {

    override fun downloadAssets(assetTypes: List<AssetType>): Flow<AssetDownloadEvent> =
        flow {
            if (!CommonUtils.isExternalStorageWritable()) {
                emit(
                    AssetDownloadEvent.DownloadFailure(
                        AssetDownloadException.ExternalStorageNotAvailableException(),
                        assetTypes.first()
                    )
                )
            } else {
                // With AndroidWakeLockHelper, a missing PowerManager skips this block, so the flow
                // completes without emitting any events.
                wakeLockHelper.withWakeLock {
                    val downloadFolder = AssetsManager.getDownloadFolder(context)
                    assetTypes.forEachIndexed { index, assetType ->
                        Timber.d("Asset download started: ${assetType.remoteFileName}")
                        emit(AssetDownloadEvent.DownloadStarted(assetType))

                        val assetFolder = File(downloadFolder, assetType.folderPath)
                        // The zip lands directly in the download folder under its remote name,
                        // beside the asset folder rather than inside it.
                        val assetDestinationFile = File(downloadFolder, assetType.remoteFileName)
                        try {
                            // mkdirs returns false when the folder already exists, so exists()
                            // keeps that case on the download path.
                            if (assetFolder.mkdirs() || assetFolder.exists()) {
                                if (assetDestinationFile.exists()) {
                                    // A leftover zip from an earlier run is removed first; failing
                                    // to remove it fails this asset.
                                    if (!assetDestinationFile.delete()) throw IOException("Failed to delete stale asset file")
                                }

                                val s3Object = s3Client.getObject("seven-android-v3", assetType.remoteFileName)
                                s3Object.use {
                                    // The object's metadata length is the total that per-asset
                                    // progress is measured against.
                                    val total = s3Object.objectMetadata.contentLength
                                    s3Object.objectContent.copyToWithProgress(
                                        FileOutputStream(assetDestinationFile),
                                        total
                                    )
                                        .collect { progress ->
                                            // total asset download progress is base component (asset position / assets total) + current asset fraction (1f / assets total) * current asset progress (progress)
                                            val totalProgress = (1f / assetTypes.size * progress) + (index.toFloat() / assetTypes.size)
                                            emit(AssetDownloadEvent.ProgressUpdate(totalProgress, assetType))
                                        }
                                }
                                Timber.d("Asset download complete")

                                // Unzipping starts only after use has closed the S3 object.
                                assetDestinationFile.unzipTo(assetFolder)
                                // A zip that can't be deleted is only logged; the asset still
                                // counts as complete.
                                if (!assetDestinationFile.delete()) {
                                    Timber.w("Failed to delete downloaded zip file: ${assetDestinationFile.name}")
                                }

                                emit(AssetDownloadEvent.DownloadComplete(assetType))
                            } else {
                                throw IOException("Failed to create asset folder")
                            }
                        } catch (e: Exception) {
                            Timber.e(e, "Failed to download asset: $assetType")
                            // The whole asset folder goes, including any files that were in it
                            // before this download.
                            if (assetFolder.exists()) {
                                if (!assetFolder.deleteRecursively()) {
                                    Timber.w("Failed to delete asset folder: ${assetFolder.name}")
                                }
                            }
                            emit(
                                AssetDownloadEvent.DownloadFailure(
                                    AssetDownloadException.GeneralException(cause = e),
                                    assetType
                                )
                            )
                        }
                    }
                }
            }
        }.flowOn(Dispatchers.IO)
}

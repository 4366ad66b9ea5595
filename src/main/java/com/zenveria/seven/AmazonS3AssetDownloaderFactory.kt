/*
 * Creates an AmazonS3AssetDownloader from the Koin scope, handing it the Android context, an S3
 * client and a wake-lock helper. Any values in the parameters holder are unused.
 */
package com.zenveria.seven

import android.content.Context
import com.amazonaws.services.s3.AmazonS3Client
import com.zenveria.seven.service.download.AmazonS3AssetDownloader
import com.zenveria.seven.service.download.WakeLockHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AmazonS3AssetDownloaderFactory : Function2<Scope, ParametersHolder, AmazonS3AssetDownloader> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AmazonS3AssetDownloader = AmazonS3AssetDownloader(scope.get<Context>(), scope.get<AmazonS3Client>(), scope.get<WakeLockHelper>())
}

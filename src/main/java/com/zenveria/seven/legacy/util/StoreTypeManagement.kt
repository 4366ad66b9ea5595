package com.zenveria.seven.legacy.util

import com.zenveria.seven.model.data.remotemodel.enums.ROStoreType

/**
 * Whether a subscription bought in this store can be managed from this app: Play Store purchases
 * through the Play subscription pages, Paddle purchases through their management page. App Store
 * and Perigee purchases are managed elsewhere.
 */
fun ROStoreType.isManaged(): Boolean = this == ROStoreType.PLAY_STORE || this == ROStoreType.PADDLE

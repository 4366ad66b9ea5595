package com.zenveria.seven.data.database

import io.realm.Realm

/**
 * Gives the data sources a Realm for the length of one block, off the main thread.
 */
interface RealmSessionProvider {

    /** Opens a Realm, runs [block] with it and closes the Realm again; returns the block's result. */
    suspend fun <T> withRealm(block: (Realm) -> T): T
}

/*
 * Describes a profile search by username whose query is picked by sort type, with method code 0
 * and no body; unlike the other requests here, the token may be null.
 */
package com.zenveria.seven.service.api.components.social.endpoints

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial
import com.zenveria.seven.model.data.remotemodel.enums.ROSearchProfileSortType
import org.json.JSONObject

class RequestGetSearchProfiles(
    token: String?,
    username: String,
    searchProfileSortType: ROSearchProfileSortType,
    activityId: Int?
    ) : RequestBaseSocial(token) {

    // Built once from the constructor arguments
    private val path: String = when (searchProfileSortType) {
        // The when has no else branch, so a new sort type will not compile until it gets an arm
        // here; best match is the only type without limit=50.
        ROSearchProfileSortType.BEST_MATCH -> "/account/profiles?username=${username}&sort-type=${searchProfileSortType.value}"
        ROSearchProfileSortType.MENTIONS  -> "/account/profiles?username=${username}&sort-type=${searchProfileSortType.value}&limit=50"
        ROSearchProfileSortType.MENTIONS_LEAGUE_LOBBY  -> "/account/profiles?username=${username}&sort-type=${searchProfileSortType.value}&limit=50"
        // Arena searches send activityId under arena-id, activity and live session searches send
        // it under activity-id, and the other types leave it out.
        ROSearchProfileSortType.MENTIONS_ARENAS  -> "/account/profiles?username=${username}&sort-type=${searchProfileSortType.value}&arena-id=${activityId}&limit=50"
        ROSearchProfileSortType.MENTIONS_ON_ACTIVITY  -> "/account/profiles?username=${username}&sort-type=${searchProfileSortType.value}&activity-id=${activityId}&limit=50"
        ROSearchProfileSortType.MENTIONS_LIVE_SESSIONS  -> "/account/profiles?username=${username}&sort-type=${searchProfileSortType.value}&activity-id=${activityId}&limit=50"
    }

    override fun getMethod(): Int  = 0

    override fun getBody(): JSONObject? = null

    override fun getPath(): String {
        return path
    }
}

/*
 * Holds a parent comment's author profile and an optional body, both of which Gson reads from
 * JSON.
 */
package com.zenveria.seven.legacy.core.network.model.remoteobjects

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplateBody

/**
 * Because the class is Serializable, its profile and body values must be serializable too, or Java
 * serialization throws when writing it.
 */
data class ROParentComment(
    @SerializedName("profile")
    val profile: ROProfile,
    @SerializedName("body")
    val body: ROContentTemplateBody?,
): Serializable

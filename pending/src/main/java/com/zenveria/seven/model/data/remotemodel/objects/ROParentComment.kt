/*
 * Gson-mapped parent comment that pairs a required profile with a body that may be null.
 */
package com.zenveria.seven.model.data.remotemodel.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ROParentComment(
    @SerializedName("profile")
    val profile: ROProfile,
    @SerializedName("body")
    val body: ROContentTemplateBody?
) : Serializable

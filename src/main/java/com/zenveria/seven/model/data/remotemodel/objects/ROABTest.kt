/*
 * Holds one A/B test assignment read by Gson; the name is private, so only id and group are
 * readable outside.
 */
package com.zenveria.seven.model.data.remotemodel.objects

import com.google.gson.annotations.SerializedName

data class ROABTest(
    @SerializedName("test_name")
    private val testName: String,
    @SerializedName("test_id")
    val testID: String,
    @SerializedName("test_group")
    val testGroup: String
)

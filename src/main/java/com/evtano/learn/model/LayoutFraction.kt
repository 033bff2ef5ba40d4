/*
 * Gson-mapped layout fraction stored per subject as a float.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName

data class LayoutFraction(
    @SerializedName("subject_id")
    var subjectId: Long,
    @SerializedName("fraction")
    var fraction: Float
)

/*
 * Holds a user profile that Gson maps from the snake_case JSON keys named on each field, and it
 * implements Serializable. The admin and auditor flags are computed from the raw account_type and
 * version_type codes. The companion object holds the version codes and accent values.
 */
package com.evtano.learn.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class User(
    @SerializedName("id") val id: Long,
    @SerializedName("mobile") var mobile: String?,
    @SerializedName("avatar") var avatar: String?,
    @SerializedName("city_id") var cityId: Long?,
    @SerializedName("stage") var stageId: Long?,
    @SerializedName("nickname") var nickname: String?,
    // 学管师平台的用户id
    @SerializedName("platform_id") val platformId: Int,
    @SerializedName("stage_name") var stage: String?,
    @SerializedName("name") var name: String,
    @SerializedName("grade") val grade: Int,
    @SerializedName("class_num") val classNum: Int,
    @SerializedName("school") val school: String,
    @SerializedName("contact") val contact: String,
    @SerializedName("contact_mobile") val contactMobile: String,
    @SerializedName("home_address") val homeAddress: String,
    @SerializedName("accent") var accent: String?,
    // 如果是管理员，会返回 1，否则返回 0
    @SerializedName("account_type") private val accountType: Int,
    // 是否验证过手机号
    @SerializedName("mobile_checked") var mobileChecked: Boolean,

    /**
     * ### 版本类型
     * * 0：审核版
     * * 1：试用版
     * * 2：完整版
     */
    @SerializedName("version_type") val versionType: Int,
) : Serializable {
    /**
     * It is declared in the class body, so it is not part of the constructor and is left out of
     * the data class's equals, hashCode, toString and copy. It starts as null.
     */
    var token: String? = null

    fun hasStage(): Boolean {
        // A null stage counts as 0, so null, 0 or a negative id all give false. For example, a
        // stageId of 3 gives true.
        return (stageId ?: 0L) > 0L
    }

    /**
     * Only account_type 1 counts as admin. Any other value, including 0, gives false.
     */
    val isAdmin: Boolean get() = accountType == 1

    val isAuditor: Boolean get() = versionType == VERSION_TYPE_FREE

    companion object {
        const val VERSION_TYPE_FULL = 2
        const val VERSION_TYPE_PAID = 1
        const val VERSION_TYPE_FREE = 0

        const val ACCENT_US = "us"
        const val ACCENT_UK = "uk"
    }
}

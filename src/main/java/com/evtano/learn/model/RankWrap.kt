/*
 * Holds one subject's rank state as parsed by Gson and derives display values from it. The rank
 * id's prefix is reduced by rankName to one of the seven tier names in the companion. Both
 * rankColor and rankBg switch on that tier, so an absent or unknown id falls back to grey and a
 * transparent background. The numeric level maps to a letter through levelNameBy, which both the
 * current and the previous level accessors share.
 */
package com.evtano.learn.model

import android.graphics.Color
import com.evtano.learn.R
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * 等级
 *
 * @param level 等级：1 = A 2 = S 3 = SS
 * @param star 等级阶
 * @param piece 等级阶的碎片数量
 * @param totalPiece 在该等级中总共多少碎片
 * @param position 当前排名
 * @param rank 段位，id 以段位名开头
 * @param rankType 排名类型
 * @param user 当前用户信息
 * @param subject 学科
 */
data class RankWrap(
    @SerializedName("level") val level: Int,
    @SerializedName("star") val star: Int,
    @SerializedName("piece") val piece: Int,
    @SerializedName("total_piece") val totalPiece: Int,
    @SerializedName("position") val position: Int,
    @SerializedName("rank") val rank: BasicModel2?,
    @SerializedName("rank_type") val rankType: BasicModel2,
    @SerializedName("subject") val subject: Subject,
    @SerializedName("user") val user: User?,
    @SerializedName("update_time") val updateTime: Long,
) : Serializable {

    /**
     * A null rank or id becomes an empty string through orEmpty and matches no prefix. An id such
     * as "gold_2" yields "gold", and any id without a known prefix yields "".
     */
    private fun rankName() = rank?.id.let {
        when {
            it.orEmpty().startsWith(RANK_BRONZE) -> RANK_BRONZE
            it.orEmpty().startsWith(RANK_SILVER) -> RANK_SILVER
            it.orEmpty().startsWith(RANK_GOLD) -> RANK_GOLD
            it.orEmpty().startsWith(RANK_PLATINUM) -> RANK_PLATINUM
            it.orEmpty().startsWith(RANK_DIAMOND) -> RANK_DIAMOND
            it.orEmpty().startsWith(RANK_HEAVENLY) -> RANK_HEAVENLY
            it.orEmpty().startsWith(RANK_CHAMPION) -> RANK_CHAMPION
            else -> ""
        }
    }

    /**
     * 层级显示
     *
     * @see level
     */
    private fun levelNameBy(level: Int) = when (level) {
        1 -> "A"
        2 -> "S"
        3 -> "SS"
        else -> "B"
    }

    fun getLevelName() = levelNameBy(level)

    /**
     * Steps the level down by one before mapping, so level 1 gives "B" (0 is unmatched) and level
     * 3 gives "S".
     */
    fun getLevelNameBefore() = levelNameBy(level - 1)

    /**
     * The JVM getter names are changed because the default getLevelName and getLevelNameBefore
     * would clash with the functions above.
     */
    @get:JvmName("levelNameValue") val levelName get() = getLevelName()
    @get:JvmName("levelNameBeforeValue") val levelNameBefore get() = getLevelNameBefore()

    /**
     * Colors are #AARRGGBB strings parsed on every read, and no tier match gives opaque grey.
     */
    val rankColor: Int
        get() = Color.parseColor(
            when (rankName()) {
                RANK_BRONZE -> "#FFEB9050"
                RANK_SILVER -> "#FF8BA5D6"
                RANK_GOLD -> "#FFE8AE4A"
                RANK_PLATINUM -> "#FF60C1EB"
                RANK_DIAMOND -> "#FF9D80CF"
                RANK_HEAVENLY -> "#FFD66BC1"
                RANK_CHAMPION -> "#FFF28B66"
                else -> "#FF777777"
            }
        )

    /**
     * 段位对应的背景图
     */
    val rankBg: Int
        get() = when (rankName()) {
            RANK_BRONZE -> R.drawable.bg_rank_bronze
            RANK_SILVER -> R.drawable.bg_rank_silver
            RANK_GOLD -> R.drawable.bg_rank_gold
            RANK_PLATINUM -> R.drawable.bg_rank_platinum
            RANK_DIAMOND -> R.drawable.bg_rank_diamond
            RANK_HEAVENLY -> R.drawable.bg_rank_heavenly
            RANK_CHAMPION -> R.drawable.bg_rank_champion
            else -> R.drawable.bg_transparent
        }

    /**
     * 星级加上碎片折算的评分
     */
    fun getRating(): Float = star + piece / 6f

    /**
     * True whenever a rank with a non-null id is present, even if that id matches no tier.
     */
    fun hasInit() = this.rank?.id != null

    companion object {
        const val RANK_BRONZE = "bronze"
        const val RANK_SILVER = "silver"
        const val RANK_GOLD = "gold"
        const val RANK_PLATINUM = "platinum"
        const val RANK_DIAMOND = "diamond"
        const val RANK_HEAVENLY = "heavenly"
        const val RANK_CHAMPION = "champion"
    }
}

package com.evtano.learn.model

/**
 * 语音评测返回的朗读结果
 *
 * @property evaluateScore 评测后的分数
 * @property evaluateResultDetail 评测后的详细结果
 * @property matchIndexes 基于朗读返回的正确词索引
 * @property repeatText 朗读文本
 * @property isRejected 当前语句被拒绝
 */
class RepeatResult(
    val pass: Boolean = false,
    var repeatText: CharSequence? = null,
) {

    /**
     * Stays 0 until an evaluation fills it in.
     */
    var evaluateScore: Float = 0f

    var evaluateResultDetail: String? = null

    /**
     * 词个数
     */
    var wordCount = 0

    /**
     * Word indexes matched in the reading; a set, so an index is never counted twice.
     */
    val matchIndexes = hashSetOf<Int>()

    var isRejected = false
}

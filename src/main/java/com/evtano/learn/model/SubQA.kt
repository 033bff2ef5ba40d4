/*
 * One row of a multi-type list; itemType takes TITLE, OPTION or ANSWER to choose its layout.
 */
package com.evtano.learn.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SubQA(
        override val itemType: Int,
        val text: CharSequence,
        val questionNum: Int
) : MultiItemEntity {

    companion object {
        const val TITLE = 1
        const val OPTION = 2
        const val ANSWER = 3
    }
}

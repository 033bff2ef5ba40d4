/*
 * Models one row of a fill-in-the-blank list. itemType chooses whether the row carries a title, a
 * hint or an input, and also how toString labels it. The Input constructor stores the input,
 * writes the given type into it, and defaults to row type 3.
 */
package com.evtano.learn.model

import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider

/**
 * 填空题类型。
 *
 * #item : 1 题目文字
 * #item : 2 补充问题
 * #item : 3 输入框
 * #item : 4 用户之前的答案
 * #item : 5 用户之前的错误答案
 * #item : 6 正确答案
 */
class FillBlank(override val itemType: Int) : ItemTypeProvider {
    var input: Input? = null
    var title: String? = null
    var hint: String? = null

    constructor(input: Input, type: String?, itemType: Int = 3) : this(itemType) {
        this.input = input
        input.type = type
    }

    /**
     * Only type 1 fills title and only type 2 fills hint. Any other type leaves both null, so the
     * text is dropped.
     */
    constructor(text: String, type: Int) : this(type) {
        when (type) {
            1 -> {
                title = text
            }
            2 -> {
                hint = text
            }
        }
    }

    /**
     * Types 3 to 6 all print the input with different labels. Unknown types fall back to the
     * default object string.
     */
    override fun toString(): String {
        when (itemType) {
            1 -> {
                return "TITLE [$title]"
            }
            2 -> {
                return "HINT [$hint]"
            }
            3 -> {
                return "INPUT $input"
            }
            4 -> {
                return "HISTORY $input"
            }
            5 -> {
                return "HISTORY ERROR $input"
            }
            6 -> {
                return "ANSWER $input"
            }
            else -> return super.toString()
        }
    }
}

/*
 * Holds error-question query filters; both flags are Ints defaulting to 1, and the Boolean setters
 * map true to 1, false to 0.
 */
package com.evtano.learn.model

import java.io.Serializable

/**
 * 错题查询参数
 */
class ErrorQuestionQueryParam: Serializable {
  var subjectId: Long? = null
  var outlineId: Long? = null
  //是否当月
  var isLatestMonth: Int = 1
    //是否为未练习过的题
  var isNotPractice: Int = 1
  var orderBy: String = "-error_time"

  fun setLatestMonth(isLatestMonth: Boolean) {
    this.isLatestMonth = if (isLatestMonth) 1 else 0
  }

  fun setNotPractice(isNotPractice: Boolean) {
    this.isNotPractice = if (isNotPractice) 1 else 0
  }
}

package com.evtano.learn.ui.quiz

import com.chad.library.adapter.base.BaseQuickAdapter

/** The list has no further page: its footer says so and stops asking. */
fun BaseQuickAdapter<*, *>.loadMoreEnd() = loadMoreModule.loadMoreEnd()

/** Whether the app runs on a tablet (as a property). */
val app.device.DeviceInfo.isTablet: Boolean get() = isTablet()

package com.evtatec.iink.module.domain

/** The ink tools of the editors' toolbars. */
enum class ToolType { PEN, ERASER }

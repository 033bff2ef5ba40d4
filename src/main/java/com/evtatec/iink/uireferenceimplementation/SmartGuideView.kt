package com.evtatec.iink.uireferenceimplementation

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The strip above a text editor that shows the recognised words (smart_guide_layout's root). */
class SmartGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)

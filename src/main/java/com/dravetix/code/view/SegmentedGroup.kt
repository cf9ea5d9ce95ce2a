package com.dravetix.code.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

/** A RadioGroup laid out as a row of segment buttons. */
class SegmentedGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs)

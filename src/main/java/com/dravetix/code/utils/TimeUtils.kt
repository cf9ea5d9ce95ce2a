package com.dravetix.code.utils

import java.util.Date

object TimeUtils {
    fun now(): Date = Date()
}

package com.dravetix.code.utils

/** The callers import it from base; this alias keeps the utils name working too. */
typealias AppExecutors = com.dravetix.code.base.AppExecutors

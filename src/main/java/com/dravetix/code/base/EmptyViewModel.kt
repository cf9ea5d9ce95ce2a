package com.dravetix.code.base

/** View model for screens that keep no state of their own. */
class EmptyViewModel : BaseViewModel()

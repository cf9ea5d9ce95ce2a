/*
 * Common base for every screen's view model; it adds no behaviour.
 */
package com.dravetix.code.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()

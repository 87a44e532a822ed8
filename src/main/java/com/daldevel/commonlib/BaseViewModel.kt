package com.daldevel.commonlib

import androidx.lifecycle.ViewModel

/** The view model type of a BaseVMActivity screen. */
open class BaseViewModel : ViewModel()

/*
 * Holds a replaceable ViewModel factory, defaulting to a ViewModelFactory instance.
 */
package com.talnetec.base.global

import androidx.lifecycle.ViewModelProvider

import com.talnetec.base.base.ViewModelFactory

class GlobalConfig {
    var viewModelFactory: ViewModelProvider.NewInstanceFactory = ViewModelFactory()
}

package com.talnetec.base.base

import androidx.lifecycle.ViewModelProvider

/**
 * Creates view models through their no-arg constructors.
 */
class ViewModelFactory : ViewModelProvider.NewInstanceFactory()

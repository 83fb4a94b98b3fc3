/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package app.talnetec.com.talnetec.ui.newhome

import com.talnetec.base.base.BaseViewModel

class NewHomeViewModel:BaseViewModel()

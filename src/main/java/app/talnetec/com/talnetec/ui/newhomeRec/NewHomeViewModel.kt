/*
 * Declares a view model on BaseViewModel that adds no state or behaviour.
 */
package app.talnetec.com.talnetec.ui.newhomeRec

import com.talnetec.base.base.BaseViewModel

class NewHomeViewModel:BaseViewModel() {
}

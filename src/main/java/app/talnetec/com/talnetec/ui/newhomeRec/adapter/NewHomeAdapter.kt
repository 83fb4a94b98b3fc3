/*
 * Adds nothing to BaseBinderAdapter and behaves exactly as the base class.
 */
package app.talnetec.com.talnetec.ui.newhomeRec.adapter

import com.chad.library.adapter.base.BaseBinderAdapter

class NewHomeAdapter : BaseBinderAdapter() {

}

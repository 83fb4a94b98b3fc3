/*
 * Declares no members, so all behavior comes from BaseBinderAdapter.
 */
package app.talnetec.com.talnetec.ui.newhome.adapter

import com.chad.library.adapter.base.BaseBinderAdapter

class NewHomeAdapter : BaseBinderAdapter() {
}

/*
 * Order detail screen model, with nothing beyond what BaseViewModel provides.
 */
package app.talnetec.com.talnetec.ui.order.detail

import com.talnetec.base.base.BaseViewModel

class OrderDetailViewModel : BaseViewModel() {

}

/*
 * Supplies the order repository by asking InjectorUtil on each invoke.
 */
package app.talnetec.com.talnetec.ui.order

import app.talnetec.com.talnetec.utils.InjectorUtil

internal object OrderRepositoryLazy : () -> OrderRepository {
    override fun invoke() = InjectorUtil.getOrderRepository()
}

/*
 * Supplies the order list repository by asking InjectorUtil on every invoke.
 */
package app.talnetec.com.talnetec.ui.order

import app.talnetec.com.talnetec.ui.order.orderlist.OrderListRepository
import app.talnetec.com.talnetec.utils.InjectorUtil

/**
 * Holds no instance itself, so callers get whatever InjectorUtil returns.
 */
internal object OrderListRepositoryLazy : () -> OrderListRepository {
    override fun invoke() = InjectorUtil.getOrderListRepository()
}

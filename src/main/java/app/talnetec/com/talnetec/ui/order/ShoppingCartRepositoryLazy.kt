/*
 * Supplies the shopping cart repository by asking InjectorUtil on every invoke.
 */
package app.talnetec.com.talnetec.ui.order

import app.talnetec.com.talnetec.ui.shopingcart.ShoppingCartRepository
import app.talnetec.com.talnetec.utils.InjectorUtil

/**
 * Holds no instance itself, so callers get whatever InjectorUtil returns.
 */
internal object ShoppingCartRepositoryLazy : () -> ShoppingCartRepository {
    override fun invoke() = InjectorUtil.getShoppingCartRepository()
}

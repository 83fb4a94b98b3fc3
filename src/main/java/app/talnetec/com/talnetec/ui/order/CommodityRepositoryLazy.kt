/*
 * Supplies the commodity repository by asking InjectorUtil on every invoke.
 */
package app.talnetec.com.talnetec.ui.order

import app.talnetec.com.talnetec.ui.commodity.CommodityRepository
import app.talnetec.com.talnetec.utils.InjectorUtil

/**
 * Holds no instance itself, so callers get whatever InjectorUtil returns.
 */
internal object CommodityRepositoryLazy : () -> CommodityRepository {
    override fun invoke() = InjectorUtil.getCommodityRepository()
}

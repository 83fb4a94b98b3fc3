/*
 * Supplies the address repository by asking InjectorUtil on every invoke.
 */
package app.talnetec.com.talnetec.ui.order

import app.talnetec.com.talnetec.ui.address.AddressRepository
import app.talnetec.com.talnetec.utils.InjectorUtil

/**
 * Holds no instance itself, so callers get whatever InjectorUtil returns.
 */
internal object AddressRepositoryLazy : () -> AddressRepository {
    override fun invoke() = InjectorUtil.getAddressRepository()
}

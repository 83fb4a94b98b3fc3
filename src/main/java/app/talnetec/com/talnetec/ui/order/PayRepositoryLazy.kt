/*
 * Supplies the pay repository by asking InjectorUtil on each invoke.
 */
package app.talnetec.com.talnetec.ui.order

import app.talnetec.com.talnetec.utils.InjectorUtil

internal object PayRepositoryLazy : () -> PayRepository {
    override fun invoke() = InjectorUtil.getPayRepository()
}

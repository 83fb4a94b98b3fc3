/*
 * Wraps a single wallet balance amount as a Double.
 */
package app.talnetec.com.talnetec.ui.wallet

data class WalletBean (
    val wallet:Double
)

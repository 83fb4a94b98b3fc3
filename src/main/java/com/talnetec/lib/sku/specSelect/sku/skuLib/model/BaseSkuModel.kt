package com.talnetec.lib.sku.specSelect.sku.skuLib.model

/**
 * The stock of one combination of members, or of one member among the combinations that fit the
 * current selection.
 */
class BaseSkuModel(val stock: Int)

/*
 * Pairs spec attributes with variant combinations; both lists can be reassigned.
 */
package com.talnetec.lib.sku.specSelect.bean

data class SkuBean(
    var attrs: List<ProductSpec>,
    var combs: List<ProductSpecResponseList>
)

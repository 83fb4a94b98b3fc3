/*
 * Holds the picker state shared by the fragment and the click listeners. Each read of result
 * derives from that state the stock still reachable through every member.
 */
package com.talnetec.lib.sku.specSelect.sku

import com.talnetec.lib.sku.specSelect.sku.skuLib.model.BaseSkuModel

/**
 * The picker's state: the groups in order with their adapters, the member chosen in each group,
 * and the stock of every combination (keyed as in ProductModel).
 */
class UiData(val productStocks: Map<String, BaseSkuModel>) {

    val groupNameList = ArrayList<String>()
    val adapters = ArrayList<SkuAdapter>()
    val selectedMap = LinkedHashMap<String, ProductModel.AttributesEntity.AttributeMembersEntity>()
    val selectedEntities = ArrayList<ProductModel.AttributesEntity.AttributeMembersEntity>()

    /**
     * The combinations' stock, and under "group:member" the stock left for that member given the
     * members chosen in the other groups: the sum over the combinations that hold it and them.
     */
    val result: Map<String, BaseSkuModel>
        get() {
            val stocks = HashMap<String, Int>()
            for ((key, sku) in productStocks) {
                if (sku.stock <= 0) continue
                val parts = key.split(',').filter { it.isNotEmpty() }
                for (part in parts) {
                    val group = part.substringBefore(':')
                    // A member counts a combination only when that combination also holds every
                    // choice made in the other groups. The choice in the member's own group is
                    // ignored, so its siblings stay counted. Example: 红,L has stock 3, 红,M has 2
                    // and 蓝,L has 4, with L chosen. That gives 红 3, 蓝 4, L 7 and M 2.
                    if (selectedMap.all { (name, member) -> name == group || parts.contains("$name:${member.name}") }) {
                        stocks[part] = (stocks[part] ?: 0) + sku.stock
                    }
                }
            }
            // Member keys have no trailing comma, so they never clash with combination keys. A
            // member with no entry here has no stock left.
            return productStocks + stocks.mapValues { BaseSkuModel(it.value) }
        }
}

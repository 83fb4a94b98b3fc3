/*
 * Turns the server's SkuBean into the picker's groups plus a map from combination key to
 * combination. of keeps only enabled groups and members. It builds each combination's key group by
 * group, from the member named in that combination's productSpecs. productStocks gives the
 * per-combination stock that UiData counts from.
 */
package com.talnetec.lib.sku.specSelect.sku

import com.talnetec.lib.sku.specSelect.bean.ProductSpecResponseList
import com.talnetec.lib.sku.specSelect.bean.SkuBean
import com.talnetec.lib.sku.specSelect.sku.skuLib.model.BaseSkuModel

/**
 * The spec picker's model of a product: its attribute groups (colour, size...) with their members,
 * and its combinations keyed "group:member,group:member," in group order, the key the picker
 * publishes once every group has a choice.
 */
class ProductModel(val attributes: List<AttributesEntity>, val combs: Map<String, ProductSpecResponseList>) {

    /** The stock of each combination. */
    val productStocks: Map<String, BaseSkuModel>
        get() = combs.mapValues { BaseSkuModel(it.value.stockCount) }

    /** One attribute group and its members. */
    class AttributesEntity(val name: String, val attributeMembers: List<AttributeMembersEntity>) {

        /** One member of a group, such as "红色"; equal members have the same ids and name. */
        class AttributeMembersEntity(val attributeId: Int, val id: Int, val name: String) {
            /**
             * Changed by the picker as members run out or are chosen; the adapter colours each
             * chip by it.
             */
            var status = AttributeMemberStatus.CHECKABLE

            /**
             * status is left out of equality, so a default member from another list equals the one
             * shown here whatever its state.
             */
            override fun equals(other: Any?) =
                other is AttributeMembersEntity && other.attributeId == attributeId && other.id == id && other.name == name

            override fun hashCode() = (attributeId * 31 + id) * 31 + name.hashCode()
        }
    }

    enum class AttributeMemberStatus {
        CHECKABLE, CHECKED, UNCHECKABLE
    }

    companion object {
        /**
         * The server's specs as the picker's model: a group per enabled ProductSpec, and each comb
         * under the members its productSpecs names (their values, e.g. "红色,L"); a comb that
         * names no member of some group stays out.
         */
        @JvmStatic
        fun of(skuBean: SkuBean): ProductModel {
            val groups = skuBean.attrs.filter { it.enabled }.map { spec ->
                AttributesEntity(spec.attribute, spec.productAttributeValueList.filter { it.enabled }
                    .map { AttributesEntity.AttributeMembersEntity(it.attributeId, it.id, it.value) })
            }
            // Keeps the server's order. When two combinations produce the same key, the later one
            // stays.
            val combs = LinkedHashMap<String, ProductSpecResponseList>()
            for (comb in skuBean.combs) {
                // productSpecs is split on any of these separators and each piece is trimmed: "红色,
                // L" gives 红色 and L.
                val values = comb.productSpecs.split(',', '，', '/', ';', ' ').map { it.trim() }
                val key = StringBuilder()
                for (group in groups) {
                    // Takes the group's first member whose name appears. A group with no such
                    // member stops the key short.
                    val member = group.attributeMembers.firstOrNull { values.contains(it.name) } ?: break
                    key.append(group.name).append(':').append(member.name).append(',')
                }
                // A complete key has one comma per group. With two groups, 颜色:红色,尺码:L, has two
                // commas and is kept; a shorter key is dropped. With no groups, every combination
                // gets the empty key and the last one wins.
                if (key.count { it == ',' } == groups.size) combs[key.toString()] = comb
            }
            return ProductModel(groups, combs)
        }
    }
}

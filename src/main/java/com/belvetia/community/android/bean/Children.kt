/*
 * Describes one entry with id, parentId, level and sortNo; its children list holds untyped
 * elements.
 */
package com.belvetia.community.android.bean

data class Children(
    val children: List<Any>,
    val icon: String,
    val id: Int,
    val level: Int,
    val name: String,
    val parentId: Int,
    val remark: String,
    val sortNo: Int
)

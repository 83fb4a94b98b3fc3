/*
 * Extends a library icon-and-text item with an integer id.
 */
package com.example.mylive.bean

import com.github.gzuliyujiang.hgv.IconTextItem

/**
 * Generated equality uses only id and ignores inherited fields.
 */
data class TypeItem(
    val id: Int,
) : IconTextItem()

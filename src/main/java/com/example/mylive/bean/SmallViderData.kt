/*
 * Carries a single image URL and extends BaseBean.
 */
package com.example.mylive.bean

data class SmallViderData(
    val imageUrl: String
): BaseBean()

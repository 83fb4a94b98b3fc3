/*
 * Holds product spec attributes and their combinations; both lists are var and can be replaced.
 */
package com.example.mylive.bean

data class SkuBean(
    var attrs: List<ProductSpec>,
    var combs: List<ProductSpecResponseList>
)

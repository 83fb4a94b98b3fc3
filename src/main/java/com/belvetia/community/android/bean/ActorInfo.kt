/*
 * Pairs one actor record with an integer follow count as one immutable value.
 */
package com.belvetia.community.android.bean

data class ActorInfo(
    val actor: Actor,
    val followCount: Int
)

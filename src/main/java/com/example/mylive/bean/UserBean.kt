/*
 * Holds a name and an age together as one immutable value.
 */
package com.example.mylive.bean

data class UserBean(
    val name: String,
    val age: Int,
)

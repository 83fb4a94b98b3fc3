/*
 * Holds one record's fifteen read-only fields, pairing numeric status and type codes with
 * description strings, and is Serializable for Java object serialization.
 */
package app.talnetec.com.talnetec.ui.userGuide.Abean

import java.io.Serializable

/**
 * As a data class, equals compares all fifteen fields, so two records sharing an id but differing
 * in status are not equal.
 */
data class UserRest(
    val createdTime: String,
    val createdUser: Int,
    val createdUserName: String,
    val enabled: Boolean,
    val guideUserName: String,
    val id: Int,
    val restDate: String,
    val status: Int,
    val statusDesc: String,
    val type: Int,
    val typeDesc: String,
    val updatedTime: String,
    val updatedUser: Int,
    val updatedUserName: String,
    val userId: Int
) : Serializable

/*
 * Holds one user's car record: plate, colour, model code, owner id, enabled flag and creation and
 * update audit fields.
 */
package app.talnetec.com.talnetec.ui.parking.bean

import java.io.Serializable

/**
 * Serializable, so every Any-typed field must hold a serializable value.
 */
data class UserCar(
    val carColor: String,
    val carModel: Int,
    val carPlate: String,
    val createdTime: String,
    val createdUser: Int,
    val createdUserName:  Any,
    val enabled: Boolean,
    val id: Int,
    val updatedTime:  Any,
    val updatedUser:  Any,
    val updatedUserName:  Any,
    val userId: Int
):Serializable

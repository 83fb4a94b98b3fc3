/*
 * Cart line for a request (cart id, spec id, quantity) that can travel as either a Parcelable or a
 * Serializable.
 */
package com.example.mylive.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class RequestBodyData(
    val shopCartId: String?,
    val specId: Int,
    val productNum: Int
) :Parcelable, Serializable{
    /**
     * Reads values in the exact order writeToParcel writes them (string, int, int), and a mismatch
     * would shift values into wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shopCartId)
        parcel.writeInt(specId)
        parcel.writeInt(productNum)
    }

    /**
     * Zero declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the Parcelable creator by the CREATOR name to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<RequestBodyData> {
        override fun createFromParcel(parcel: Parcel): RequestBodyData {
            return RequestBodyData(parcel)
        }

        override fun newArray(size: Int): Array<RequestBodyData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Identifies one cart line by cart id, spec id and quantity, and can be passed either as a
 * Parcelable or through Java serialization.
 */
package app.talnetec.com.talnetec.ui.shopingcart.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class RequestBodyData(val shopCartId: String?, val specId: Long, val productNum: Int):Parcelable, Serializable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one order without
     * the other corrupts the values; a null shopCartId survives the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shopCartId)
        parcel.writeLong(specId)
        parcel.writeInt(productNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestBodyData> {
        override fun createFromParcel(parcel: Parcel): RequestBodyData {
            return RequestBodyData(parcel)
        }

        override fun newArray(size: Int): Array<RequestBodyData?> {
            return arrayOfNulls(size)
        }
    }

}

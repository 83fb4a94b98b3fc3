/*
 * Carries a set of settings such as bitrate, fps, resolution, ratio, logo, subtitles and
 * background file, so it can be passed between Android components in a Parcel. writeToParcel
 * flattens the fields and Creator rebuilds them by position.
 */
package com.example.mylive.bean

import android.os.Parcel
import android.os.Parcelable

class MuBan(
    var backfile: String,
    val bitrate: Int,
    val fps: String,
    val id: Int,
    var name: String,
    val ratio: String,
    val resolution: String,
    var stationLogo: String,
    var subtitleBotttom: String,
    val subtitleTop: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in constructor order, and createFromParcel reads them back in that
        // same order, so adding or reordering a field must change both.
        parcel.writeString(backfile)
        parcel.writeInt(bitrate)
        parcel.writeString(fps)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(ratio)
        parcel.writeString(resolution)
        parcel.writeString(stationLogo)
        parcel.writeString(subtitleBotttom)
        parcel.writeString(subtitleTop)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MuBan> = Creator()
    }

    class Creator : Parcelable.Creator<MuBan> {
        override fun createFromParcel(parcel: Parcel): MuBan {
            // Each readString result is asserted non-null to fit the non-nullable String
            // parameters, so a null string in the parcel throws here.
            return MuBan(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MuBan?> {
            return arrayOfNulls(size)
        }
    }
}

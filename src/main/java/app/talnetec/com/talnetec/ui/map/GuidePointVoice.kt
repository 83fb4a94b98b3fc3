/*
 * A data holder for one voice entry of a guide point: its ids, flags, language and type codes with
 * their text, and a key and URL. It can be passed as a Parcel or as a Serializable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR builds
 * instances through that constructor, so the two lists must change together.
 */
package app.talnetec.com.talnetec.ui.map

import android.os.Parcel
import android.os.Parcelable

data class GuidePointVoice(
    val createdTime: String?,
    val createdUser: Int,
    val enabled: Boolean,
    val guideId: Int,
    val guidePointId: Int,
    val id: Int,
    val isDefault: Boolean,
    val voiceKey: String?,
    val voiceLanguage: Int,
    val voiceLanguageDesc: String?,
    val voiceType: Int,
    val voiceTypeDesc: String?,
    val voiceUrl: String?
) : Parcelable, java.io.Serializable {
    /**
     * Reads the thirteen values in declaration order; any change in order or type against
     * writeToParcel shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readBoolean(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readBoolean(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdTime)
        parcel.writeInt(createdUser)
        parcel.writeBoolean(enabled)
        parcel.writeInt(guideId)
        parcel.writeInt(guidePointId)
        parcel.writeInt(id)
        parcel.writeBoolean(isDefault)
        parcel.writeString(voiceKey)
        parcel.writeInt(voiceLanguage)
        parcel.writeString(voiceLanguageDesc)
        parcel.writeInt(voiceType)
        parcel.writeString(voiceTypeDesc)
        parcel.writeString(voiceUrl)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuidePointVoice> {
        override fun createFromParcel(parcel: Parcel): GuidePointVoice {
            return GuidePointVoice(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<GuidePointVoice?> {
            return arrayOfNulls(size)
        }
    }
}

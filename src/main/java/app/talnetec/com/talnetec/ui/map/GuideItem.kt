/*
 * Holds one guide point, with its map coordinates, image-pixel coordinates, floor, voice list and
 * link to the next point, so it can be passed between Android components. Parcelling goes field by
 * field: writeToParcel writes values in a fixed order, and the Parcel constructor reads them back
 * in that same order. The mutable status is left out of the Parcel, so it comes back as 0. Java
 * serialization is declared as well.
 */
package app.talnetec.com.talnetec.ui.map

import android.os.Parcel
import android.os.Parcelable

/**
 * 导览点位信息
 */
data class GuideItem(
        // 创建时间
        val createdTime: String?,

        // 创建人id
        val createdUser: Int,

        // 下一个点位 id
        val nextPoint: Int,

        // 是否启用
        val enabled: Boolean,

        // 是否为入口
        val entrance: Boolean,

        // 是否为说明
        val explain: Boolean,

        // 楼层数
        val floor: Int,

        // 所属导览 id
        val guideId: Int,

        // 点位语音
        val guidePointVoiceList: List<GuidePointVoice>?,

        // 点位 id
        val id: Int,

        // 点位信息
        val introduction: String?,

        // 点位名称
        val name: String?,

        // 点位区域图片key
        val pointImgKey: String?,

        // 点位区域图片url
        val pointImgUrl: String?,

        // 点位纬度
        val pointLatitude: Double,

        // 点位经度
        val pointLongitude: Double,

        // 横坐标像素
        val imgLongitude: Double,

        // 纵坐标像素
        val imgLatitude: Double,

        // 比例尺
        val scaleType: Int,

        // 比例尺描述
        val scaleTypeDesc: String?,

        // 适用范围
        val scope: Int,

        /**
         * 导览点的被导览状态，不写入 Parcel
         */
        var status: Int = 0
) : Parcelable, java.io.Serializable {
    /**
     * Reads the 21 parcelled fields in writeToParcel's order; status is not passed, so it takes
     * its default of 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readBoolean(),
            parcel.readBoolean(),
            parcel.readBoolean(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.createTypedArrayList(GuidePointVoice.CREATOR),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt()) {
    }

    /**
     * The order here must match the Parcel constructor's reads exactly. Adding, removing or
     * reordering one write without the matching read shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdTime)
        parcel.writeInt(createdUser)
        parcel.writeInt(nextPoint)
        parcel.writeBoolean(enabled)
        parcel.writeBoolean(entrance)
        parcel.writeBoolean(explain)
        parcel.writeInt(floor)
        parcel.writeInt(guideId)
        // A null list writes a -1 length, which createTypedArrayList reads back as null, so a null
        // list is kept as null.
        parcel.writeTypedList(guidePointVoiceList)
        parcel.writeInt(id)
        parcel.writeString(introduction)
        parcel.writeString(name)
        parcel.writeString(pointImgKey)
        parcel.writeString(pointImgUrl)
        parcel.writeDouble(pointLatitude)
        parcel.writeDouble(pointLongitude)
        parcel.writeDouble(imgLongitude)
        parcel.writeDouble(imgLatitude)
        parcel.writeInt(scaleType)
        parcel.writeString(scaleTypeDesc)
        parcel.writeInt(scope)
    }

    /**
     * 0 means the parcelled contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives a static CREATOR field, which the Parcelable machinery
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<GuideItem> {
        override fun createFromParcel(parcel: Parcel): GuideItem {
            return GuideItem(parcel)
        }

        override fun newArray(size: Int): Array<GuideItem?> {
            return arrayOfNulls(size)
        }
    }
}

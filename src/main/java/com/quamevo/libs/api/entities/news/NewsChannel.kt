/*
 * Holds a news channel's id, title and optional position, and carries it across Android Parcels,
 * where writeToParcel and createFromParcel must keep the same field order.
 */
package com.quamevo.libs.api.entities.news

import android.os.Parcel
import android.os.Parcelable

data class NewsChannel(
    val id: String,
    val title: String,
    val position: String?
) : Parcelable{
    class ChannelCreator : Parcelable.Creator<NewsChannel> {
        /**
         * The !! makes reading fail if id or title arrived as null, while position may stay null.
         */
        override fun createFromParcel(parcel: Parcel) = NewsChannel(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<NewsChannel>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(position)
    }

    override fun describeContents() = 0
    companion object {
        @JvmField
        val CREATOR = ChannelCreator()
    }
}

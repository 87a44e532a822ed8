/*
 * Models ad configurations as a sealed hierarchy whose variants share a title, description, url,
 * icon, optional duration and a map from string keys to string arrays. Only Sdk can be parcelled:
 * its writeToParcel writes fields in a fixed order and its CREATOR reads them back in that same
 * order, so the two must always change together. Sdk.Type pairs each constant with a string value
 * that from looks up, and is parcelled by constant name. Reward splits into Obtain and Extract,
 * while Apk and Link carry only the shared fields.
 */
package com.quamevo.libs.api.entities.ips

import android.os.Parcel
import android.os.Parcelable

sealed class IpAdConf(
    open val title: String?,
    open val desc: String?,
    open val url: String?,
    open val icon: String?,
    open val duration: Long?,
    open val reports: Map<String, Array<String>>,
) {
    data class Sdk(
        val type: Type,
        val key: String,
        override val title: String?,
        override val desc: String?,
        override val url: String?,
        override val icon: String?,
        override val duration: Long?,
        override val reports: Map<String, Array<String>>,
    ) : IpAdConf(title, desc, url, icon, duration, reports), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The enum's name, not its string value, goes into the parcel, which is why
            // createFromParcel restores it with valueOf.
            parcel.writeString(type.name)
            parcel.writeString(key)
            parcel.writeString(title)
            parcel.writeString(desc)
            parcel.writeString(url)
            parcel.writeString(icon)
            // A nullable long is stored as a flag then the value: null writes only 0, while 5000
            // writes 1 and then 5000.
            duration?.let {
                parcel.writeInt(1)
                parcel.writeLong(it)
            } ?: parcel.writeInt(0)
            // The size comes first so the reader knows how many key and array pairs follow,
            // written in the map's iteration order.
            parcel.writeInt(reports.size)
            for ((key, value) in reports) {
                parcel.writeString(key)
                parcel.writeStringArray(value)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        enum class Type(private val value: String) : Parcelable {
            TMP_TTT("jrt-xx3"),
            NTV_GDT("gdt-xx_native"),
            ISV_TTT("jrt-video"),
            ISV_GDT("gdt-video"),
            SPL_TTT("jrt-kp3"),
            SPL_GDT("gdt-splash"),
            VID_GDT("gdt-insert"),
            VID_TTT("jrt-fs video");

            val type: String
                get() = value

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, p1: Int) {
                parcel.writeString(this.name)
            }

            companion object {
                /**
                 * Scans all constants comparing their string value; from("gdt-video") returns
                 * ISV_GDT, and an unmatched string makes first throw NoSuchElementException.
                 */
                fun from(findValue: String): Type {
                    return values().first {
                        it.type == findValue
                    }
                }

                @JvmField
                val CREATOR: Parcelable.Creator<Type> = object : Parcelable.Creator<Type> {
                    override fun createFromParcel(parcel: Parcel): Type {
                        // A null string fails the non-null assertion, and an unknown name makes
                        // valueOf throw IllegalArgumentException.
                        return Type.valueOf(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<Type?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * A companion object named CREATOR gives the static CREATOR field that Parcelable
         * requires.
         */
        companion object CREATOR : Parcelable.Creator<Sdk> {
            override fun createFromParcel(parcel: Parcel): Sdk {
                // Reads follow the exact order of writeToParcel; key is asserted non-null while
                // the four text fields may be null.
                val type = Type.valueOf(parcel.readString()!!)
                val key = parcel.readString()!!
                val title = parcel.readString()
                val desc = parcel.readString()
                val url = parcel.readString()
                val icon = parcel.readString()
                // A flag of 0 means duration was null, so no long follows it.
                val duration = if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else null
                val map = mutableMapOf<String, Array<String>>()
                // The count is read once as the range end, so a count of 0 yields an empty map.
                // The loop's key shadows the outer key, and the Sdk still receives the key read at
                // the start.
                for (i in 0..<parcel.readInt()) {
                    val key = parcel.readString()!!
                    val value = parcel.createStringArray()!!
                    map[key] = value
                }
                return Sdk(
                    type,
                    key,
                    title,
                    desc,
                    url,
                    icon,
                    duration,
                    map
                )
            }

            override fun newArray(size: Int): Array<Sdk?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Reward subclasses are not Parcelable, unlike Sdk.
     */
    sealed class Reward(
        override val title: String?,
        override val desc: String?,
        override val url: String?,
        override val icon: String?,
        override val duration: Long?,
        override val reports: Map<String, Array<String>>,
    ) : IpAdConf(title, desc, url, icon, duration, reports) {

        /**
         * Price, amount and threshold are required floats here.
         */
        data class Obtain(
            val price: Float,
            val amount: Float,
            val threshold: Float,
            override val title: String?,
            override val desc: String?,
            override val url: String?,
            override val icon: String?,
            override val duration: Long?,
            override val reports: Map<String, Array<String>>,
        ) : Reward(title, desc, url, icon, duration, reports)


        /**
         * Unlike Obtain, help and amount may be null.
         */
        data class Extract(
            val help: String?,
            val amount: Float?,
            override val title: String?,
            override val desc: String?,
            override val url: String?,
            override val icon: String?,
            override val duration: Long?,
            override val reports: Map<String, Array<String>>,
        ) : Reward(title, desc, url, icon, duration, reports)
    }


    /**
     * Apk and Link add no fields, so only their type tells them apart from each other.
     */
    data class Apk(
        override val title: String?,
        override val desc: String?,
        override val url: String?,
        override val icon: String?,
        override val duration: Long?,
        override val reports: Map<String, Array<String>>,
    ) : IpAdConf(title, desc, url, icon, duration, reports)


    data class Link(
        override val title: String?,
        override val desc: String?,
        override val url: String?,
        override val icon: String?,
        override val duration: Long?,
        override val reports: Map<String, Array<String>>,
    ) : IpAdConf(title, desc, url, icon, duration, reports)

    /**
     * Declared on the sealed base so callers reach them as IpAdConf.RD and so on without an
     * instance.
     */
    companion object {
        const val RD = "d_rpt"
        const val RA = "a_rpt"
        const val RS = "s_rpt"
        const val RI = "i_rpt"
        const val RC = "c_rpt"
        const val RU = "succ_rpt"
        const val RF = "dc_rpt"
    }
}

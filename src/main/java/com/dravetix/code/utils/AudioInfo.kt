/*
 * A parcelable holder for one audio file path; writeToParcel and CREATOR write and read that
 * single string in the same order.
 */
package com.dravetix.code.utils

import android.os.Parcel
import android.os.Parcelable

/** An audio file chosen by path (extra "audioInfo"). */
class AudioInfo(var filePath: String = "") : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(filePath)

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioInfo> {
            // A null string read back becomes "", the same as the constructor default.
            override fun createFromParcel(p: Parcel) = AudioInfo(p.readString() ?: "")
            override fun newArray(size: Int) = arrayOfNulls<AudioInfo>(size)
        }
    }
}

package com.dravetix.code.utils.contentresolver

import android.os.Parcel
import android.os.Parcelable

/** A piece of music: [title] to show and [url], the audio file's path (extra "musicContentInfo"). */
class MusicContentInfo() : Parcelable {
    var title: String? = null
    var url: String? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MusicContentInfo> {
            override fun createFromParcel(p: Parcel) = MusicContentInfo().apply {
                title = p.readString()
                url = p.readString()
            }
            override fun newArray(size: Int) = arrayOfNulls<MusicContentInfo>(size)
        }
    }
}

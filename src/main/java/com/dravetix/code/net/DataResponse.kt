package com.dravetix.code.net

/** Result of a background call: [data] is only meaningful when [success] is true. */
class DataResponse<T>(val data: T, val message: String?, private val ok: Boolean) {

    fun success(): Boolean = ok

    companion object {
        @JvmStatic
        fun <T> success(data: T): DataResponse<T> = DataResponse(data, null, true)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> fail(message: String?): DataResponse<T> = DataResponse(null as T, message, false)
    }
}

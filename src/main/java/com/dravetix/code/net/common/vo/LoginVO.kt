/*
 * User record that converts to and from org.json objects.
 */
package com.dravetix.code.net.common.vo

import org.json.JSONArray
import org.json.JSONObject

/** The signed-in user as the sign-in service returns it; features name the paid functions. */
data class LoginVO(
    val userId: String = "",
    val userName: String = "",
    val features: List<String> = emptyList(),
    val token: String? = null
) {
    fun formatFeatures(): String = features.joinToString(",")

    /**
     * JSONObject.put with a null token removes the key, so fromJson later finds no token and gives
     * null again.
     */
    fun toJson(): JSONObject = JSONObject().put("userId", userId).put("userName", userName)
        .put("features", JSONArray(features)).put("token", token)

    companion object {
        fun fromJson(o: JSONObject): LoginVO {
            val a = o.optJSONArray("features") ?: JSONArray()
            // optString turns missing names into empty strings, and a missing features array gives
            // an empty list.
            return LoginVO(o.optString("userId"), o.optString("userName"),
                List(a.length()) { a.getString(it) }, if (o.has("token")) o.getString("token") else null)
        }
    }
}

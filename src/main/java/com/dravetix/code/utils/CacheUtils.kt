package com.dravetix.code.utils

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import com.dravetix.code.constants.FeatureEnum
import com.dravetix.code.net.common.vo.LoginVO
import org.json.JSONObject
import java.util.UUID

/** Stored credentials; isSystemAutoLogin marks a device (auto login) account with no password. */
data class UserPassword(val userName: String, val password: String, val isSystemAutoLogin: Boolean)

/** Login cache: the signed-in user, their credentials and the server's auto-login flag. */
object CacheUtils {

    private val sp: SharedPreferences
        get() = UtilInitial.context.getSharedPreferences("login_cache", Context.MODE_PRIVATE)

    fun getLoginData(): LoginVO =
        sp.getString("login", null)?.let { LoginVO.fromJson(JSONObject(it)) } ?: LoginVO()

    fun isLogin(): Boolean = sp.contains("login")

    /** The configs flag: the server wants device accounts instead of the login screen. */
    fun isAutoLogin(): Boolean = sp.getBoolean("autoLogin", false)

    fun setAutoLogin(autoLogin: Boolean) = sp.edit().putBoolean("autoLogin", autoLogin).apply()

    fun getUserPassword(): UserPassword? = sp.getString("userName", null)?.let {
        UserPassword(it, sp.getString("password", null) ?: "", sp.getBoolean("system", false))
    }

    fun saveLogin(vo: LoginVO, password: String, isSystemAutoLogin: Boolean) = sp.edit()
        .putString("login", vo.toJson().toString()).putString("userName", vo.userName)
        .putString("password", password).putBoolean("system", isSystemAutoLogin).apply()

    fun canUse(feature: FeatureEnum): Boolean = getLoginData().features.contains(feature.name)

    fun getUserName(): String = getLoginData().userName

    fun exitLogin() = sp.edit().remove("login").remove("userName").remove("password").remove("system").apply()

    /** ANDROID_ID, or a UUID kept in the cache where the device has none. */
    fun getDeviceId(): String =
        Settings.Secure.getString(UtilInitial.context.contentResolver, Settings.Secure.ANDROID_ID)
            ?: sp.getString("deviceId", null)
            ?: UUID.randomUUID().toString().also { sp.edit().putString("deviceId", it).apply() }
}

package com.dravetix.code.ui

import androidx.lifecycle.MutableLiveData
import com.dravetix.code.R
import com.dravetix.code.base.AppExecutors
import com.dravetix.code.base.BaseViewModel
import com.dravetix.code.net.DataResponse
import com.dravetix.code.net.common.vo.LoginVO
import com.dravetix.code.utils.CacheUtils
import com.dravetix.code.utils.UtilInitial
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * Talks JSON to the sign-in service at R.string.login_base_url. Every answer is
 * {"success": bool, "message": text, "data": ...}; each call posts one DataResponse.
 */
class LoginViewModel : BaseViewModel() {

    val configsLiveData = MutableLiveData<DataResponse<Map<String, String>>>()
    val loginLiveData = MutableLiveData<DataResponse<LoginVO>>()
    val deletUserBySelfLiveData = MutableLiveData<DataResponse<Unit>>()

    /** GET configs; stores its autoLogin flag for CacheUtils.isAutoLogin(). */
    fun getConfigs() = request(configsLiveData, "configs", null) { answer ->
        val o = answer.optJSONObject("data") ?: JSONObject()
        val configs = o.keys().asSequence().associateWith { o.get(it).toString() }
        CacheUtils.setAutoLogin(configs["autoLogin"] == "true")
        configs
    }

    /** Signs in as this device's account, which the service creates on first use. */
    fun autoLogin() = request(loginLiveData, "autologin", JSONObject().put("deviceId", CacheUtils.getDeviceId())) {
        saveLogin(it, "", true)
    }

    fun login(userName: String, password: String) = request(loginLiveData, "login",
        JSONObject().put("userName", userName).put("password", password).put("deviceId", CacheUtils.getDeviceId())) {
        saveLogin(it, password, false)
    }

    fun deleteUserBySelf(password: String) = request(deletUserBySelfLiveData, "deleteuser",
        JSONObject().put("userName", CacheUtils.getUserName()).put("password", password)) {
        CacheUtils.exitLogin()
    }

    private fun saveLogin(answer: JSONObject, password: String, isSystemAutoLogin: Boolean): LoginVO {
        val vo = LoginVO.fromJson(answer.getJSONObject("data"))
        CacheUtils.saveLogin(vo, password, isSystemAutoLogin)
        return vo
    }

    /** Runs the call on the network executor; [onSuccess] turns a successful answer into the data. */
    private fun <T> request(live: MutableLiveData<DataResponse<T>>, path: String, body: JSONObject?, onSuccess: (JSONObject) -> T) {
        AppExecutors.runNetworkIO(Runnable {
            val response: DataResponse<T> = try {
                val answer = JSONObject(call(path, body))
                if (answer.optBoolean("success")) DataResponse.success(onSuccess(answer))
                else DataResponse.fail(answer.optString("message", "请求失败"))
            } catch (e: Exception) {
                DataResponse.fail("网络连接失败")
            }
            live.postValue(response)
        })
    }

    /** GET when [body] is null, else POST it as JSON; returns the answer text. */
    private fun call(path: String, body: JSONObject?): String {
        val base = UtilInitial.context.getString(R.string.login_base_url)
        val conn = URL(base + path).openConnection() as HttpURLConnection
        try {
            conn.connectTimeout = 5000
            conn.readTimeout = 10000
            if (body != null) {
                conn.requestMethod = "POST"
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                conn.outputStream.use { it.write(body.toString().toByteArray()) }
            }
            return conn.inputStream.bufferedReader().use { it.readText() }
        } finally {
            conn.disconnect()
        }
    }
}

// Plain stand-in for the outside sign-in service: a small JSON server on 127.0.0.1 for the start
// command and tests (not a rebuilt server). Users live in memory; every user is unpaid (no features).
package signin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID

/**
 * Answers {"success":bool,"message":..,"data":..} to: GET /configs, POST /login {userName,password,deviceId},
 * POST /autologin {deviceId} (creates the device's user "dev_<deviceId>", which has no password),
 * POST /deleteuser {userName,password}. Knows "demo" / "123456".
 */
class SignInServer(private val port: Int = 18123) {

    /** Sent as the configs' autoLogin flag: true sends the app to device accounts. */
    @Volatile
    var autoLogin = false

    private class User(val userId: String, val password: String?, var features: List<String> = emptyList())

    private val users = HashMap<String, User>()
    private var nextId = 10001
    private var server: HttpServer? = null

    init {
        addUser("demo", "123456")
    }

    private fun addUser(name: String, password: String?) = User((nextId++).toString(), password).also { users[name] = it }

    /** For test code only: marks a user paid. */
    @Synchronized
    fun setFeatures(userName: String, features: List<String>) {
        users.getValue(userName).features = features
    }

    @Synchronized
    fun hasUser(userName: String) = users.containsKey(userName)

    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { ex ->
                try {
                    val bytes = answer(ex).toByteArray()
                    ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                    ex.sendResponseHeaders(200, bytes.size.toLong())
                    ex.responseBody.write(bytes)
                } finally {
                    ex.close()
                }
            }
            start()
        }
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    @Synchronized
    private fun answer(ex: HttpExchange): String {
        val req = parse(ex.requestBody.readBytes().toString(Charsets.UTF_8))
        val name = req["userName"] ?: ""
        val known = users[name]?.takeIf { it.password != null && it.password == req["password"] }
        return when (ex.requestURI.path) {
            "/configs" -> ok("{\"autoLogin\":\"$autoLogin\"}")
            "/login" -> if (known != null) ok(user(name, known)) else fail("用户名或密码错误")
            "/autologin" -> req["deviceId"]?.let { id -> "dev_$id".let { ok(user(it, users[it] ?: addUser(it, null))) } }
                ?: fail("缺少设备识别码")
            "/deleteuser" -> if (known != null) ok("{}").also { users.remove(name) } else fail("用户名或密码错误")
            else -> fail("未知接口")
        }
    }

    private fun user(name: String, u: User) = "{\"userId\":${q(u.userId)},\"userName\":${q(name)}," +
        "\"features\":[${u.features.joinToString(",") { q(it) }}],\"token\":${q(UUID.randomUUID().toString())}}"

    private fun ok(data: String) = "{\"success\":true,\"data\":$data}"

    private fun fail(message: String) = "{\"success\":false,\"message\":${q(message)}}"

    private fun q(s: String) = "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"")
        .replace(Regex("[\\x00-\\x1f]")) { "\\u%04x".format(it.value[0].code) } + "\""

    /** Reads the flat string members of a JSON object, which is all the app sends. */
    private fun parse(body: String): Map<String, String> =
        Regex("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").findAll(body).associate { m ->
            m.groupValues[1] to Regex("\\\\(u[0-9a-fA-F]{4}|.)").replace(m.groupValues[2]) {
                val e = it.groupValues[1]
                if (e.length > 1) e.substring(1).toInt(16).toChar().toString()
                else when (e) { "n" -> "\n"; "t" -> "\t"; "r" -> "\r"; else -> e }
            }
        }
}

/*
 * An HTTP server on the loopback address whose one synchronized handler routes each request by
 * method and path, minus a trailing slash, reads parameters from the URL query and a form-encoded
 * body, and answers with JSON text or an empty 404. Users are looked up by key; uploads add play
 * counts to running totals and store or replace the sender's mixes, answering each stored mix's
 * sounds under its server id, while downloads give those totals and the public mixes back. Port 0
 * lets the system choose a free port, read back through port and baseUrl.
 */
package community.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.Json
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Stand-in for the community server (the app's WebService), which can't be had: a small HTTP
 * server on this machine that keeps users, their mixes and play statistics in memory and answers
 * the calls of WebService. A taken username and an unknown user answer 404.
 * Start it with `main` (port argument, default 8089); the app's default `community_url` points at it.
 */
class CommunityServer(port: Int = 0) : AutoCloseable {

    private class User(val id: Long, val key: String, var name: String)

    private class UserMix(val id: Long, val userId: Long, var fields: JsonObject, var sounds: List<Pair<Long, Int>>)

    private val users = mutableListOf<User>()
    private val mixes = linkedMapOf<Long, UserMix>()
    private val mixCounts = linkedMapOf<Int, Pair<Long, Long>>()
    private val soundCounts = linkedMapOf<Pair<Int, Long>, Long>()
    private var nextUserId = 1L
    private var nextMixId = 1L
    private var nameCounter = 1000

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/") { exchange -> try { answer(exchange) } finally { exchange.close() } }
        start()
    }

    val port: Int get() = server.address.port

    val baseUrl: String get() = "http://127.0.0.1:$port/"

    override fun close() = server.stop(0)

    @Synchronized
    private fun answer(exchange: HttpExchange) {
        val query = form(exchange.requestURI.rawQuery)
        val body = form(exchange.requestBody.readBytes().decodeToString())
        val (status, text) = when ("${exchange.requestMethod} ${exchange.requestURI.path.removeSuffix("/")}") {
            "GET /username" -> 200 to buildJsonObject { put("username", freeName()) }.toString()
            "POST /user" -> createUser(body)
            "GET /user" -> userByKey(query["user_key"])?.let { 200 to userJson(it) } ?: (404 to "")
            "POST /user/delete" -> deleteUser(body)
            "POST /statistics" -> upload(body)
            "GET /statistics" -> download(query)
            else -> 404 to ""
        }
        val bytes = text.toByteArray()
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun form(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { it.contains('=') }.associate {
            val (key, value) = it.split('=', limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun userByKey(key: String?) = users.firstOrNull { it.key == key }

    private fun userJson(user: User) = buildJsonArray {
        add(buildJsonObject { put("user_id", user.id); put("user_name", user.name) })
    }.toString()

    private fun freeName(): String {
        var name: String
        do name = "listener${nameCounter++}" while (users.any { it.name == name })
        return name
    }

    private fun createUser(body: Map<String, String>): Pair<Int, String> {
        val name = body["user_name"] ?: return 400 to ""
        val key = body["user_key"] ?: return 400 to ""
        if (users.any { it.name == name && it.key != key }) return 404 to ""
        val user = userByKey(key)?.also { it.name = name } ?: User(nextUserId++, key, name).also { users += it }
        return 200 to userJson(user)
    }

    private fun deleteUser(body: Map<String, String>): Pair<Int, String> {
        val user = userByKey(body["user_key"])
        if (user == null || user.id.toString() != body["user_id"]) return 404 to ""
        users -= user
        mixes.values.removeAll { it.userId == user.id }
        return 200 to "[]"
    }

    private fun JsonElement.list(name: String) = (jsonObject[name] as? JsonArray).orEmpty().map { it.jsonObject }

    private fun JsonObject.long(name: String) = this[name]?.jsonPrimitive?.longOrNull ?: 0L

    /** Adds the play counts, stores the user's mixes and deletions, and gives each new mix its id. */
    private fun upload(body: Map<String, String>): Pair<Int, String> {
        val user = userByKey(body["user_key"]) ?: return 404 to ""
        val data = Json.parseToJsonElement(body["data"] ?: "{}")
        data.list("mixes").forEach {
            val id = it.long("mix_id").toInt()
            val old = mixCounts[id]?.first ?: 0L
            mixCounts[id] = (old + it.long("count")) to it.long("date")
        }
        data.list("mixSounds").forEach {
            val key = it.long("mix_id").toInt() to it.long("sound_id")
            soundCounts[key] = (soundCounts[key] ?: 0L) + it.long("count")
        }
        data.list("deleteMixes").forEach { deleted ->
            mixes[deleted.long("user_mix_id")]?.takeIf { it.userId == user.id }?.let { mixes.remove(it.id) }
        }
        val sounds = data.list("userMixSounds").groupBy { it.long("mix_id") }
        val answerSounds = buildJsonArray {
            data.list("userMixes").forEach { mix ->
                val known = mixes[mix.long("user_mix_id")]?.takeIf { it.userId == user.id }
                val id = known?.id ?: nextMixId++
                val fields = JsonObject(mix + mapOf("user_mix_id" to JsonPrimitive(id), "user_id" to JsonPrimitive(user.id), "user_name" to JsonPrimitive(user.name)) - "mix_id")
                val mixSounds = sounds[mix.long("mix_id")].orEmpty().map { it.long("sound_id") to it.long("volume").toInt() }
                mixes[id] = UserMix(id, user.id, fields, mixSounds)
                mixSounds.forEach { (soundId, volume) ->
                    add(buildJsonObject {
                        put("user_id", user.id); put("user_mix_id", id); put("sound_id", soundId)
                        put("volume", volume); put("mix_id", mix.long("mix_id"))
                    })
                }
            }
        }
        return 200 to buildJsonObject { put("userMixSounds", answerSounds) }.toString()
    }

    /** Page 1 holds every count and every public mix; later pages are empty. */
    private fun download(query: Map<String, String>): Pair<Int, String> {
        userByKey(query["user_key"]) ?: return 404 to ""
        val first = query["page"] == "1"
        val shared = if (first) mixes.values.filter { it.fields["isPublic"]?.jsonPrimitive?.booleanOrNull == true } else emptyList()
        return 200 to buildJsonObject {
            put("mixes", buildJsonArray {
                if (first) mixCounts.forEach { (id, value) ->
                    add(buildJsonObject { put("mix_id", id); put("count", value.first); put("date", value.second) })
                }
            })
            put("mixSounds", buildJsonArray {
                if (first) soundCounts.forEach { (key, count) ->
                    add(buildJsonObject { put("mix_id", key.first); put("sound_id", key.second); put("count", count) })
                }
            })
            put("userMixes", JsonArray(shared.map { it.fields }))
            put("userMixSounds", buildJsonArray {
                shared.forEach { mix ->
                    mix.sounds.forEach { (soundId, volume) ->
                        add(buildJsonObject {
                            put("user_id", mix.userId); put("user_mix_id", mix.id); put("sound_id", soundId); put("volume", volume)
                        })
                    }
                }
            })
        }.toString()
    }

    /** The names currently held, for a look at the server's state. */
    @Synchronized
    fun userNames(): List<String> = users.map { it.name }

    @Synchronized
    fun mixTitles(): List<String> = mixes.values.map { it.fields["title"]?.jsonPrimitive?.contentOrNull.orEmpty() }
}

fun main(args: Array<String>) {
    val server = CommunityServer(args.firstOrNull()?.toInt() ?: 8089)
    println("Community server at ${server.baseUrl}")
}

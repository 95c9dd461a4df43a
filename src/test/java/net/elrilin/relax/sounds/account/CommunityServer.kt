package net.elrilin.relax.sounds.account

import app.core.WebService
import com.sun.net.httpserver.HttpServer
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.net.InetSocketAddress

/** A small community server on 127.0.0.1: each path answers with a fixed status and body. */
class CommunityServer(private val routes: Map<String, Pair<Int, String>>) : AutoCloseable {
    val requests = mutableListOf<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            val key = "${exchange.requestMethod} ${exchange.requestURI.path}"
            requests += "$key $body"
            val (status, answer) = routes[key] ?: (404 to "")
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    val webService: WebService = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:${server.address.port}/")
        .addConverterFactory(StringConverters)
        .build()
        .create(WebService::class.java)

    override fun close() = server.stop(0)

    private object StringConverters : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit) =
            Converter<ResponseBody, String> { it.string() }

        override fun requestBodyConverter(
            type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit
        ) = Converter<String, RequestBody> { it.toRequestBody() }
    }
}

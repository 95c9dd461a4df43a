package app.core

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/** Reads the community server's answers as plain text, as [WebService] declares them. */
class ApiConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null
}

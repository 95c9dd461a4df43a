/*
 * Declares the community server's endpoints as Retrofit calls. Each call returns a Call<String>
 * that the caller runs and then parses. GET endpoints put their arguments in the URL query. POST
 * endpoints marked FormUrlEncoded send theirs as form fields in the request body.
 */
package app.core

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The community server. Each call answers with the raw JSON text. v_id is the checksum of the
 * caller's user key.
 */
interface WebService {
    /**
     * Downloads one page of statistics, starting from the timestamp passed in "from". The caller
     * moves through the pages with "page".
     */
    @GET("statistics")
    fun downloadStatistics(
        @Query("user_key") key: String,
        @Query("v_id") checksum: Int,
        @Query("from") startFromTimestamp: String,
        @Query("page") page: Int
    ): Call<String>

    /**
     * The statistics travel as a single text value in the "data" form field.
     */
    @FormUrlEncoded
    @POST("statistics")
    fun uploadStatistics(
        @Field("data") data: String,
        @Field("user_key") authUserId: String,
        @Field("v_id") checksum: Int
    ): Call<String>

    @GET("username")
    fun generateUniqueUsername(): Call<String>

    /**
     * The user_name is sent as given. generateUniqueUsername can supply a name for it.
     */
    @FormUrlEncoded
    @POST("user")
    fun createUser(
        @Field("user_name") username: String,
        @Field("user_key") authUserId: String,
        @Field("v_id") vId: Int
    ): Call<String>

    @FormUrlEncoded
    @POST("user/delete")
    fun deleteUser(
        @Field("user_id") userId: Long,
        @Field("user_key") authUserId: String,
        @Field("v_id") vId: Int
    ): Call<String>

    @GET("user")
    fun findUser(@Query("user_key") authUserId: String, @Query("v_id") vId: Int): Call<String>
}

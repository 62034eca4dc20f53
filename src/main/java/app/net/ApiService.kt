package app.net

import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.AdIds
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Server
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Setting
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths resolve against the base URL built in ApiClient. The suspend methods return Response, so
 * non-2xx replies arrive as values rather than exceptions. The Call methods send nothing until the
 * caller runs execute or enqueue.
 */
interface ApiService
{
    // This annotation applies to getServers below, even though the doc comment sits between them.
    @Headers("Cache-Control: no-cache")

    /**
     * Send a GET request to get the list of available servers.
     *
     * @param pkg Package name.
     * @param code Application version code.
     * @return Response contains the servers data.
     */
    @GET("list")
    suspend fun getServers(@Query("p") pkg: String = "com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android", @Query("v") code: Int = 12)
            : Response<List<Server>>

    /**
     * Send a GET request to get the best server.
     *
     * @param pkg Package name.
     * @param code Application version code.
     * @param serverId Server ID.
     * @return Response contains an integer result.
     */
    @GET("best")
    suspend fun getBestServer(@Query("p") pkg: String, @Query("v") code: Int, @Query("s") serverId: Int)
            : Response<Int>

    /**
     * Send a GET request to get the settings for the current client IP.
     *
     * @return Response contains the settings.
     */
    @GET("request-ip")
    @Headers("Cache-Control: no-cache")
    suspend fun getRequestIp() : Response<Setting>

    /**
     * Get the entry with the given ID.
     *
     * @param server Server ID.
     * @return Response contains the entry as string.
     */
    @GET("get")
    suspend fun getEntry(@Query("id") server: Int) : Response<String>

    /**
     * Log a connection to a server.
     *
     * @param serverId Server ID.
     * @param id Device ID.
     * @param ip IP address.
     * @param auto Whether the server was chosen automatically.
     * @return Call for the request.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    @POST("log-connect")
    fun logConnect(@Field("server_id") serverId: Int, @Field("device_id") id: String
                    , @Field("ip") ip: String, @Field("is_auto") auto: Boolean) : Call<Void>

    /**
     * Log a disconnection from a server.
     *
     * @param serverId Server ID.
     * @param id Device ID.
     * @return Call for the request.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    @POST("log-disconnect")
    fun logDisconnect(@Field("server_id") serverId: Int, @Field("device_id") id: String) : Call<Void>

    /**
     * Get ad ids.
     *
     * @return Ad ids.
     */
    @GET("get-ad-ids")
    fun getAdIds() : Call<AdIds>
}

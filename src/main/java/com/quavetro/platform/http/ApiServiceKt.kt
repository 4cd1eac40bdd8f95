/*
 * Declares the Retrofit endpoints for produce, firmware, community, game, host, configuration and
 * upload requests. Each method is a suspend function: Retrofit builds the request when a coroutine
 * calls it, converts the response body into the declared DataBean type, and throws at the call
 * site when the call fails or returns a non-2xx status. GET methods carry their arguments as query
 * parameters or path segments. Every POST method takes a prebuilt RequestBody, so callers
 * serialize the payload themselves.
 */
package com.quavetro.platform.http

import com.google.gson.JsonElement
import com.quavetro.platform.http.base.DataBean
import com.quavetro.platform.ui.model.AppInfo
import com.quavetro.platform.ui.model.ClassicGame
import com.quavetro.platform.ui.model.CommunityNews
import com.quavetro.platform.ui.model.ConfigInfo
import com.quavetro.platform.ui.model.DevKeyBean
import com.quavetro.platform.ui.model.DevLightInfo
import com.quavetro.platform.ui.model.Firmware
import com.quavetro.platform.ui.model.GameInfo
import com.quavetro.platform.ui.model.HardwareInfo
import com.quavetro.platform.ui.model.HostData
import com.quavetro.platform.ui.model.HostDetail
import com.quavetro.platform.ui.model.RecommendConfig
import com.quavetro.platform.ui.model.RecommendSetting
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiServiceKt {
    /**
     * Leaves data as a raw JsonElement, so the caller picks the model to parse it into.
     */
    @GET("produce/app/detail")
    suspend fun getEquipmentDetail(
        @Query(value = "project") project: String
    ): DataBean<JsonElement>

    @GET("produce/app/light/detail")
    suspend fun lightDetail(
        @Query(value = "project") project: String
    ): DataBean<DevLightInfo>


    /**
     * Retrofit omits a query parameter whose value is null, so with firmware = null the request
     * carries only project, and with both null it carries neither.
     */
    @GET("produce/app/config")
    suspend fun getHardwareInfo(
        @Query(value = "project") project: String?,
        @Query(value = "firmware") firmware: String?
    ): DataBean<HardwareInfo>

    /**
     * Uses the same path as lightDetail but also sends type, and the response is parsed as
     * DevKeyBean instead of DevLightInfo.
     */
    @GET("produce/app/light/detail")
    suspend fun produceKeyList(
        @Query(value = "project") project: String,
        @Query(value = "type") type: Int
    ): DataBean<DevKeyBean>

    @GET("user/organ/dictionaries/ANDROID_CONFIGS/GameMacro")
    suspend fun initConfigs(): DataBean<ConfigInfo>

    /**
     * The wrapper, the list and its elements are all nullable, so callers must check each level
     * before use.
     */
    @GET("produce/app/keyword/list")
    suspend fun getBluetoothDeviceKeyword(): DataBean<List<String?>?>?

    @POST("/user/firmware/before")
    suspend fun getFirmwareList(@Body body: RequestBody): DataBean<List<Firmware>?>

    @POST("user/firmware/last")
    suspend fun updateFirmwareVersion(@Body body: RequestBody): DataBean<Firmware?>

    /**
     * Retrofit converts the Boolean with toString, sending isLimit=true or isLimit=false.
     */
    @GET("community/app/post/latest/news")
    suspend fun getCommunityNews(@Query(value = "isLimit") isLimit: Boolean): DataBean<List<CommunityNews>?>

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of appending
     * it to the base URL's path.
     */
    @GET("/game/app/configuration/default/list")
    suspend fun recommendSetting(
        @Query(value = "terminal") terminal: Int,
        @Query(value = "produceProject") project: String?
    ): DataBean<List<RecommendSetting>?>

    @GET("game/app/configuration/macro/default/list")
    suspend fun recommendConfig(@Query(value = "produceProject") project: String): DataBean<List<RecommendConfig>?>

    @GET("game/app/type/list")
    suspend fun getClassicGame(
        @Query(value = "all") all: Int,
        @Query(value = "type") type: Int
    ): DataBean<List<ClassicGame>?>

    @GET("game/app/game/configuration/default/list")
    suspend fun getDefaultGameList(): DataBean<List<GameInfo>?>

    @GET("game/host/app/list")
    suspend fun getHost(): DataBean<List<HostData>?>

    /**
     * 主机详情
     * @param id: 主机id
     */
    @GET("game/host/app/detail")
    suspend fun getHostDetail(
        @Query("id") id: Int
    ): DataBean<HostDetail?>

    @GET("game/app/list")
    suspend fun getGameList(@Query(value = "limit") limit: Int): DataBean<List<GameInfo>?>

    /**
     * Overloads the limit-only getGameList on the same path and also sends label, typeId and
     * keyword.
     */
    @GET("game/app/list")
    suspend fun getGameList(
        @Query(value = "label") label: Int,
        @Query(value = "limit") limit: Int,
        @Query(value = "typeId") typeId: Int,
        @Query(value = "keyword") keyword: String
    ): DataBean<List<GameInfo>?>

    /**
     * The id fills the path segment, so gameId = 42 requests game/app/detail/42.
     */
    @GET("game/app/detail/{gameId}")
    suspend fun gameDetail(@Path("gameId") gameId: Int): DataBean<GameInfo?>

    @POST("user/version/last")
    suspend fun getAppVersion(@Body json: RequestBody): DataBean<AppInfo?>

    @POST("game/app/configuration/add")
    suspend fun shareConfig(@Body json: RequestBody): DataBean<String>

    /**
     * Differs from mapperDownload only by the macro path segment and by parsing data as
     * RecommendConfig.
     */
    @GET("game/app/configuration/macro/download/{configId}")
    suspend fun macroDownload(@Path("configId") configId: Int): DataBean<RecommendConfig?>

    @GET("game/app/configuration/default/download/{configId}")
    suspend fun mapperDownload(@Path("configId") configId: Int): DataBean<RecommendSetting?>

    @POST("game/app/configuration/default/save")
    suspend fun mapperConfiguration(@Body json: RequestBody): DataBean<String>

    @POST("game/app/configuration/macro/save")
    suspend fun macroConfiguration(@Body json: RequestBody?): DataBean<String>


    @POST("external/put/oss")
    suspend fun oss_upload(@Body json: RequestBody): DataBean<List<String?>>


    @POST("game/app/configuration/macro/download/shareCode")
    suspend fun downloadShareConfig(@Body json: RequestBody): DataBean<String>
}

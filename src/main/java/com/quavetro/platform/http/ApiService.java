/*
 * Declares the app's REST endpoints as a Retrofit interface, each returning a Flowable of a
 * DataBean wrapper parsed by Gson. Relative paths resolve against the base URL given to
 * ApiClient.initHttp, while paths starting with a slash resolve against the host root. With the
 * RxJava2 adapter each subscription sends its own HTTP request, so nothing is sent until a caller
 * subscribes. Path values are URL-encoded by Retrofit, and query parameters passed as null are
 * left out of the URL.
 */
package com.quavetro.platform.http;

import com.google.gson.JsonElement;
import com.quavetro.platform.db.entity.Equipment;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.http.base.ListDataBean;
import com.quavetro.platform.js.WebMapperInfo;
import com.quavetro.platform.ui.model.AppInfo;
import com.quavetro.platform.ui.model.BannerData;
import com.quavetro.platform.ui.model.ClassicGame;
import com.quavetro.platform.ui.model.CloudPlatformData;
import com.quavetro.platform.ui.model.CloudPlatformDetail;
import com.quavetro.platform.ui.model.CommunityNews;
import com.quavetro.platform.ui.model.ConfigInfo;
import com.quavetro.platform.ui.model.DevKeyBean;
import com.quavetro.platform.ui.model.DevLightInfo;
import com.quavetro.platform.ui.model.Firmware;
import com.quavetro.platform.ui.model.GameInfo;
import com.quavetro.platform.ui.model.HardwareInfo;
import com.quavetro.platform.ui.model.HostData;
import com.quavetro.platform.ui.model.HostDetail;
import com.quavetro.platform.ui.model.MatterInfo;
import com.quavetro.platform.ui.model.OSSConfig;
import com.quavetro.platform.ui.model.PaymentInfo;
import com.quavetro.platform.ui.model.QuestionType;
import com.quavetro.platform.ui.model.RecommendConfig;
import com.quavetro.platform.ui.model.RecommendSetting;
import com.quavetro.platform.ui.model.SearchModel;
import com.quavetro.platform.ui.model.UserInfo;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Account calls take a RequestBody the caller has already built, so field names and content
     * type are set at the call site.
     */
    @POST("user/consumer/register")
    Flowable<DataBean<UserInfo>> register(@Body RequestBody body);

    @POST("user/consumer/update/password")
    Flowable<DataBean<UserInfo>> modify(@Body RequestBody body);

    @POST("user/consumer/forgot")
    Flowable<DataBean<UserInfo>> forgot(@Body RequestBody body);

    @POST("user/consumer/forgot/code")
    Flowable<DataBean<String>> forgetCode(@Body RequestBody body);

    @POST("user/consumer/register/code")
    Flowable<DataBean<String>> registerCode(@Body RequestBody body);

    @POST("user/login/app")
    Flowable<DataBean<UserInfo>> userLogin(@Body RequestBody body);

    @POST("user/check/code")
    Flowable<DataBean<String>> verifyCode(@Body RequestBody body);

    /**
     * Takes no parameters, so identifying the user rests on whatever headers or cookies the
     * client's interceptors attach.
     */
    @GET("user/detail")
    Flowable<DataBean<UserInfo>> initUserInfo();

    /**
     * The dictionary name and key are fixed in the path, so this always fetches the same
     * configuration entry.
     */
    @GET("user/organ/dictionaries/ANDROID_CONFIGS/GameMacro")
    Flowable<DataBean<ConfigInfo>> initConfigs();

    @GET("game/app/list")
    Flowable<DataBean<List<GameInfo>>> getGameList();

    @GET("game/app/type/list")
    Flowable<DataBean<List<ClassicGame>>> getClassicGame();

    /**
     * Path segments are filled by name into the template, not by argument order;
     * getGameInfoList(3, 20, 1) requests game/app/game/type/3/20/1, page size 20, page number 1.
     */
    @GET("game/app/game/type/{typeId}/{pageSize}/{pageNo}")
    Flowable<DataBean<ListDataBean<GameInfo>>> getGameInfoList(@Path("typeId") int id, @Path("pageSize") int pageSize, @Path("pageNo") int pageNo);

    @GET("game/app/game/list")
    Flowable<DataBean<List<ClassicGame>>> initGameList();

    /**
     * Three searchGame overloads hit different endpoints: by numeric id for one game's detail, by
     * name returning a SearchModel list, and by name with paging returning GameInfo pages.
     */
    @GET("game/app/detail/{gameId}")
    Flowable<DataBean<GameInfo>> searchGame(@Path("gameId") int gameId);

    @GET("game/app/game/vague/{name}")
    Flowable<DataBean<List<SearchModel>>> searchGame(@Path("name") String searchStr);

    /**
     * A name containing a slash is percent-encoded as %2F, so it stays a single path segment.
     */
    @GET("game/app/game/search/{name}/{pageSize}/{pageNo}")
    Flowable<DataBean<ListDataBean<GameInfo>>> searchGame(@Path("name") String searchStr, @Path("pageSize") int pageSize, @Path("pageNo") int pageNo);

    @GET("game/app/game/carousel")
    Flowable<DataBean<List<BannerData>>> getGameBanner();

    @GET("game/host/app/list")
    Flowable<DataBean<List<HostData>>> getHost();

    /**
     * Unlike the path-based detail calls, the id travels as a query, e.g.
     * game/host/app/detail?id=7.
     */
    @GET("game/host/app/detail")
    Flowable<DataBean<HostDetail>> getHostDetail(@Query("id") int id);

    @GET("game/app/configuration/macro/download/{configId}")
    Flowable<DataBean<RecommendConfig>> macroDownload(@Path("configId") int configId);

    /**
     * The leading slash makes this resolve from the host root, dropping any path in the base URL;
     * the terminal query receives the int isCustom.
     */
    @GET("/game/app/configuration/default/list")
    Flowable<DataBean<List<RecommendSetting>>> recommendSetting(@Query("terminal") int isCustom, @Query("produceProject") String produceProject);

    @GET("game/app/configuration/macro/default/list")
    Flowable<DataBean<List<RecommendConfig>>> recommendConfig(@Query("produceProject") String produceProject);

    @GET("game/platform/app/detail")
    Flowable<DataBean<CloudPlatformDetail>> getCloudDetail(@Query("id") int id);

    @GET("game/app/configuration/default/download/{configId}")
    Flowable<DataBean<RecommendSetting>> mapperDownload(@Path("configId") int configId);

    @GET("game/app/configuration/download/{configId}")
    Flowable<DataBean<WebMapperInfo>> webDownload(@Path("configId") int configId);

    /**
     * Same endpoint as getAllCloudPlatformData; this one adds isAbroad, the other sends no filter.
     */
    @GET("game/platform/app/list")
    Flowable<DataBean<List<CloudPlatformData>>> getCloudPlatformData(@Query("isAbroad") int isAbroad);

    @GET("game/platform/app/list")
    Flowable<DataBean<List<CloudPlatformData>>> getAllCloudPlatformData();

    @POST("game/app/configuration/default/save")
    Flowable<DataBean<String>> mapperConfiguration(@Body RequestBody body);

    @POST("game/app/configuration/macro/save")
    Flowable<DataBean<String>> macroConfiguration(@Body RequestBody body);

    /**
     * pageSize and pageNo are path segments while name is a query; a null name drops that query
     * entirely.
     */
    @GET("produce/app/page/{pageSize}/{pageNo}")
    Flowable<DataBean<ListDataBean<Equipment>>> getEquipmentList(@Path("pageSize") int pageSize, @Path("pageNo") int pageNo, @Query("name") String name);

    /**
     * The payload stays an untyped JsonElement, leaving parsing to the caller.
     */
    @GET("produce/app/detail")
    Flowable<DataBean<JsonElement>> getEquipmentDetail(@Query("project") String project);

    /**
     * produceKeyList and getLightDetail call the same URL and differ only in the type Gson parses
     * the data into.
     */
    @GET("produce/app/light/detail")
    Flowable<DataBean<DevKeyBean>> produceKeyList(@Query("project") String project, @Query("type") int type);

    @GET("produce/app/light/detail")
    Flowable<DataBean<DevLightInfo>> getLightDetail(@Query("project") String project, @Query("type") int type);

    @GET("produce/app/config")
    Flowable<DataBean<HardwareInfo>> getHardwareInfo(@Query("project") String project, @Query("firmware") String version);

    /**
     * Leading slash: resolved from the host root like recommendSetting.
     */
    @POST("/user/firmware/before")
    Flowable<DataBean<List<Firmware>>> getFirmwareList(@Body RequestBody body);

    @POST("user/firmware/last")
    Flowable<DataBean<Firmware>> updateFirmwareVersion(@Body RequestBody body);

    /**
     * obtainMatter puts product and code in the path; questionList sends similar ids as productId
     * and typeId queries to another endpoint.
     */
    @GET("question/app/question/{produceId}/{code}")
    Flowable<DataBean<List<MatterInfo>>> obtainMatter(@Path("produceId") int id, @Path("code") int type);

    @GET("question/app/question/list")
    Flowable<DataBean<List<MatterInfo>>> questionList(@Query("productId") int id, @Query("typeId") int type);

    @GET("question/app/type/list")
    Flowable<DataBean<List<QuestionType>>> questionType(@Query("isConnectType") int type);

    @GET("produce/app/keyword/list")
    Flowable<DataBean<List<String>>> getBluetoothDeviceKeyword();

    @POST("user/cancel")
    Flowable<DataBean<String>> loginOut();

    @POST("user/consumer/bind/code")
    Flowable<DataBean<String>> bindCode(@Body RequestBody body);

    @POST("user/consumer/bind/info")
    Flowable<DataBean<String>> bind(@Body RequestBody body);

    @POST("user/consumer/unbind")
    Flowable<DataBean<String>> unbind(@Body RequestBody body);

    @POST("user/consumer/update/info")
    Flowable<DataBean<String>> updateUserInfo(@Body RequestBody body);

    @POST("goods/aiUserExpired/addGameTime")
    Flowable<DataBean<Boolean>> robotGameTime(@Body RequestBody body);

    /**
     * Retrofit writes the boolean as the text true or false in the query.
     */
    @GET("community/app/post/latest/news")
    Flowable<DataBean<List<CommunityNews>>> getCommunityNews(@Query("isLimit") boolean isLimit);

    @POST("community/feedback")
    Flowable<DataBean<String>> feedback(@Body RequestBody body);

    @POST("game/app/configuration/add")
    Flowable<DataBean<String>> shareConfig(@Body RequestBody body);

    @POST("game/app/configuration/macro/download/shareCode")
    Flowable<DataBean<String>> downloadShareConfig(@Body RequestBody body);

    /**
     * paymentOrder and paymentOrderGoogle share this GET; the caller picks the one whose payload
     * type matches the payWayType it sends.
     */
    @GET("goods/aiOrder/createPayOrder")
    Flowable<DataBean<PaymentInfo>> paymentOrder(@Query("setMealId") int id, @Query("payWayType") String type);

    @GET("goods/aiOrder/createPayOrder")
    Flowable<DataBean<String>> paymentOrderGoogle(@Query("setMealId") int id, @Query("payWayType") String type);

    /**
     * Supplies the OSSConfig from which OssManager's constructor reads credentials, bucket and
     * endpoint.
     */
    @GET("external/sts/authorization")
    Flowable<DataBean<OSSConfig>> ossConfig();

    @POST("external/put/oss")
    Flowable<DataBean<List<String>>> oss_upload(@Body RequestBody body);

    @POST("goods/aiOrder/app/googleStorePayNotify")
    Flowable<DataBean<Boolean>> googleStorePayNotify(@Body RequestBody body);

    /**
     * The version check is a POST carrying a caller-built body rather than a GET.
     */
    @POST("user/version/last")
    Flowable<DataBean<AppInfo>> getAppVersion(@Body RequestBody body);
}

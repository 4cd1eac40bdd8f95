package com.quavetro.rtc.http;

import com.quavetro.rtc.model.DataBean;
import com.quavetro.rtc.model.VipUseInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The assistant's endpoints, relative to the base URL of RetrofitClient. Each path is the name
 * of its method.
 */
public interface ApiService {

    // 启动语音智能体：BoostingTableID, RoomID, TaskID, TargetUserID, Botname, IncludeWelcomeMessage, SystemLanguage
    @POST("startVoiceChat")
    Observable<DataBean<Object>> startVoiceChat(@Body RequestBody body);

    // 停止智能体：RoomID, TaskID
    @POST("stopVoiceChat")
    Observable<DataBean<Object>> stopVoiceChat(@Body RequestBody body);

    // 打断智能体：RoomID, TaskID, Command
    @POST("updateVoiceChat")
    Observable<DataBean<Object>> updateVoiceChat(@Body RequestBody body);

    // 记入 count 次使用（0 只查询），返回当前的使用额度
    @POST("robotUseInfo")
    Observable<DataBean<VipUseInfo>> robotUseInfo(@Query("count") int count);
}

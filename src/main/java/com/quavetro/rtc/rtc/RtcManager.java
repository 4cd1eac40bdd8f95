/*
 * Runs a voice chat with a remote chatbot agent through an RTC room. One shared RtcManager creates
 * the engine and joins a freshly generated room. Once the room reports state 0, it asks the
 * backend over Retrofit to start the agent for that room, task and bot id. Incoming binary room
 * messages are either JSON status frames or subtitle frames; subtitles are merged into MessageBean
 * objects and passed to the OnRTCMessageListener. Start, interrupt and usage-count requests share
 * postDisposable, and a usage reply decides in vipInfoCheck whether microphone capture comes back
 * on after startAudioChat turned it off.
 */
package com.quavetro.rtc.rtc;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quavetro.rtc.R;
import com.quavetro.rtc.http.RetrofitClient;
import com.quavetro.rtc.inter.OnRTCMessageListener;
import com.quavetro.rtc.model.DataBean;
import com.quavetro.rtc.model.MessageBean;
import com.quavetro.rtc.model.RtcStatusMessage;
import com.quavetro.rtc.model.Stage;
import com.quavetro.rtc.model.SubtitleMsgData;
import com.quavetro.rtc.model.VipUseInfo;
import com.quavetro.rtc.token.AccessToken;
import com.quavetro.rtc.util.RtcUtils;
import com.quavetro.rtc.util.SubtitleParser;
import com.ss.bytertc.engine.RTCEngine;
import com.ss.bytertc.engine.RTCRoom;
import com.ss.bytertc.engine.RTCRoomConfig;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.data.EngineConfig;
import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.type.AudioProfileType;
import com.ss.bytertc.engine.type.ChannelProfile;
import com.ss.bytertc.engine.type.NetworkQualityStats;
import com.ss.bytertc.engine.type.RTCRoomStats;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * rtc 语音通话
 */
public class RtcManager {

    private final Application mContext;
    private RTCEngine rtcEngine;
    private RTCRoom rtcRoom;
    /**
     * Exact subtitle text the chatbot sends in place of an answer; on receipt the reply is
     * replaced by the msg_only_game string and usage is not counted.
     */
    private final String not_is_game_tag ="~";

    /**
     * Fixed for the lifetime of this instance; subtitle frames whose user id matches it are
     * treated as the local speaker's transcript.
     */
    private final String userId;
    private String chatbotId;
    private String roomId;
    private String hotKey;
    private String taskId;
    private String chatbotLan;
    /**
     * Set only when a definite local transcript arrives for a non-super user, and cleared at each
     * agent start or on the not-game marker; it gates both onComplete and the usage decrement for
     * a finished chatbot reply.
     */
    private boolean allowUpdate = false;
    /**
     * Volatile so the double-checked locking in init publishes a fully built instance; onDestroy
     * clears it, so the next init builds a new manager with a new userId.
     */
    private static volatile RtcManager instance;

    /**
     * Engine-level events are taken with no overrides; all handling lives in rtcRoomEventHandler.
     */
    IRTCEngineEventHandler rtcVideoEventHandler = new IRTCEngineEventHandler() {};
    private Disposable joinRoomDisposable;
    private OnRTCMessageListener messageListener;
    /**
     * Last value given to setAudioAbility; switchAudioCapture does nothing while it is false.
     */
    private boolean isEnable = false;
    /**
     * Cached from the latest usage reply; while true, chatbot replies never trigger
     * updateVipUseInfo(1).
     */
    private boolean isSupper = false;
    /**
     * Shared by every backend call except the stop request, so each new call disposes whichever
     * request is still pending.
     */
    private Disposable postDisposable = null;
    /**
     * False until the first room state 0 after creation or onDestroy; its negation is sent as
     * IncludeWelcomeMessage, so only the first agent start asks for a welcome message.
     */
    private boolean isJoining = false;
    /**
     * True while a start request is in flight, so the network retry loop does not fire a second
     * start.
     */
    private boolean isLoading = false;
    /**
     * Text passed with status 1 on each good network-quality callback; vipInfoCheck sets it.
     */
    private String showVipLog = "";

    private RtcManager(Application application) {
        mContext = application;
        userId = RtcUtils.generateUserId();
        initRtcVideo();
    }

    /**
     * Returns the existing instance and ignores the argument once one exists.
     */
    public static RtcManager init(Application application) {
        if (instance == null) {
            synchronized (RtcManager.class) {
                if (instance == null) {
                    instance = new RtcManager(application);
                }
            }
        }
        return instance;
    }

    // 初始化 RTC 引擎
    private void initRtcVideo() {
        // 引擎配置
        EngineConfig config = new EngineConfig();
        config.context = this.mContext; // 上下文
        config.appID = "YOUR_RTC_APP_ID";// appId 由 RTC 控制台分配，用于应用和 RTC 服务端连接
        rtcEngine = RTCEngine.createRTCEngine(config, rtcVideoEventHandler);
        // Capture starts with the engine, but startAudioChat turns it off again until vipInfoCheck
        // re-enables it.
        rtcEngine.startAudioCapture();
        // 把playback音量统一收成一档音量
        rtcEngine.setAudioProfile(AudioProfileType.AUDIO_PROFILE_DEFAULT);
        // 80 is the same "on" level used by switchAudioCapture and switchVoiceVolume.
        rtcEngine.setPlaybackVolume(80);
        // 本端视频采集关闭
        rtcEngine.stopVideoCapture();
        // 关闭屏幕采集
        rtcEngine.stopScreenCapture();
        // 当前的默认值为false,表示关闭本地人声混响。
        rtcEngine.enableLocalVoiceReverb(false);

    }


    IRTCRoomEventHandler rtcRoomEventHandler = new IRTCRoomEventHandler() {
        // Shared across callbacks: it holds the chatbot reply being built across several subtitle
        // frames, and is reset to null when the room reaches state 0.
        private MessageBean messageBean = null;

        // 通话质量回调
        public void onNetworkQuality(NetworkQualityStats localQuality, NetworkQualityStats[] remoteQualities) {
            super.onNetworkQuality(localQuality, remoteQualities);

            System.out.println("localQuality.rxQuality==" + localQuality.rxQuality + "   localQuality.txQuality == " + localQuality.txQuality);

            // Any side reporting 6 is shown as a network error; every other pair reports status 1
            // with the current VIP text.
            if (localQuality.rxQuality != 6  &&   localQuality.txQuality != 6) {
                statusNetWork(1, showVipLog);
            } else {
                statusNetWork(-1, mContext.getString(R.string.chat_net_error));
            }
        }

        // 实时文本消息回调
        public void onRoomBinaryMessageReceived(String uid, ByteBuffer message) {
            super.onRoomBinaryMessageReceived(uid, message);
            // A copy is taken before reading because the header and length reads below advance
            // message's position, while the subtitle parser needs the frame from its start.
            ByteBuffer data = ByteBuffer.allocate(message.remaining());
            data.put(message.duplicate());
            data.flip();
            // 解析 ServerBinaryMessage 二进制消息。其中，ServerBinaryMessage 是端到端格式的二进制消息。

            byte[] headerArr = new byte[4];
            // ServerMessage消息类型
            message.get(headerArr);
            // accassHeader类型为conv
            String accassHeader = new String(headerArr, StandardCharsets.UTF_8);
            if (accassHeader.equals("conv")){
                // The 4-byte length after the "conv" header is read in the buffer's default
                // big-endian order and gives the size of the JSON body that follows.
                byte[] data1Arr = new byte[message.getInt()];
                message.get(data1Arr);
                // ServerMessage消息体
                String data1 = new String(data1Arr, StandardCharsets.UTF_8);

                // The status JSON is mapped onto RtcStatusMessage; its stage decides between a
                // thinking placeholder and a plain status callback.
                RtcStatusMessage statusMessage = new Gson().fromJson(data1, RtcStatusMessage.class);

                System.out.println("发送uid=" + uid + "statusMessage=" + statusMessage.toString());

                Stage stage = statusMessage.getStage();

                if (stage != null) {
                    if (messageListener != null) {
                        // Stage code 2 becomes a thinking placeholder message for the round and
                        // skips onStatusMessage; every other stage goes only to onStatusMessage.
                        if (2 == stage.getCode()) {
                            MessageBean messageBean = new MessageBean();
                            messageBean.setThinking(true);
                            messageBean.setFrom(1);
                            messageBean.setStatus(false);
                            messageBean.setUserId(statusMessage.getUserID());
                            messageBean.setRoundId(statusMessage.getRoundID());
                            messageListener.onMessage(messageBean);
                            return;
                        }

                        messageListener.onStatusMessage(statusMessage);
                    }
                }
                return;
            }

            // Frames without the "conv" header are parsed as subtitle batches; a null result means
            // nothing usable and ends handling.
            List<SubtitleMsgData> subtitleMsgDataList = SubtitleParser.onRoomBinaryMessageReceived(data);
            if (subtitleMsgDataList == null) return;

            for (SubtitleMsgData subtitleMsgData : subtitleMsgDataList) {
                if (subtitleMsgData == null) continue;

                System.out.println("发送uid=" + uid + "message=" + subtitleMsgData.toString());

                String aiOperateUserId = subtitleMsgData.getUserId();
                // A local-speaker subtitle always starts a new bean with from 1, so the next
                // chatbot subtitle also starts a new reply.
                if (userId.equals(aiOperateUserId)) {
                    messageBean = new MessageBean();
                    messageBean.setFrom(1);
                    messageBean.setStatus(subtitleMsgData.isDefinite());
                    messageBean.setRoundId(subtitleMsgData.getRoundId());
                    messageBean.setMessage(subtitleMsgData.getText());
                    messageBean.setUserId(subtitleMsgData.getUserId());

                    if ( messageListener != null) {
                        messageListener.onMessage(messageBean);
                    }

                    // A finished question from a non-super user arms the usage count for the
                    // answer that follows.
                    if (!isSupper && subtitleMsgData.isDefinite()) {
                        allowUpdate = true;
                    }
                }

                // Chatbot subtitles are appended to one bean per reply; the bean is marked
                // finished when a frame has paragraph set.
                if (chatbotId.equals(aiOperateUserId)) {
                    if (messageBean == null) {
                        messageBean = new MessageBean();
                    }

                    boolean status = messageBean.isStatus();
                    int from = messageBean.getFrom();

                    // A bean is reused only while it is an unfinished chatbot reply. Example:
                    // "Hel" (paragraph false) then "lo" (paragraph true) build one bean with both
                    // texts and status true, and the next chatbot frame starts a fresh bean.
                    if (status || 2 != from) {
                        messageBean = new MessageBean();
                    }

                    messageBean.setFrom(2);
                    messageBean.setUserId(subtitleMsgData.getUserId());
                    boolean messageEnd = subtitleMsgData.paragraph;
                    String messageContent = messageBean.getMessage();


                    // The marker cancels the armed usage count, so neither onComplete nor
                    // updateVipUseInfo runs for this reply.
                    if (subtitleMsgData.getText().equals(not_is_game_tag)) {
                        allowUpdate = false;
                        if (messageListener !=null){
                            messageListener.onNotGameQuestion();
                        }
                         // 不是游戏问题
                        String ststusmesg = mContext.getString(R.string.msg_only_game);

                        //显示非法问题文案
                        messageBean.setMessage(messageContent + ststusmesg);
                    } else {
                        messageBean.setMessage(messageContent + subtitleMsgData.getText());

                        // 对话结束 仅在合法问题下 反馈结束状态
                       if ( messageEnd){
                           // The completion callback fires once, on the frame that ends the
                           // paragraph, and only when a definite user question armed allowUpdate.
                           if (allowUpdate){
                               if (messageListener !=null){
                                   messageListener.onComplete(messageBean);
                               }
                           }
                       }


                        // 更新使用次数
                        if (!isSupper && messageEnd && allowUpdate) {
                            // Charges one use after each completed reply for non-super users; the
                            // reply goes through vipInfoCheck and may turn capture off.
                            updateVipUseInfo(1);
                        }
                    }

                    // The status is stored after appending so the next frame can see whether this
                    // reply has ended.
                    messageBean.setStatus(messageEnd);
                    messageBean.setRoundId(subtitleMsgData.getRoundId());

                    if ( messageListener != null) {
                        messageListener.onMessage(messageBean);
                    }
                }
              
            }


        }

        // 房间监听回调
        public void onRoomMessageReceived(String uid, String message) {
            super.onRoomMessageReceived(uid, message);
            System.out.println(message);

        }

        public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
            super.onRoomStateChanged(roomId, uid, state, extraInfo);
            System.out.println("state==" + state + "extraInfo=" + extraInfo);

            // State -1009 is passed to the listener as a room destroy and skips the join handling
            // below.
            if (-1009 == state && messageListener != null){
                messageListener.onRoomDestroy();
                return;
            }

            // Only state 0 goes on to start the agent; any other non-zero state is just logged.
            if (state != 0) return;

            if (joinRoomDisposable != null) {
                joinRoomDisposable.dispose();
            }

            // Stops the network retry loop, then starts the agent for the reported room and uid,
            // asking for a welcome message only when no join has succeeded yet.
            startAudioChat(roomId, uid, !isJoining, chatbotLan);

            // Drops any half-built reply so frames from the new session do not append to it.
            if ( messageBean!=null)
            messageBean = null;

            if ( ! isJoining){
                isJoining = true;
            }
        }

        // 房间监听回调
        public void onRoomStats(RTCRoomStats stats) {
            super.onRoomStats(stats);
            //在房间内的总人数
            int people = stats.users;

        }

        // 房间监听回调
        public void onUserLeave(String uid, int reason) {
            super.onUserLeave(uid, reason);

            System.out.println("userId=" + uid + "---reason=" + reason);
            // Only the local user leaving is reported as a room destroy; the chatbot leaving is
            // just logged.
            if (userId.equals(uid)){
                if ( messageListener != null) {
                    messageListener.onRoomDestroy();
                }

            }

        }

    };


    /**
     * Leaves and destroys any previous room before creating the new one, so only one room receives
     * events at a time.
     */
    public void joinRoom(String roomId) {
        if (rtcRoom != null) {
            rtcRoom.leaveRoom();
            rtcRoom.destroy();
        }
        // 创建 rtcRoom 对象
        rtcRoom = rtcEngine.createRTCRoom(roomId);
        // 设置 RTCRoom 的事件回调
        rtcRoom.setRTCRoomEventHandler(rtcRoomEventHandler);
        //设置用户是否可见
        rtcRoom.setUserVisibility(true);
        UserInfo userInfo;
        //uid 可见自己生成

        userInfo = new UserInfo(this.userId, "");
        String roomToken = requestRoomToken(roomId, userId);
        // 设置 RTCRoom 的属性
        RTCRoomConfig roomConfig = new RTCRoomConfig(ChannelProfile.CHANNEL_PROFILE_CHAT_ROOM,
                "", true, true, true, true);

        // The room is already created and has the handler when this check fails, but it is not
        // joined; the listener gets status -1.
        if (!RtcUtils.verifyNetwork(mContext)) {
            if (messageListener != null) {
                messageListener.onChatNetCode(-1, mContext.getString(R.string.chat_net_error));
            }
            return;
        }
        // Joining is asynchronous; the agent is started later from onRoomStateChanged when state 0
        // arrives.
        rtcRoom.joinRoom(roomToken, userInfo, true, roomConfig);
    }

    /**
     * Tears down capture, room, pending requests and the engine, and resets the session flags, so
     * the next startAiChatBot with newRtcSession true starts from a clean state.
     */
    public void onDestroy(){
        if (rtcEngine != null) {
            rtcEngine.stopVideoCapture();
            rtcEngine=null;
        }
        if (rtcRoom != null) {
            rtcRoom.leaveRoom();
            rtcRoom.destroy();
            rtcRoom=null;
        }
        if ( postDisposable != null) {
            postDisposable.dispose();
            postDisposable = null;
            isJoining = false;
        }

        if (joinRoomDisposable != null) {
            joinRoomDisposable.dispose();
            joinRoomDisposable = null;
        }
        allowUpdate =false;
        isJoining =false;
        RTCEngine.destroyRTCEngine();
        // Clears the singleton, so init must be called again before any further use.
        instance=null;
    }

    // 打断通话
    public void pauseAudioChat() {
        // Sends an interrupt command for the current room and task; with no network it reports -1
        // instead of sending anything.
        if (!RtcUtils.verifyNetwork(mContext)) {
            if (messageListener != null) {
                statusNetWork(-1, mContext.getString(R.string.chat_net_error));
            }
            return;
        }

        Map<String, Object> param = new HashMap<>();
        param.put("RoomID", roomId);
        param.put("TaskID", taskId);
        param.put("Command", "interrupt");
        System.out.println("请求的RoomID2=" + roomId + "请求的taskID2=" + taskId);
        String json = new Gson().toJson(param);
        RequestBody body = RequestBody.create(json, MediaType.parse("application/json;charset=utf-8"));
        // Disposing here also cancels a pending start or usage request that shares this field.
        if (postDisposable != null) {
            postDisposable.dispose();
        }

        postDisposable

                = RetrofitClient.getInstance().getApi().updateVoiceChat(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(

                        dataBean -> {
                        },
                        e -> {
                            statusNetWork(-1, mContext.getString(R.string.chat_net_error));
                        });
    }


    // 循环监听网络是否恢复
    public void reJoinRoom() {
        loopCheckNetListener();
    }

    /**
     * Polls every 3 seconds on the main thread. While isJoining is true, each tick calls
     * startAiChatBot with the same hotKey and newRtcSession false, which returns at once.
     * Otherwise a tick creates a new room. The loop ends when a room reaches state 0.
     */
    private void loopCheckNetListener() {

        if (joinRoomDisposable != null) {
            joinRoomDisposable.dispose();
        }

        joinRoomDisposable = Observable.interval(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (RtcUtils.verifyNetwork(mContext)) {
                        // Skips the tick while a start request is pending, so requests do not
                        // stack up.
                        if (isLoading) return;
                        startAiChatBot(hotKey, !isJoining, chatbotLan);
                    }
                });
    }

    /**
     * Builds a room token signed with the app credentials for this room and uid.
     */
    public String requestRoomToken(String roomId, String uid) {
        if (TextUtils.isEmpty("YOUR_RTC_APP_ID") || TextUtils.isEmpty("YOUR_RTC_APP_KEY")) {
            return "";
        }

        AccessToken token = new AccessToken("YOUR_RTC_APP_ID", "YOUR_RTC_APP_KEY", roomId, uid);
        // 设置过期时间：生成一个 1 小时后过期的 RoomToken
        token.ExpireTime(RtcUtils.getTimestamp() + 3600);
        // 添加 privileges
        token.AddPrivilege(AccessToken.Privileges.PrivSubscribeStream, 0);
        // The publish privilege expires at the same time as the token; the subscribe privilege is
        // added with 0.
        token.AddPrivilege(AccessToken.Privileges.PrivPublishStream, RtcUtils.getTimestamp() + 3600);
        // 序列化生成字符串类型的 RoomToken
        return token.Serialize();
    }

    // 设置声音功能是否开启
    public void setAudioAbility(boolean isEnable) {
        // With no engine the call is ignored, so neither isEnable nor the listener changes.
        if (rtcEngine == null) return;

        // Recorded before capture changes so switchAudioCapture can tell whether the microphone
        // may be toggled.
        this.isEnable = isEnable;
        if (isEnable) {
            rtcEngine.startAudioCapture();
        } else {
            rtcEngine.stopAudioCapture();
        }

        if (messageListener == null) return;

        messageListener.onStopChatView(isEnable);
    }


    // 绑定消息回调
    public void setRtcMessageListener(OnRTCMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    // 请求加入语音机器人
    public void startAiChatBot(
            String hotKey,
            boolean newRtcSession,
            String chatbotLan
    ) {
        // Same hotKey without a new session is a no-op; a different hotKey updates the stored key
        // and language and restarts the agent.
        if (rtcEngine == null) return;
        if (!TextUtils.isEmpty(this.hotKey) && this.hotKey.equals(hotKey)) {
            if (!newRtcSession) return;
        }

        this.hotKey = hotKey;
        this.chatbotLan = chatbotLan;

        // A new session generates new chatbot, room and task ids and joins that room; the agent
        // starts from the room's state 0 callback.
        if (newRtcSession) {
            chatbotId = RtcUtils.generateChatbotId();
            roomId = RtcUtils.generateRoomId();
            taskId = RtcUtils.generateTaskId();
            joinRoom(roomId);
        } else {
            // Reuses the current room and task ids and starts the agent directly, without
            // rejoining.
            startAudioChat(roomId, userId, !isJoining, chatbotLan);
        }
    }

    // 返回网络状态
    public void statusNetWork(int networkType, String showVipLog) {
        if (messageListener == null) return;
        messageListener.onChatNetCode(networkType, showVipLog);
    }

    // 请求启动语音智能体
    private void startAudioChat(
            String roomId,
            String uid,
            boolean addWelcomeMessage,
            String chatbotLan
    ) {

        // The microphone stays off from here until the usage reply after a successful start turns
        // it back on in vipInfoCheck.
        this.setAudioAbility(false);
        allowUpdate = false;

        if (!RtcUtils.verifyNetwork(mContext)) {
            if (messageListener != null) {
                messageListener.onChatNetCode(-1, mContext.getString(R.string.chat_net_error));
            }
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("BoostingTableID", hotKey);
        param.put("RoomID", roomId);
        param.put("TaskID", taskId);
        param.put("TargetUserID", uid);
        param.put("Botname", chatbotId);
        param.put("IncludeWelcomeMessage", addWelcomeMessage);
        param.put("SystemLanguage", chatbotLan);

        System.out.println("请求的 RoomID=" + roomId + "请求的 taskID=" + taskId);

        String json = new Gson().toJson(param);
        RequestBody body = RequestBody.create(json, MediaType.parse("application/json;charset=utf-8"));
        if (postDisposable != null) {
            postDisposable.dispose();
        }

        // Cleared in both success and error branches, so the retry loop can fire again after a
        // failure.
        isLoading = true;
        postDisposable
                = RetrofitClient.getInstance().getApi().startVoiceChat(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(

                        dataBean -> {

                            isLoading = false;
                            System.out.println("智能体请求成功");
                            // A usage call with count 0 only fetches usage status, and its reply
                            // decides whether capture is turned back on.
                            updateVipUseInfo(0);

                        },
                        e -> {
                            isLoading = false;
                            if ( messageListener != null) {
                                messageListener.onChatNetCode(-1, mContext.getString(R.string.chat_net_error));
                            }

                        });

    }

    // 停止智能体
    public void stopVoiceChat() {
        // Stops the agent for the current room and task ids; no network check is made first.
        Map<String, Object> param = new HashMap<>();
        param.put("RoomID", roomId);
        param.put("TaskID", taskId);
        String json = new Gson().toJson(param);
        RequestBody body = RequestBody.create(json, MediaType.parse("application/json;charset=utf-8"));
        if (postDisposable != null) {
            postDisposable.dispose();
        }

        // not kept in postDisposable: onDestroy, called at once after this, must not cancel the stop
        RetrofitClient.getInstance().getApi().stopVoiceChat(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        dataBean -> {
                            // 停止智能体成功
                        },
                        e -> {
                            // 停止智能体失败
                        });
    }

    // 设置录音功能是否开启
    public void switchAudioCapture(boolean isOn) {
        // Works only while setAudioAbility last enabled audio, so a user toggle cannot reopen a
        // microphone the usage check has closed.
        if (rtcEngine == null) return;
        if (!isEnable) return;

        // Capture and playback are switched together: on gives capture and volume 80, off gives no
        // capture and volume 0.
        if (isOn) {
            rtcEngine.startAudioCapture();
            rtcEngine.setPlaybackVolume(80);
        } else {
            rtcEngine.stopAudioCapture();
            rtcEngine.setPlaybackVolume(0);
        }
    }

    /**
     * Changes only playback volume, with no isEnable check, so it works even while capture is
     * blocked.
     */
    public void switchVoiceVolume(boolean isOn) {
        if (rtcEngine == null) return;

        if (isOn) {
            rtcEngine.setPlaybackVolume(80);
        } else {
            rtcEngine.setPlaybackVolume(0);
        }
    }

    // 更新使用次数
    public void updateVipUseInfo(int count) {

        // Offline with a listener present, it reports -1 and sends nothing.
        if (!RtcUtils.verifyNetwork(mContext)) {
            if (messageListener != null) {
                messageListener.onChatNetCode(-1, mContext.getString(R.string.chat_net_error));
                return;
            }
        }

        if (postDisposable != null) {
            postDisposable.dispose();
        }

        // This request uses the api built with the user's auth token, unlike the agent calls.
        String authToken = RtcUtils.getToken(mContext);

        postDisposable
                = RetrofitClient.getInstance().getApi(authToken).robotUseInfo(count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        dataBean -> {

                            System.out.println();
                          // The reply's data goes to vipInfoCheck, which sets isSupper, showVipLog
                          // and the microphone state.
                          vipInfoCheck(dataBean.getData());

                        },
                        e -> {
                            if ( messageListener != null) {
                                messageListener.onChatNetCode(-1, mContext.getString(R.string.chat_net_error));
                            }
                        });
    }

    // 通话时验证会员状态
    private void vipInfoCheck(VipUseInfo useInfo) {
        // A null payload leaves isSupper, showVipLog and audio state unchanged.
        if (useInfo == null) return;
        isSupper = useInfo.isSuperVip();
        int useEndTimeDay = useInfo.getUseEndTimeDay();
        // Non-super users with 3 or fewer days left are limited. Example: 2 days enables audio and
        // formats vip_chat_freely with 2; 0 days with use count 0 disables audio; 5 days, or any
        // super user, enables audio.
        if (!isSupper && useEndTimeDay <= 3) {
            if (useEndTimeDay > 0) {
                setAudioAbility(true);
                showVipLog = String.format(mContext.getString(R.string.vip_chat_freely), useEndTimeDay);
            } else {
                showVipLog = mContext.getString(R.string.vip_open_vip);
                boolean chatAble = useInfo.getUseCount() > 0;
                setAudioAbility(chatAble);
            }
        } else {
            setAudioAbility(true);
        }
    }

    // 停止、打断智能体的回复不需处理，与 stopVoiceChat、pauseAudioChat 中的回调相同（MultiCallbackConsumer 4、5、默认）
    public static void onStopVoiceChatSuccess(DataBean dataBean) {
    }

    public static void onStopVoiceChatError(Throwable e) {
    }

    public static void onPauseAudioChatSuccess(DataBean dataBean) {
    }
}

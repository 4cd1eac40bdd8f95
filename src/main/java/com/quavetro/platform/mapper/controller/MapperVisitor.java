/*
 * Drives the handle's key-mapping setup: it loads saved mapping configurations from the local
 * database, turns the chosen one into a flat queue of key events and macro events, and sends them
 * to the hardware one command at a time through KrCmdController. A push run starts in
 * handleMapperEvent, which switches the handle into setting mode and sets the screen size. After
 * that, each handler behind the static on... methods sends the next command when its reply result
 * is zero: first through mapperList, then through defineEventList, and last an end command
 * followed by a switch to mapping mode. Progress lives in shared fields (both queues, their
 * next-index counters, isLoading and mapperCallback), and results go to whichever callback was
 * stored last. A separate firmware check pairs a handle-info request with a three-second timer,
 * and listener registration forwards mode and setting-mode reports to caller callbacks.
 */
package com.quavetro.platform.mapper.controller;

import app.tasks.CallbackDispatcher;

import android.text.TextUtils;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.db.database.DBConfigHelper;
import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.db.entity.MapperInfo;
import com.quavetro.platform.event.DefineEvent;
import com.quavetro.platform.event.MapperEvent;
import com.quavetro.platform.http.DispatchCallback;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.landscape.macro.DispatchConsumer;
import com.quavetro.platform.landscape.viewmodel.TaskCallback;
import com.quavetro.platform.mapper.ButtonUtil;
import com.quavetro.platform.mapper.MenuConstant;
import com.quavetro.platform.mapper.event.ComposedMapping;
import com.quavetro.platform.mapper.event.JoyStickMapping;
import com.quavetro.platform.mapper.event.KeyMapping;
import com.quavetro.platform.mapper.event.NormalMapping;
import com.quavetro.platform.mapper.inner.FirmwareCallBack;
import com.quavetro.platform.mapper.inner.MapperCallback;
import com.quavetro.platform.mapper.inner.MapperNoCallback;
import com.quavetro.platform.mapper.inner.SettingModeCallback;
import com.quavetro.platform.mapper.model.Button;
import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.mapper.model.MapperDefine;
import com.quavetro.platform.service.KeyBoardService;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.util.ModeUtil;
import com.talneno.platform.controller.CommunicationManager;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.model.MapModeEvent;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.MapModeEventRsp;
import com.talneno.platform.kr.response.ModeEscalationRsp;
import com.talneno.platform.kr.response.QueryHandleInfoRsp;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class MapperVisitor {
    /**
     * Single shared instance, created lazily by init; volatile so the double-checked locking there
     * sees a fully built object.
     */
    private static volatile MapperVisitor instance;
    //connect 回调
    private FirmwareCallBack callback;
    //超时回调
    private Disposable timeoutDisposable;
    //键位配置list
    private final List<MapperEvent> mapperList = new ArrayList<>();
    //是否加载中
    private boolean isLoading = false;
    //当前推送的孔位坐标索引
    private int mapperIndex = 0;
    //宏定义list
    private final List<DefineEvent> defineEventList = new ArrayList<>();
    //当前推送的宏定义索引
    private int defineIndex = 0;
    //配置回调
    private MapperCallback<Integer> mapperCallback;
    /**
     * Service passed to MacroDatabase.getInstance, whose lifecycle bounds every database
     * subscription here, and which receives the in-use configuration through setMapperConfig.
     */
    private final KeyBoardService mBoardService;

    private MapperVisitor(KeyBoardService boardService) {
        mBoardService = boardService;
    }

    /**
     * Only the first call's boardService is kept; later calls return the existing instance, so a
     * different service passed afterwards is never used.
     */
    public static MapperVisitor init(KeyBoardService boardService) {
        if (instance == null) {
            synchronized (MapperVisitor.class) {
                if (instance == null) {
                    instance = new MapperVisitor(boardService);
                }
            }
        }
        return instance;
    }

    /**
     * Stores the callback that handleTimeoutElapsed reports false to, restarts the three-second
     * timer and only then sends the handle-info query, so the timer is already running when the
     * request goes out.
     */
    public void getFirmware(FirmwareCallBack back){
        callback = back;
        timeoutDispose();
        KrCmdController.getInstance().queryHandleInfoReq(new DispatchCallback(8, this, back));
    }

    /**
     * Cancels the pending timer first so a timer that has not fired yet cannot also report. It
     * then reports true only when the reply exists and carries a non-empty project coding; a null
     * reply or a null or empty coding gives false. The delay argument is not used.
     */
    private void handleFirmwareQueried(FirmwareCallBack back, int delay, QueryHandleInfoRsp rsp) {
        disposeClient();
        if (rsp != null) {
            if (!TextUtils.isEmpty(rsp.getProjectCoding())){
                back.success(true);
            } else {
                back.success(false);
            }
        } else {
            back.success(false);
        }
    }

    /**
     * Static entry point into timeout handling; it needs the visitor because the handler reads the
     * instance field callback.
     */
    public static void onTimeoutElapsed(MapperVisitor visitor, Long time){
        visitor.handleTimeoutElapsed(time);
    }

    /**
     * Reports failure to the callback last stored by getFirmware; the tick value is not used, and
     * nothing happens if getFirmware was never called.
     */
    private void handleTimeoutElapsed(Long time) {
        if (null != callback) {
            callback.success(false);
        }
    }

    /**
     * Static entry point that lets an outside reply handler reach the private firmware handler
     * with the callback it was built with.
     */
    public static void onFirmwareQueried(MapperVisitor visitor, FirmwareCallBack back, int delay, QueryHandleInfoRsp rsp){
        visitor.handleFirmwareQueried(back, delay, rsp);
    }

    /**
     * The only way isLoading returns to false: handleMapperEvent sets it true and nothing in this
     * class clears it, so the code that finishes or abandons a push run must call
     * setLoading(false), or every later run is refused with loading.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    /**
     * 取消超时计时
     */
    public void disposeClient() {
        // Disposes and clears only a timer that is still live, so calling this with no timer
        // running does nothing.
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
            timeoutDisposable = null;
        }
    }

    /**
     * Restarts the timeout: any running timer is cancelled first so at most one is pending, then a
     * new three-second timer runs on the io scheduler and its tick is delivered on the main thread
     * to a DispatchConsumer built with this instance and selector 2.
     */
    public void timeoutDispose() {
        disposeClient();
        //计算是否在设置时间内收到回复
        timeoutDisposable = Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchConsumer(this, 2));
    }

    /**
     * Loads every stored configuration for the current equipment's project and hands the list to
     * the callback on the main thread; with no equipment selected it returns without calling the
     * callback at all.
     */
    public void mapperInfoList( MapperCallback<List<MapperInfo>> callback) {
        EquipmentDetail detail = GMacroApplication.getInstance().getCurrentEquipment();
        if (null == detail) {
            return;
        }
        MacroDatabase.getInstance(mBoardService).mapperInfoDao().getAllConfig(detail.getProject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mBoardService.getLifecycle()))
                .subscribe(new SingleObserver<List<MapperInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<MapperInfo> mapperInfos) {
                        if (callback != null) {
                            callback.success(mapperInfos);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the callback as the throwable's string form, not the
                        // throwable itself.
                        if (callback != null) {
                            callback.error(e.toString());
                        }
                    }
                });
    }

    /**
     * Loads one stored configuration by database id; unlike the list query it does not depend on
     * the current equipment.
     */
    public void getMapperConfig(int id, MapperCallback<MapperInfo> callback) {

        MacroDatabase.getInstance(mBoardService).mapperInfoDao().getMapperInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mBoardService.getLifecycle()))
                .subscribe(new SingleObserver<MapperInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.println();
                    }

                    @Override
                    public void onSuccess(MapperInfo mapperInfo) {
                        if (callback != null) {
                            callback.success(mapperInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.error(e.toString());
                        }
                    }
                });
    }

    /**
     * Saves config and, when use is true, also re-applies it to the hardware. The create time is
     * refreshed on every save. The callback is kept in mapperCallback, so later steps of this
     * flow, and of any push run it starts, report to it.
     */
    public void updateConfig(MapperConfig config, boolean use, MapperCallback<Integer> callback) {
        if (config == null) {
            return;
        }
        mapperCallback = callback;
        config.setCreateTime(System.currentTimeMillis());
        //需要区分是否使用此配置,有用则标识使用模式
        int mode = config.getMode();
        // A stored mode of 0 becomes 1 with use and stays 0 without it; a non-zero mode is kept,
        // so a config already marked in use stays marked even when use is false.
        if (0 == mode) {
            config.setMode(use ? 1 : 0);
        }
        // The entity is built after the mode change, so the saved row carries the adjusted mode
        // and the new create time.
        MapperInfo mapperInfo = DBConfigHelper.transformDB(config);
        MacroDatabase.getInstance(mBoardService).mapperInfoDao().updateMapper(mapperInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mBoardService.getLifecycle()))
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.println();
                    }

                    // With use, success is reported later by the push run that refreshMapper
                    // starts; without it, the update result goes straight to the callback. In both
                    // cases setBoardServiceConfig then re-reads the special config, which can call
                    // mapperCallback.success again with the list size.
                    @Override
                    public void onSuccess(Integer integer) {
                        //不管当前配置使用不使用,所有配置更新之后, 将当前专有键位同步到keyboardService中
                        if (use) {
                            refreshMapper(config);
                        } else{
                            if (mapperCallback != null) {
                                mapperCallback.success(integer);
                            }
                        }
                        setBoardServiceConfig();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println();
                        if (mapperCallback != null) {
                            mapperCallback.error(e.toString());
                        }
                    }
                });
    }

    /**
     * These static accessors let callback classes outside this one reach private state;
     * getMapperCallback returns the raw type, so callers lose the Integer type argument.
     */
    public static KeyBoardService getBoardService(MapperVisitor visitor) {
        return visitor.mBoardService;
    }

    public static MapperCallback getMapperCallback(MapperVisitor visitor) {
        return visitor.mapperCallback;
    }

    public static void syncBoardServiceConfig(MapperVisitor visitor) {
        visitor.setBoardServiceConfig();
    }

    /**
     * Re-reads the project's special configuration and hands it to the service, so the service
     * matches the database after a save. With no current equipment, or an empty or null result, it
     * returns without touching mapperCallback; a non-empty result first reports its size to
     * mapperCallback.
     */
    private void setBoardServiceConfig() {
        EquipmentDetail detail = GMacroApplication.getInstance().getCurrentEquipment();
        if (null == detail) {
            return;
        }
        MacroDatabase.getInstance(mBoardService).mapperInfoDao().getSpecialConfig(detail.getProject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mBoardService.getLifecycle()))
                .subscribe(new SingleObserver<List<MapperInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.println();
                    }

                    @Override
                    public void onSuccess(List<MapperInfo> mapperInfos) {
                        if (null == mapperInfos || mapperInfos.isEmpty()) {
                            return;
                        }
                        if (mapperCallback != null) {
                            mapperCallback.success(mapperInfos.size());
                        }
                        //将专有mapper推送至服务
                        MapperConfig config = DBConfigHelper.transformDB(mapperInfos.get(0));
                        // Only the first row is used; if more than one special config is returned,
                        // the rest are ignored.
                        mBoardService.setMapperConfig(config);
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println();
                        if (mapperCallback != null) {
                            // Query failures reach the callback as a fixed message, and the
                            // throwable is dropped.
                            mapperCallback.error("not found data");
                        }
                    }
                });
    }

    /**
     * 刷新专有键位,保持和数据库一致
     * @param mapperConfig
     */
    public void refreshMapper(MapperConfig mapperConfig) {
        // A null config or no current equipment returns without reporting anything to
        // mapperCallback.
        if (mapperConfig == null) {
            return;
        }
        EquipmentDetail detail = GMacroApplication.instance.getCurrentEquipment();
        if (null == detail) {
            return;
        }
        // Updates the stored mode for this config id within the project, and only after that write
        // succeeds does it start a push run with mode 1. A failed write ends in onError without
        // reaching mapperCallback.
        MacroDatabase.getInstance(mBoardService).mapperInfoDao().updateMapperMode(mapperConfig.getId(), detail.getProject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mBoardService.getLifecycle()))
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.println();
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        handleMapperEvent(1, mapperConfig);
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println();
                    }
                });
    }

    /**
     * Starts a push run. A null config and a run already in progress are both reported as errors.
     * Otherwise both queues are emptied so events from an earlier run are not resent. The handle
     * is switched to setting mode first, and only a zero result from that switch leads to
     * setScreenSize with the config's orientation and size; that reply is handled with this config
     * and mode.
     */
    public void handleMapperEvent(int mode, MapperConfig mapperConfig) {
        if (mapperConfig == null) {
            if (mapperCallback != null) {
                mapperCallback.error("mapperConfig is null");
            }
            return;
        }
        if (isLoading) {
            if (mapperCallback != null) {
                mapperCallback.error("loading");
            }
            return;
        }
        // Set before any hardware call, so a second call that arrives while the mode switch is
        // pending is refused; the error paths below leave it set.
        setLoading(true);
        int width = mapperConfig.getWidth();
        int height = mapperConfig.getHeight();
        //清空list
        mapperList.clear();
        defineEventList.clear();
        //先发送进入键位配置指令
        switchHandleMode(ModeUtil.getSwitchScreen(ModeUtil.SETTING_SCREEN), result -> {
            // Any non-zero switch result stops the run with error code -1.
            if (result != 0) {
                if (mapperCallback != null) {
                    mapperCallback.error("error code -1");
                }
                return;
            }
            KrCmdController.getInstance().setScreenSize(mapperConfig.getOrientation(), width, height,
                    new TaskCallback(this,mapperConfig, mode,2));
        });
    }

    /**
     * Continues a run after the screen-size reply. A zero result with no key mappings still ends
     * the run by sending the end command with mode 0 and count 0, which skips any macros in the
     * config. Otherwise keyMapping builds and sends the queues. A non-zero result is error code
     * -2.
     */
    private void handleMapperEventHandled(MapperConfig config, int mode, int result, BaseRsp rsp) {
        if (result == 0) {
            List<KeyMapping> mappers = config.getMappers();
            if (mappers == null || mappers.isEmpty()) {
                //推送空数据
                completeMapper(0, 0);
                return;
            }
            keyMapping(config, mode);
        } else {
            if (mapperCallback != null) {
                mapperCallback.error("error code -2");
            }
        }
    }

    /**
     * 处理键位事件
     *
     * @param mapperConfig
     * @param mode
     */
    private void keyMapping(MapperConfig mapperConfig, int mode) {
        // A null or empty mapping list here is error code -3.
        List<KeyMapping> mappers = mapperConfig.getMappers();
        if (mappers == null || mappers.isEmpty()) {
            if (mapperCallback != null) {
                mapperCallback.error("error code -3");
            }
            return;
        }
        // Half of this size is added to each stored coordinate. For example, with a size of 80 a
        // position of (100, 200) is sent as (140, 240); with an odd size the integer half
        // truncates.
        int size = MenuConstant.NORMAL_SIZE;
        MapperEvent mapperEvent;
        // Null entries, and mappings that are none of the three handled subclasses, add nothing to
        // mapperList.
        for (KeyMapping keyMapping : mappers) {
            if (keyMapping == null) {
                continue;
            }
            // Range and sensitivity stay 0 unless a branch below fills them, which is how plain
            // buttons are sent.
            int range = 0,sensitivity = 0;
            if (keyMapping instanceof NormalMapping) {
                NormalMapping mapping = (NormalMapping) keyMapping;
                //摇杆需要单独配置坐标和半径
                int type = mapping.getType();
                // Only the two joystick bindings, look-map and auxiliary-shooting types carry
                // radius and sensitivity; other normal mappings send zeros.
                if (MenuConstant.TYPE_BIND_LEFT_JOYSTICK == type
                        || MenuConstant.TYPE_BIND_RIGHT_JOYSTICK == type
                        || MenuConstant.TYPE_LOOK_MAP == type
                        || MenuConstant.TYPE_AUXILIARY_SHOOTING == type) {
                    range = mapping.getRadius();
                    sensitivity = mapping.getSensitivity();
                }
                // Single-point mappings send 0 for the second point.
                mapperEvent = new MapperEvent(keyMapping.getCode(), mapping.getPosition().x + size / 2,
                        mapping.getPosition().y + size / 2, 0, 0, range, sensitivity, type);
                mapperList.add(mapperEvent);
            } else if (keyMapping instanceof JoyStickMapping) {
                JoyStickMapping mapping = (JoyStickMapping) keyMapping;
                // Joystick mappings are offset by half of SPECIAL_SIZE instead of NORMAL_SIZE, and
                // they always send their radius and sensitivity.
                int joySize = MenuConstant.SPECIAL_SIZE;
                range = mapping.getRadius();
                sensitivity = mapping.getSensitivity();
                mapperEvent = new MapperEvent(keyMapping.getCode(), mapping.getPosition().x + joySize / 2,
                        mapping.getPosition().y + joySize / 2, 0, 0, range, sensitivity, keyMapping.getType());
                mapperList.add(mapperEvent);
            }else if (keyMapping instanceof ComposedMapping) {
                ComposedMapping mapping = (ComposedMapping) keyMapping;
                // A composed mapping sends its first two points as (x, y) and (x1, y1), each
                // offset by half of NORMAL_SIZE, with no range or sensitivity; points beyond the
                // second are not sent.
                mapperEvent = new MapperEvent(keyMapping.getCode(), mapping.getPoints()[0].x + size / 2,
                        mapping.getPoints()[0].y + size / 2, mapping.getPoints()[1].x + size / 2,
                        mapping.getPoints()[1].y + size / 2, 0, 0, keyMapping.getType());
                mapperList.add(mapperEvent);
            }
            System.out.println("键值：" + keyMapping.getName() + "----半径："+ range + "---灵敏度：" + sensitivity);
        }
        //收集宏定义事件,键位推送完毕后再推送
        mapperPushDefine(mapperConfig);
        // Macros are already queued at this point, but with no key events the run stops here with
        // an error and the macro queue is never sent.
        if (mapperList.isEmpty()) {
            if (mapperCallback != null) {
                mapperCallback.error("mapperList is empty");
            }
            return;
        }
        //从0开始发送
        mapperIndex = 0;
        //推送孔位坐标
        mapperPushConfig(0, mode);
    }

    /**
     * 推送键位配置
     *
     * @param index
     * @param mode
     */
    private void mapperPushConfig(int index, int mode) {
        // Sends one key event per call. The next call comes from handleMapperConfigPushed with
        // mapperIndex after a zero reply, so only one key command is outstanding at a time. With
        // three events, indexes 0, 1 and 2 are sent, and the call with index 3 moves on.
        if (mapperList.isEmpty()) {
            if (mapperCallback != null) {
                mapperCallback.error("mapperList is empty");
            }
            return;
        }
        // Past the last key event, the macro queue starts at 0 if it has entries; otherwise the
        // end command is sent with the key event count.
        if (index >= mapperList.size()) {
            if (defineEventList.isEmpty()) {
                completeMapper(mode, mapperList.size());
            } else{
                defineIndex = 0;
                defineEventAction(0, mode);
            }
            return;
        }
        // mapperIndex is advanced before sending because the reply handler only receives the mode
        // and reads the next index from this field.
        MapperEvent event = mapperList.get(index);
        //自增+1
        mapperIndex = index + 1;
        // The first argument is fixed at 1 for every key event; the reply goes to a
        // MessageDispatcher carrying this instance, the run mode and selector 3.
        KrCmdController.getInstance().setKeyMapping(1, event.getCode(), event.getX(),
                event.getY(), event.getRange(), event.getSensitivity(), event.getX1(), event.getY1(),
                event.getMode(), event.getPage(), new MessageDispatcher(this,mode,3));
    }

    public static void onSettingModeReceived(SettingModeCallback callback, EscalationRsp mode){
        handleSettingModeReceived(callback, mode);
    }

    /**
     * Ignores null reports and any report that is not a MapModeEventRsp; a map-mode report is
     * passed on only when it carries an event and a callback is set.
     */
    private static void handleSettingModeReceived(SettingModeCallback callback, EscalationRsp mode) {
        if (mode == null) {
            return;
        }
        if (mode instanceof MapModeEventRsp) {
            MapModeEventRsp eventRsp = (MapModeEventRsp) mode;
            MapModeEvent modeEvent = eventRsp.getModeEvent();
            if (modeEvent != null && null != callback) {
                callback.receive(modeEvent);
            }
        }
    }

    public static void onModeEscalated(MapperNoCallback callback, EscalationRsp mode){
        handleModeEscalated(callback, mode);
    }
    /**
     * Passes the mode from a ModeEscalationRsp to the callback; null and every other report type
     * are ignored.
     */
    private static void handleModeEscalated(MapperNoCallback callback, EscalationRsp mode) {
        if (mode == null) {
            return;
        }
        if (mode instanceof ModeEscalationRsp) {
            ModeEscalationRsp modeRsp = (ModeEscalationRsp) mode;
            if (null != callback) {
                callback.complete(modeRsp.getMode());
            }
        }
    }

    public void registerModeListener(MapperNoCallback callback){
        CommunicationManager.getInstance().registerSpecialListener(new NoCallbackListener(callback));
    }

    /**
     * Registers the setting-mode callback for escalation reports through a CallbackDispatcher
     * built with selector 20.
     */
    public void registerSettingListener(SettingModeCallback<MapModeEvent> callback){
        // 监听设置模式
        CommunicationManager.getInstance().registerEscalationListener(new CallbackDispatcher(callback, 20));
    }

    /**
     * 切换键盘模式
     * @param mode
     * @param callback
     */
    public void switchHandleMode(int mode, MapperNoCallback callback) {
        // The callback is wrapped in a NoCallbackListener; handleMapperEvent treats the int it
        // receives as a status, where 0 means the switch succeeded.
        KrCmdController.getInstance().setKeyBoardMode(mode, new NoCallbackListener(callback));
    }

    public void selectMapperConfig( int orientation,MapperCallback<Integer> callback) {
        // mapperCallback is replaced before the loading check, so even a refused call redirects
        // the remaining results of a run already in progress to this callback.
        mapperCallback = callback;
        // Checking here refuses a busy run before the database query instead of after it;
        // handleMapperEvent checks again.
        if (isLoading) {
            if (callback != null) {
                callback.error("empty loading");
            }
            return;
        }
        EquipmentDetail detail = GMacroApplication.getInstance().getCurrentEquipment();
        if (null == detail) {
            if (callback != null) {
                callback.error("error data");
            }
            return;
        }

        MacroDatabase.getInstance(mBoardService).mapperInfoDao().getSpecialConfig(detail.getProject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mBoardService.getLifecycle()))
                .subscribe(new SingleObserver<List<MapperInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.println();
                    }

                    @Override
                    public void onSuccess(List<MapperInfo> mapperInfos) {
                        if (null == mapperInfos || mapperInfos.isEmpty()) {
                            if (callback != null) {
                                callback.error("empty data");
                            }
                            return;
                        }
                        //将专有mapper推送至服务
                        MapperConfig config = DBConfigHelper.transformDB(mapperInfos.get(0));
                        // Orientation is set only on the converted object and is not written back
                        // to the database; the service and the hardware both get the new value.
                        config.setOrientation(orientation);
                        mBoardService.setMapperConfig(config);
                        handleMapperEvent(1, config);
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println();
                        if (callback != null) {
                            callback.error("mapperInfos");
                        }
                    }
                });
    }

    /**
     * Sends the end-of-mapping command with the run mode and the number of key events, so macro
     * events are not counted; the reply goes to a MapperVisitorCallback for this instance.
     */
    private void completeMapper(int mode,int count) {
        KrCmdController.getInstance().keyMappingEnd(mode, count, new MapperVisitorCallback(this));
    }

    /**
     * Final step of a run: 0 is reported as success(0) and anything else as error code -6;
     * isLoading is left unchanged.
     */
    private void handleMapperCompleted(int result) {
        if (result == 0) {
            if (mapperCallback != null) {
                mapperCallback.success(result);
            }
        } else {
            if (mapperCallback != null) {
                mapperCallback.error("error code -6");
            }
        }
    }

    public static void onMapperCompleted(MapperVisitor visitor, int result) {
        visitor.handleMapperCompleted(result);
    }
    public static void onMapperCompletedAck(MapperVisitor visitor, int result, BaseRsp rsp){
        visitor.handleMapperCompletedAck(result, rsp);
    }
    /**
     * A non-zero result is error code -5. A zero result switches the handle into mapping mode, and
     * a MapperVisitorCallback receives the switch result.
     */
    private void handleMapperCompletedAck(int result, BaseRsp rsp) {
        if (result != 0) {
            if (mapperCallback != null) {
                mapperCallback.error("error code -5");
            }
            return;
        }
        //切换到键位映射模式
        switchHandleMode(ModeUtil.getSwitchScreen(ModeUtil.MAPPING_SCREEN), new MapperVisitorCallback(this));
    }

    /**
     * 设置宏定义按键
     *
     * @param index
     * @param mode
     */
    private void defineEventAction(int index, int mode) {
        // Sends one macro event per call, chosen by type: 1 is a button step, 2 the trigger and 3
        // the termination key, with MessageDispatcher selectors 0, 1 and 2. On a zero result the
        // three macro handlers each call back here with defineIndex, so the events go out strictly
        // in queue order.
        if (defineEventList.isEmpty()) {
            if (mapperCallback != null) {
                mapperCallback.error("defineEventList is empty");
            }
            return;
        }
        // After the last macro event, the end command is sent with the key event count, the same
        // count used when there are no macros.
        if (index >= defineEventList.size()) {
            //宏定义推送完毕,推送完成状态到硬件
            completeMapper(mode, mapperList.size());
            return;
        }
        DefineEvent event = defineEventList.get(index);
        // Advanced before sending, as with mapperIndex, so the reply handlers can read the next
        // position.
        defineIndex = index + 1;
        int type = event.getType();
        System.out.println("宏定义：" + event.toString());
        if (1 == type) {
            KrCmdController.getInstance().setMacroKey(event.getCode(), event.getX(),
                    event.getY(), event.getFlag(), event.getInterval(), event.getDuring(),
                    event.getAttribute(), event.getRang(), event.getSensitivity(),event.getOpposite(),
                    new MessageDispatcher(this,mode, 0));
        } else if (2 == type) {
            KrCmdController.getInstance().setMacroKeyTrigger(event.getCode(), event.getTouch(),
                    new MessageDispatcher(this,mode, 1));
        } else if (3 == type) {
            KrCmdController.getInstance().setMacroTerminationKey(event.getCode(),
                    event.getEndKey(), new MessageDispatcher(this,mode, 2));
        } else {
            // An unknown type stops the run with error code -10; mapperPushDefine only creates
            // types 1 to 3.
            if (mapperCallback != null) {
                mapperCallback.error("error code -10");
            }
        }
    }

    /**
     * 推送宏定义
     *
     * @param mapperConfig
     */
    private void mapperPushDefine(MapperConfig mapperConfig) {
        // Flattens the macros into defineEventList in the map's iteration order. For each macro it
        // adds one type 1 event per non-null button, then one type 2 trigger event, then a type 3
        // end-key event only when the end key is non-zero; all of them share the macro's map key
        // as code. A macro with two buttons and an end key therefore yields four events: button
        // flag 1, button flag 2, trigger, end key.
        Map<Long, MapperDefine> macros = mapperConfig.getMacros();
        Set<Map.Entry<Long, MapperDefine>> entries = macros.entrySet();
        DefineEvent defineEvent;
        for (Map.Entry<Long, MapperDefine> entry : entries) {
            long key = entry.getKey();
            MapperDefine mapperDefine = entry.getValue();
            // A missing definition or an empty button list skips the macro completely, including
            // its trigger event.
            if (null == mapperDefine) {
                continue;
            }
            List<Button> buttonList = mapperDefine.getButtonList();
            if (null == buttonList || buttonList.isEmpty()) {
                continue;
            }
            for (int i = 0; i < buttonList.size(); i++) {
                Button button = buttonList.get(i);
                if (null == button) {
                    continue;
                }
                defineEvent = new DefineEvent();
                defineEvent.setCode(key);
                defineEvent.setType(1);
                defineEvent.setY(button.getCenterY());
                defineEvent.setX(button.getCenterX());
                int attribute = button.getAttribute();
                defineEvent.setAttribute(attribute);
                //如果是区滑动则需要设置滑动范围和滑动时间
                if (ButtonUtil.crossScreen(attribute)) {
                    defineEvent.setRang(button.getSwipeRange());
                    defineEvent.setSensitivity(button.getSwipeDuring());
                } else {
                    defineEvent.setRang(button.getRange());
                    defineEvent.setSensitivity(button.getSensitivity());
                }
                defineEvent.setInterval(button.getInterval());
                defineEvent.setDuring(button.getDuring());
                defineEvent.setOpposite(button.getOpposite());
                //下标从1开始
                defineEvent.setFlag(i + 1);
                defineEventList.add(defineEvent);
            }
            defineEvent = new DefineEvent();
            defineEvent.setCode(key);
            defineEvent.setType(2);
            defineEvent.setTouch(mapperDefine.getTouchType());
            defineEventList.add(defineEvent);
            long endKeyData = mapperDefine.getEndKeyData();
            if (0 != endKeyData ) {
                defineEvent = new DefineEvent();
                defineEvent.setCode(key);
                defineEvent.setType(3);
                defineEvent.setEndKey(endKeyData);
                defineEventList.add(defineEvent);
            }
        }
    }

    /**
     * 处理键位推送
     *
     * @param mode
     * @param result
     * @param rsp
     */
    private void handleMapperConfigPushed(int mode, int result, BaseRsp rsp) {
        // A zero result sends the key event at mapperIndex, which the previous send already
        // advanced; a non-zero result is error code -4 and leaves the rest of the queue unsent.
        if (result == 0) {
            mapperPushConfig(mapperIndex, mode);
        } else {
            if (mapperCallback != null) {
                mapperCallback.error("error code -4");
            }
        }
    }

    public static void onMapperConfigPushed(MapperVisitor visitor,int mode, int result, BaseRsp rsp){
        visitor.handleMapperConfigPushed(mode, result, rsp);
    }

    /**
     * Forwards the received int unchanged and ignores the response object; with a null callback
     * the reply has no effect.
     */
    private static void handleKeyboardModeSwitched(MapperNoCallback callback, int mode, BaseRsp rsp) {
        if (callback != null) {
            callback.complete(mode);
        }
    }

    public static void onKeyboardModeSwitched(MapperNoCallback callback, int mode, BaseRsp rsp){
        handleKeyboardModeSwitched(callback, mode, rsp);
    }

    /**
     * A zero result continues the macro queue at defineIndex; a failed button step is error code
     * -7.
     */
    private void handleMacroKeyDefined(int mode, int result, BaseRsp rsp) {
        if (result == 0) {
            defineEventAction(defineIndex, mode);
        } else {
            if (mapperCallback != null) {
                mapperCallback.error("error code -7");
            }
        }
    }

    public static void onMacroKeyDefined(MapperVisitor visitor, int mode, int result, BaseRsp rsp){
        visitor.handleMacroKeyDefined(mode, result, rsp);
    }

    /**
     * Same continuation as for button steps; a failed trigger is error code -8.
     */
    private void handleMacroTriggerDefined(int mode, int result, BaseRsp rsp) {
        if (result == 0) {
            defineEventAction(defineIndex, mode);
        } else {
            if (mapperCallback != null) {
                mapperCallback.error("error code -8");
            }
        }
    }

    /**
     * Same continuation; a failed termination key is error code -9.
     */
    private void handleMacroEndKeyDefined(int mode, int result, BaseRsp rsp) {
        if (result == 0) {
            defineEventAction(defineIndex, mode);
        } else {
            if (mapperCallback != null) {
                mapperCallback.error("error code -9");
            }
        }
    }

    public static void onMacroTriggerDefined(MapperVisitor visitor, int mode, int result, BaseRsp rsp){
        visitor.handleMacroTriggerDefined(mode, result, rsp);
    }
    public static void onMapperEventHandled(MapperVisitor visitor, MapperConfig config, int mode, int result, BaseRsp rsp){
        visitor.handleMapperEventHandled(config, mode, result, rsp);
    }
    public static void onMacroEndKeyDefined(MapperVisitor visitor, int mode, int result, BaseRsp rsp){
        visitor.handleMacroEndKeyDefined(mode, result, rsp);
    }
}

/*
 * Manages the mapper settings screen of a fragment. It makes sure the current equipment's project
 * has a mode-2 mapper configuration in the local database, inserting a default one sized to the
 * screen when none exists, then loads the project's special configuration and sends it to the
 * keyboard service through a MapperVisitor. Results reach the fragment on three LiveData streams:
 * integer result codes, battery events and the overlay-permission outcome. The permission callback
 * starts the configuration check, and a repeating timer re-queries the controller for the battery
 * level.
 */
package com.quavetro.platform.ui.viewmodel;

import android.Manifest;
import android.graphics.Color;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.permissionx.guolindev.PermissionX;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.db.database.DBConfigHelper;
import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.db.entity.MapperInfo;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.mapper.controller.MapperVisitor;
import com.quavetro.platform.mapper.inner.MapperCallback;
import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.service.KeyBoardService;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.view.fragment.MapperSettingFragment;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.ScreenUtil;
import com.talneno.platform.controller.CommunicationManager;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.model.ElectricEvent;
import com.talneno.platform.kr.response.ElectricEventRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MapperSettingViewModel extends BaseViewModel<MapperSettingFragment> {

    /**
     * Result codes for the fragment: 1 when a config is saved, 3 when the default config is saved
     * during init, 2 when the macro count is under the limit, -2 when it reaches 50 or more, and
     * -1 on any database error.
     */
    private final MutableLiveData<Integer> resultLiveData = new MutableLiveData<>();
    /**
     * Receives the battery event taken from each ElectricEventRsp escalation.
     */
    private final MutableLiveData<ElectricEvent> batteryLiveData = new MutableLiveData<>();
    /**
     * Holds 1 when every requested permission was granted and 2 otherwise.
     */
    private final MutableLiveData<Integer> permissionLiveData = new MutableLiveData<>();
    /**
     * Package-private handle to the battery polling timer, kept so syncBatteryDispose and
     * stopBatteryDispose can cancel it.
     */
    Disposable batteryDisposable;
    /**
     * Guards initMapperConfig and resetHandleConfig against re-entry. It is set before a query
     * starts and cleared in that query's onSubscribe, so it only covers the span until the query
     * subscribes.
     */
    private boolean isLoading = false;

    public MapperSettingViewModel() {
        super();
    }

    /**
     * Builds a fallback config with mode 2, the same mode initMapperConfig queries for, sized to
     * the current screen. Passing isInit true makes addMapperConfig post code 3 and then continue
     * to resetHandleConfig.
     */
    private void initDefault() {
        mView.openLoading();
        MapperConfig defaultConfig = new MapperConfig();
        defaultConfig.setName("Default Configuration");
        defaultConfig.setMode(2);
        defaultConfig.setWidth(ScreenUtil.getScreenWidth());
        defaultConfig.setHeight(ScreenUtil.getScreenHeight());
        addMapperConfig(defaultConfig, true);
    }

    /**
     * Only the first list entry is used. Nothing happens if the keyboard service is not running or
     * that entry is null. Otherwise the stored row is converted back to a MapperConfig and sent
     * with a loading message, and both callbacks close the loading view and clear the visitor's
     * loading flag.
     */
    private void initHandleConfig(List<MapperInfo> infoList) {
        MapperInfo mapperInfo = infoList.get(0);
        KeyBoardService msgService = GMacroApplication.getInstance().getKeyBoardService();
        if (msgService == null) return;
        MapperVisitor visitor = MapperVisitor.init(msgService);
        if (mapperInfo == null) return;
        MapperConfig config = DBConfigHelper.transformDB(mapperInfo);
        mView.openLoading(mView.getString(R.string.device_init_handle));
        visitor.updateConfig(config, true, new MapperCallback<Integer>() {
            @Override
            public void success(Integer integer) {
                mView.closeLoading();
                visitor.setLoading(false);
            }
            @Override
            public void error(String msg) {
                visitor.setLoading(false);
                mView.closeLoading();
            }
        });

    }

    /**
     * Stamps the config with the current equipment's project, specification and name, converts it
     * to a database row and inserts it. It returns early without posting any code if the view is
     * detached, the config is null or no equipment is selected.
     */
    public void addMapperConfig(MapperConfig cloudConfig, boolean isInit) {
        if (!isViewAttached()) return;
        if (cloudConfig == null) return;
        EquipmentDetail device = GMacroApplication.getInstance().getCurrentEquipment();
        if (device == null) return;
        mView.showLoading();
        cloudConfig.setProject(device.getProject());
        cloudConfig.setSpecification(device.getSpecification());
        cloudConfig.setProductName(device.getName());
        MapperInfo info = DBConfigHelper.transformDB(cloudConfig);
        info.setCreateTime(System.currentTimeMillis());
        info.setId(0);
        MacroDatabase.getInstance(mView.requireContext())
                .mapperInfoDao()
                .addMapperConfig(info)
                .compose(RxScheduler.main_completable())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The loading view closes as soon as the insert subscribes, not when it
                        // finishes.
                        mView.closeLoading();
                    }
                    @Override
                    public void onComplete() {
                       // The init path goes on to resetHandleConfig so the freshly stored default
                       // is followed by loading the special config for the device.
                       if (isInit) {
                           resultLiveData.setValue(3);
                           resetHandleConfig();
                       } else {
                           resultLiveData.setValue(1);
                       }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        resultLiveData.setValue(-1);
                    }
                });
    }

    /**
     * Registers onEscalationReceived with the communication manager and asks the controller for
     * the battery level. The reply arrives later as an escalation and is posted to
     * batteryLiveData. Each tick of the polling timer calls this.
     */
    public void batteryListener() {
        CommunicationManager
                .getInstance()
                .registerEscalationListener(this::onEscalationReceived);
        KrCmdController.getInstance().queryElectricQuantity(null);
    }


    /**
     * Does nothing for a null or already disposed handle.
     */
    public void disposeSingle(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public LiveData<Integer> getPermission() {
        return permissionLiveData;
    }

    public LiveData<Integer> getResultCode() {
        return resultLiveData;
    }

    /**
     * Entry point of the config flow, run from the permission callback and skipped while isLoading
     * is set. It queries mode-2 configs for the current project. A null or empty result leads to
     * initDefault, which inserts a default and then loads the special config; a non-empty result
     * goes straight to resetHandleConfig.
     */
    public void initMapperConfig() {
        if (!isViewAttached()) return;
        if (isLoading) return;
        EquipmentDetail equipment = GMacroApplication.instance.getCurrentEquipment();
        if (equipment == null) return;
        isLoading = true;
        mView.openLoading();
        MacroDatabase.getInstance(mView.requireContext())
                .mapperInfoDao()
                .getModeConfig(2, equipment.getProject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<List<MapperInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        isLoading = false;
                        mView.closeLoading();
                    }

                    @Override
                    public void onSuccess(@NonNull List<MapperInfo> infoList) {
                        if (infoList == null || infoList.isEmpty()) {
                            initDefault();
                            return;
                        }
                        resetHandleConfig();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        resultLiveData.setValue(-1);
                    }
                });
    }


    /**
     * Counts the stored macros for the current project and passes the count to
     * AppUtil.setMacroMaxLength. It posts -2 when the count is 50 or more and 2 otherwise, so 49
     * gives 2 and 50 gives -2.
     */
    public void macroConfigCount() {
        if (!isViewAttached()) return;
        EquipmentDetail equipment = GMacroApplication.getInstance().getCurrentEquipment();
        if (equipment == null) return;
        mView.showLoading();
        MacroDatabase.getInstance(mView.requireContext())
                .macroInfoDao()
                .getMacroCount(equipment.getProject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.closeLoading();
                    }
                    @Override
                    public void onSuccess(@NonNull Integer integer) {
                        AppUtil.setMacroMaxLength(integer);
                        if (integer >= 50) {
                            resultLiveData.setValue(-2);
                        } else {
                            resultLiveData.setValue(2);
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        resultLiveData.setValue(-1);
                    }
                });
    }

    public LiveData<ElectricEvent> observerBattery() {
        return batteryLiveData;
    }


    /**
     * Loads the project's special configs and hands a non-empty list to initHandleConfig; an empty
     * or null list does nothing. The earlier query's onSubscribe has already cleared isLoading, so
     * the guard does not block this call when it comes from initMapperConfig's onSuccess.
     */
    public void resetHandleConfig() {
        if (!isViewAttached()) return;
        if (isLoading) return;
        EquipmentDetail equipment = GMacroApplication.instance.getCurrentEquipment();
        if (equipment == null) return;
        isLoading = true;
        mView.openLoading();
        MacroDatabase.getInstance(mView.requireContext())
                .mapperInfoDao()
                .getSpecialConfig(equipment.getProject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<List<MapperInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        isLoading = false;
                        mView.closeLoading();
                    }

                    @Override
                    public void onSuccess(@NonNull List<MapperInfo> infoList) {
                            if (infoList == null || infoList.isEmpty()) return;
                            initHandleConfig(infoList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        resultLiveData.setValue(-1);
                    }
                });
    }

    /**
     * Cancels the polling timer; it is a no-op if the timer was never started.
     */
    public void stopBatteryDispose() {
        disposeSingle(batteryDisposable);
    }


    /**
     * Replaces any running timer with one that first fires after 1 second and then every 180
     * seconds on the main thread. It also ends when the view's lifecycle is destroyed, and an
     * error restarts it through onBatteryError.
     */
    public void syncBatteryDispose() {
        disposeSingle(batteryDisposable);
        batteryDisposable = Observable
                .interval(1, 180, TimeUnit.SECONDS)
                .compose(RxScheduler.main_observable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::onBatteryTick, this::onBatteryError);
    }

    /**
     * Ignores every escalation except ElectricEventRsp. postValue delivers the event on the main
     * thread whatever thread the callback runs on.
     */
    private void onEscalationReceived(EscalationRsp rsp) {
        if (rsp instanceof ElectricEventRsp) {
            ElectricEvent event = ((ElectricEventRsp) rsp).getElectricEvent();
            batteryLiveData.postValue(event);
        }
    }

    /**
     * Shows the PermissionX rationale dialog, with its message and button texts taken from string
     * resources.
     */
    private void showPermissionRationale(ExplainScope scope, List<String> permissions) {
        scope.showRequestReasonDialog(permissions, mView.getString(R.string.permission_special), mView.getString(R.string.permission_confirm), mView.getString(R.string.permission_cancel));
    }

    /**
     * Starts the config flow whether or not permission was granted, then posts the permission
     * code.
     */
    private void onPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        initMapperConfig();
        if (allGranted) {
            permissionLiveData.postValue(1);
        } else {
            permissionLiveData.postValue(2);
        }
    }

    /**
     * The tick count is ignored; each tick only triggers a fresh battery query.
     */
    private void onBatteryTick(Long aLong) throws Exception {
        batteryListener();
    }

    /**
     * Restarts polling after an error, so one failed tick does not stop battery updates.
     */
    private void onBatteryError(Throwable throwable) throws Exception {
        syncBatteryDispose();
    }

    /**
     * Builds a PermissionX request on the fragment with a black and white dialog tint.
     * onExplainRequestReason shows the rationale dialog, and onPermissionResult receives the final
     * outcome.
     */
    private void requestPermissions(List<String> permissions) {
        PermissionBuilder permissionRequest = PermissionX.init(mView).permissions(permissions);
        int black = Color.parseColor("#000000");
        int white = Color.parseColor("#FFFFFF");
        permissionRequest.setDialogTintColor(black, white);
        permissionRequest.onExplainRequestReason(this::showPermissionRationale);
        permissionRequest.request(this::onPermissionResult);

    }

    /**
     * Requests only the draw-over-other-apps permission, SYSTEM_ALERT_WINDOW.
     */
    public void windowAlertPermission() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
        requestPermissions(permissions);
    }


}

/*
 * Backs ScreenRecordingActivity. It requests Android permissions through PermissionX and sends
 * key-recording and keyboard-mode commands through the KrCmdController singleton. Each command is
 * paired with a ScreenRecordingCallback or ScreenRecordingSwitchCallback that brings the reply to
 * a static on* method, which forwards to a private handler. A successful setRecordKey triggers
 * profileEnd, and a successful profileEnd triggers getRecordKey, whose result lands in
 * recordKeyLiveData. Handlers publish with postValue, which accepts calls from any thread and
 * delivers on the main thread.
 */
package com.quavetro.platform.ui.viewmodel.game;

import android.graphics.Color;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.permissionx.guolindev.PermissionX;

import com.quavetro.platform.R;
import com.quavetro.platform.landscape.viewmodel.ScreenRecordingSwitchCallback;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.view.game.ScreenRecordingActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.ModeUtil;
import com.quavetro.platform.util.ToastUtil;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.model.MapperSupportEvent;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.MapperSupportRsp;
import com.talneno.platform.kr.response.QueryRecordKeyRsp;

import java.util.ArrayList;
import java.util.List;

public class ScreenRecordingViewModel extends BaseViewModel<ScreenRecordingActivity> {

    /**
     * 键盘事件
     */
    private final MutableLiveData keyEventLiveData = new MutableLiveData();

    /**
     * App权限回调
     */
    private final MutableLiveData<Integer> permissionLiveData = new MutableLiveData<>();

    /**
     * 录制键位查询结果
     */
    private final MutableLiveData<QueryRecordKeyRsp> recordKeyLiveData = new MutableLiveData<>();

    /**
     * 映射支持事件
     */
    private final MutableLiveData<MapperSupportEvent> mapperSupportLiveData = new MutableLiveData<>();

    /**
     * 模式切换结果
     */
    private final MutableLiveData<Integer> modelLiveData = new MutableLiveData<>();

    public LiveData getHandleEvent() {
        return keyEventLiveData;
    }


    /**
     * 查询录制键位
     */
    public void getRecordKey(){
        // Besides direct calls, this runs after a successful profileEnd, which refreshes
        // recordKeyLiveData after new keys are saved.
        KrCmdController.getInstance().queryRecordKey(new ScreenRecordingCallback(this,5));
    }

    public MutableLiveData<QueryRecordKeyRsp> getRecordKeyLiveData() {
        return recordKeyLiveData;
    }

    public static void onRecordKeyResult(ScreenRecordingViewModel model, int res, QueryRecordKeyRsp recordKeyRsp) {
        model.handleRecordKeyResult(res, recordKeyRsp);
    }

    private void handleRecordKeyResult(int res, QueryRecordKeyRsp recordKeyRsp) {
        if(res == 0){
            // Non-zero results are dropped, so observers see nothing on failure.
            recordKeyLiveData.postValue(recordKeyRsp);
        }
    }


    /**
     * 查询映射支持事件
     */
    public void initMapperEvent(){
        // The leading 1 is passed to the controller unchanged; only a zero result with a non-null
        // response reaches mapperSupportLiveData.
        KrCmdController.getInstance().queryMapperSupportReq(1,new ScreenRecordingCallback(this,4));
    }

    public MutableLiveData<MapperSupportEvent> getMapperSupportLiveData() {
        return mapperSupportLiveData;
    }

    /**
     * 设置宏配置结束
     */
    public void profileEnd(){
        // Runs after a successful setRecordKey; its own success then calls getRecordKey.
        KrCmdController.getInstance().setMacroProfileEnd(new ScreenRecordingCallback(this,3));
    }

    public MutableLiveData<Integer> getModelLiveData() {
        return modelLiveData;
    }


    /**
     * 切换模式
     */
    public void switchBetaHandle(){
        // On success, handleSwitchHandleModeResult sets test mode to 1 and posts 1.
        switchHandleMode(ModeUtil.getSwitchScreen(ModeUtil.BETA_SCREEN),1);
    }


    /**
     * 开启窗口权限
     */
    public void windowAlertPermission(){
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add("android.permission.SYSTEM_ALERT_WINDOW");
        requestPermissions(permissionList);
    }

    /**
     * 存储权限
     */
    public void storagePermissions() {
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add("android.permission.RECORD_AUDIO");

        //高版本无法直接获取存储
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // Storage permissions are added only on API 29 (Q) and below; above Q, only
            // RECORD_AUDIO is requested.
            permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
            permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }

        requestPermissions(permissionList);
    }

    public LiveData<Integer> getPermission() {
        return permissionLiveData;
    }

    private void requestPermissions(List<String> permissions) {
        // Each call creates a new builder bound to the Activity; the rationale dialog goes to
        // callback code 1 and the final outcome to code 2.
        com.permissionx.guolindev.request.PermissionBuilder builder = PermissionX.init(mView).permissions(permissions);
        int blackColor = Color.parseColor("#000000");
        int whiteColor = Color.parseColor("#FFFFFF");
        builder.setDialogTintColor(blackColor, whiteColor);
        builder.onExplainRequestReason(new ScreenRecordingCallback(this,1));
        builder.request(new ScreenRecordingCallback(this,2));
    }

    /**
     * 切换触摸模式
     *
     * @param screen 切换模式
     * @param type 1-切换到测试模式 2-恢复原来模式
     */
    public void switchHandleMode(int screen,int type) {
        // The callback keeps screen and type, so the result handler knows which target was chosen
        // and which value to post.
        KrCmdController.getInstance().setKeyBoardMode(screen, new ScreenRecordingSwitchCallback(this, screen, type));
    }

    /**
     * 恢复原来的模式
     */
    public void restoreMode() {
        // The result of initSettingMode chooses the target: true restores the mapping screen,
        // false the macro screen; both pass type 2.
        if (ModeUtil.initSettingMode()){
            switchHandleMode(ModeUtil.getSwitchScreen(ModeUtil.MAPPING_SCREEN), 2);
        }else{
            switchHandleMode(ModeUtil.getSwitchScreen(ModeUtil.MACRO_SCREEN), 2);
        }
    }

    /**
     * 设置录制键位
     * @param list：ArrayList<Integer>保存键位编码
     */
    public void setRecordKey(List<Integer> list){
        // This loading indicator is hidden in handleSetRecordKeyResult whatever the result.
        mView.showLoading();
        KrCmdController.getInstance().setRecordKey(list,new ScreenRecordingCallback(this,0));
    }

    public static void onPermissionResult(ScreenRecordingViewModel model, boolean allGranted, List grantedList, List deniedList) {
        model.handlePermissionResult(allGranted, grantedList, deniedList);
    }

    private void handlePermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            // For example, granting RECORD_AUDIO but denying storage posts 2.
            permissionLiveData.postValue(1);
        } else {
            permissionLiveData.postValue(2);
        }
    }

    public static void onPermissionRationale(ScreenRecordingViewModel model, com.permissionx.guolindev.request.ExplainScope scope, List permission) {
        model.handlePermissionRationale(scope, permission);
    }

    private void handlePermissionRationale(com.permissionx.guolindev.request.ExplainScope scope, List<String> permission) {
        // Shows PermissionX's explanation dialog for the given permissions, with the app's own
        // message and button texts.
        scope.showRequestReasonDialog(permission, mView.getString(R.string.permission_special),
                mView.getString(R.string.permission_confirm),
                mView.getString(R.string.permission_cancel));
    }

    public static void onSetRecordKeyResult(ScreenRecordingViewModel model, int res, BaseRsp rsp) {
        model.handleSetRecordKeyResult(res, rsp);
    }

    /**
     * 设置录制键位回调
     * @param res：结果：0-成功
     */
    private void handleSetRecordKeyResult(int res, BaseRsp rsp) {
        // Loading is hidden first so that neither branch leaves it visible.
        this.mView.hideLoading();
        if (res == 0){
            // Continues the save sequence; a non-zero result stops here with a toast, and
            // profileEnd is not sent.
            profileEnd();
        }else{
            ToastUtil.showShort(mView,mView.getString(R.string.record_video_key_error));
        }
    }

    public static void onMapperSupportResult(ScreenRecordingViewModel model, int res, MapperSupportRsp mapperSupportRsp) {
        model.handleMapperSupportResult(res, mapperSupportRsp);
    }

    private void handleMapperSupportResult(int res, MapperSupportRsp mapperSupportRsp) {
        if (res == 0){
            // A zero result with a null response posts nothing.
            if (mapperSupportRsp != null){
                MapperSupportEvent event = mapperSupportRsp.getSupportEvent();
                mapperSupportLiveData.postValue(event);
            }
        }
    }

    public static void onProfileEnd(ScreenRecordingViewModel model, int res, BaseRsp rsp) {
        model.handleProfileEnd(res, rsp);
    }

    private void handleProfileEnd(int res, BaseRsp rsp) {
        if (res == 0){
           // A failed profile end skips the refresh, so recordKeyLiveData keeps its old keys.
           getRecordKey();
        }
    }

    public static void onSwitchHandleModeResult(ScreenRecordingViewModel model, int screen, int mode, int res, BaseRsp rsp) {
        model.handleSwitchHandleModeResult(screen, mode, res, rsp);
    }

    /**
     * 切换模式回调
     * @param mode：1-切换到测试模式，2-恢复原来模式
     * @param res：结果：0-成功
     */
    private void handleSwitchHandleModeResult(int screen, int mode, int res, BaseRsp rsp) {
        if (res == 0) {
            // Beta as target sets test mode 1; any other target, such as the mapping or macro
            // restore, sets 0.
            if (screen == ModeUtil.getSwitchScreen(ModeUtil.BETA_SCREEN)) {
                AppUtil.setTestMode(1);
            } else {
                AppUtil.setTestMode(0);
            }
            // Posted only on success, so a failed switch leaves both modelLiveData and the
            // test-mode flag unchanged.
            modelLiveData.postValue(mode);
            System.out.println("模式切换成功");
        }
    }
}

/*
 * Requests runtime permissions for screen recording through PermissionX and reports the outcome as
 * an integer on one LiveData: 1 or 2 when every permission of the overlay or recording request is
 * granted, 3 or 4 when that request is denied.
 */
package com.quavetro.platform.ui.viewmodel.game;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.permissionx.guolindev.PermissionX;

import com.quavetro.platform.R;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.view.game.StartRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class StartRecordViewModel extends BaseViewModel<StartRecordActivity> {
    private final MutableLiveData<Integer> permissionLiveData = new MutableLiveData<>();

    /**
     * Asks for the draw-over-other-apps permission, reported as type 1.
     */
    public void windowAlertPermission() {
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
        requestPermissions(permissionList, 1);
    }

    /**
     * Audio recording is always requested, and storage read and write are added only up to API 29
     * (Q), so on API 29 three permissions are asked and on API 30 only one.
     */
    public void storagePermissions() {
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.RECORD_AUDIO);
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q){
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }
        requestPermissions(permissionList, 2);
    }

    /**
     * Builds the request, tints its dialogs, wires explainPermissions as the rationale handler and
     * forwards the final result together with the type, so the handler knows which request it
     * answers.
     */
    private void requestPermissions(List<String> permissionList, int permissionType) {
        com.permissionx.guolindev.request.PermissionBuilder permission = PermissionX.init(mView).permissions(permissionList);
        permission.setDialogTintColor(Color.parseColor("#000000"), Color.parseColor("#FFFFFF"));
        permission.onExplainRequestReason(this::explainPermissions);
        permission.request(
                (allGranted, grantedList, deniedList) -> {
                    handlePermissionResult(permissionType, allGranted, grantedList, deniedList);
                });
    }

    public void explainPermissions(com.permissionx.guolindev.request.ExplainScope callback, List<String> needPermissionList) {
        callback.showRequestReasonDialog(needPermissionList, mView.getString(R.string.permission_special), mView.getString(R.string.permission_confirm), mView.getString(R.string.permission_cancel));
    }

    public void handlePermissionResult(int permissionType, boolean isAllGranted, List<String> grantedList, List<String> deniedList) {
        if (isAllGranted) {
            // postValue can be called off the main thread and delivers the value later on it;
            // granted values equal the type, 1 or 2.
            permissionLiveData.postValue(permissionType);
        } else {
            // Denial is reported as 3 for the overlay request and 4 for any other
            switch (permissionType) {
                case 1:
                    permissionLiveData.postValue(3);
                    break;
                default:
                    permissionLiveData.postValue(4);
                    break;
            }
        }
    }

    public LiveData<Integer> getPermission() {
        return permissionLiveData;
    }

}

/*
 * Supports the personal profile screen with three independent flows, each reported through its own
 * LiveData. First, imageUpload sends a picture file as multipart form data and publishes the first
 * URL string returned by the server. Second, storagePermissions requests the storage permissions
 * through PermissionX and publishes 1 if they are granted or 2 if they are not. Third,
 * updateUserInfo sends a single field change and, on success, publishes the UserInfo object the
 * caller supplied. Only the profile update uses the isLoading guard and the
 * showLoading/hideLoading pair; the upload uses openLoading/closeLoading and has no guard against
 * duplicates.
 */
package com.quavetro.platform.ui.viewmodel.user;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.permissionx.guolindev.PermissionX;

import com.google.gson.Gson;
import com.quavetro.platform.R;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.UserInfo;
import com.quavetro.platform.ui.view.user.PersonalActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalViewModel extends BaseViewModel<PersonalActivity> {
    /**
     * Receives the caller's UserInfo after a field update succeeds; the server response data is
     * not used for this value.
     */
    private final MutableLiveData<UserInfo> userInfoLiveData;
    /**
     * Set to 1 when all requested permissions are granted and to 2 otherwise.
     */
    private final MutableLiveData<Integer> permissionLiveData;
    /**
     * Holds the first string from the upload response list.
     */
    private final MutableLiveData<String> uploadLiveData;
    /**
     * Used only by updateUserInfo and its two callbacks.
     */
    private boolean isLoading;

    public PersonalViewModel() {
        this.isLoading = false;
        this.userInfoLiveData = new MutableLiveData<>();
        this.permissionLiveData = new MutableLiveData<>();
        this.uploadLiveData = new MutableLiveData<>();
    }

    private void onImageUploaded(DataBean dataBean) throws Exception {
        // closeLoading pairs with the openLoading call in imageUpload.
        this.mView.closeLoading();
        if (!HttpExUtil.successful(this.mView, dataBean)) {
            return;
        }
        List<String> list = (List<String>) dataBean.getData();
        // A null or empty list ends the call without emitting anything, so observers see no value
        // even when the response counts as successful.
        if (list == null || list.isEmpty()) {
            return;
        }
        this.uploadLiveData.setValue(list.get(0));
    }

    private void onImageUploadFailed(Throwable throwable) throws Exception {
        this.mView.closeLoading();
        // The view receives both the error under the tag "upload" and a system-error toast.
        this.mView.onError(throwable, "upload");
        ToastUtil.showShort(this.mView, R.string.app_system_error);
    }

    /**
     * Called by PermissionX when permissions need an explanation; it shows a dialog built from
     * three string resources.
     */
    private void showPermissionExplain(ExplainScope explainer, List<String> list) {
        explainer.showRequestReasonDialog(list, this.mView.getString(R.string.permission_special), this.mView.getString(R.string.permission_confirm), this.mView.getString(R.string.permission_cancel));
    }

    /**
     * Only the overall granted flag is used; the granted and denied lists are ignored.
     */
    private void postPermissionResult(boolean result, List<String> list, List<String> list2) {
        if (result) {
            this.permissionLiveData.postValue(1);
        } else {
            this.permissionLiveData.postValue(2);
        }
    }

    /**
     * Static entry point that forwards to the private update callback, so code outside the class
     * can deliver a result for a given view model.
     */
    public static void handleUpdateUserInfoResult(PersonalViewModel viewModel, UserInfo userInfo, DataBean dataBean) throws Exception {
        viewModel.onUserInfoUpdated(userInfo, dataBean);
    }

    private void onUserInfoUpdated(UserInfo userInfo, DataBean dataBean) throws Exception {
        this.isLoading = false;
        this.mView.hideLoading();
        if (!HttpExUtil.successful(this.mView, dataBean)) {
            return;
        }
        // The UserInfo posted here is the one passed into updateUserInfo, so the caller is
        // responsible for having already applied the change to it.
        this.userInfoLiveData.postValue(userInfo);
    }

    private void onUserInfoUpdateFailed(Throwable throwable) throws Exception {
        this.isLoading = false;
        this.mView.hideLoading();
        this.mView.onError(throwable, "updateUserInfo");
    }

    private void requestPermissions(List<String> list) {
        // Builds the PermissionX request from the view and the given list of permission names.
        PermissionBuilder builder = PermissionX.init(this.mView).permissions(list);
        // The two parsed colors, black and then white, are passed as the dialog tint colors.
        int permission_title = Color.parseColor("#000000");
        int pos_cancel = Color.parseColor("#FFFFFF");
        builder.setDialogTintColor(permission_title, pos_cancel);
        builder.onExplainRequestReason(this::showPermissionExplain);
        builder.request(this::postPermissionResult);
    }

    public LiveData<Integer> getPermission() {
        return this.permissionLiveData;
    }

    public LiveData<String> getUploadLiveData() {
        return this.uploadLiveData;
    }

    public LiveData<UserInfo> getUserInfo() {
        return this.userInfoLiveData;
    }

    public void imageUpload(String path) {
        if (!this.isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(this.mView, R.string.app_network);
            return;
        }
        this.mView.openLoading(this.mView.getString(R.string.config_up_image));
        // The path must point to a readable file, because the request body streams it directly.
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
        MultipartBody.Builder requestBuilder = new MultipartBody.Builder();
        // FORM produces multipart/form-data, and the file is sent in a part named "file" under its
        // own file name.
        requestBuilder.setType(MultipartBody.FORM);
        requestBuilder.addFormDataPart("file", file.getName(), requestBody).build();
        // The builder is built again here, and this second result is the body that gets uploaded.
        MultipartBody body = requestBuilder.build();
        ApiManager.getApiService().oss_upload(body).compose(RxScheduler.main_flowable()).as(RxScheduler.bindLifecycleDestroy(this.mView.getLifecycle())).subscribe(this::onImageUploaded, this::onImageUploadFailed);
    }

    public void storagePermissions() {
        // On newer API levels this list stays empty, and requestPermissions is still called with
        // it.
        List<String> list = new ArrayList<>();
        // Storage permissions are only requested up to API level 29
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        this.requestPermissions(list);
    }

    public void updateUserInfo(String flag, Object key, UserInfo info) {
        if (!this.isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(this.mView, R.string.app_network);
            return;
        }
        if (this.isLoading) {
            return;
        }
        this.isLoading = true;
        this.mView.showLoading();
        HashMap<Object, Object> map = new HashMap<>();
        // Sends exactly one field: flag is the JSON key and key is its value; for example, flag
        // "nickName" with key "Ann" gives {"nickName":"Ann"}.
        map.put(flag, key);
        RequestBody requestBody = RequestBody.create(new Gson().toJson(map), MediaType.parse("application/json;charset=utf-8"));
        // The lambda captures info, so the object that was passed in is the one published on
        // success.
        ApiManager.getApiService().updateUserInfo(requestBody).compose(RxScheduler.main_flowable()).as(RxScheduler.bindLifecycleDestroy(this.mView.getLifecycle())).subscribe(dataBean -> onUserInfoUpdated(info, dataBean), this::onUserInfoUpdateFailed);
    }
}

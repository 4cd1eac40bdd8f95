/*
 * Handles sign-in by email or phone: userLogin posts the contact, password and, for phones, a
 * country code as JSON, and the returned UserInfo is set on loginUserLiveData. A single isLoading
 * flag drops repeated calls until one of the two handlers runs. getAreaCode loads the bundled area
 * list, sorts it by region name without regard to case, and publishes it for choosing a phone
 * country code.
 */
package com.quavetro.platform.ui.viewmodel.user;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavetro.platform.R;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.AreaBean;
import com.quavetro.platform.ui.model.UserInfo;
import com.quavetro.platform.ui.view.user.LoginActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginViewModel extends BaseViewModel<LoginActivity> {

    /**
     * Cleared only in the response handlers, so a second tap during a pending login does nothing.
     */
    private boolean isLoading = false;

    private final MutableLiveData<UserInfo> loginUserLiveData = new MutableLiveData<>();

    private final MutableLiveData<List<AreaBean>> areaLiveData = new MutableLiveData<>();

    public LiveData<UserInfo> loginUserLiveData() {
        return loginUserLiveData;
    }

    public void userLogin(String type, String email, String pwd, String countryCode) {
        if (!isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView, R.string.app_network);
            return;
        }

        if (isLoading) {
            return;
        }

        isLoading = true;
        mView.showLoading();
        Map<String, String> params = new HashMap<>();
        // The type is the key, so type "phone", email "123" and countryCode "1" give
        // {"phone":"123","passwd":...,"countryCode":"1"}.
        params.put(type,email);
        params.put("passwd",pwd);
        if("phone".equals(type)){
            params.put("countryCode",countryCode);
        }
        RequestBody requestBody = RequestBody.create(new Gson().toJson(params), MediaType.parse("application/json;charset=utf-8"));
        ApiManager.getApiService().userLogin(requestBody)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::handleUserLoginSucceeded, this::handleUserLoginFailed);
    }

    /**
     * Loading is reset before checking the result, so wrong credentials that HttpExUtil rejects
     * still let the user retry.
     */
    private void handleUserLoginSucceeded(DataBean<UserInfo> dataBean) throws Exception {
        isLoading = false;
        mView.hideLoading();
        if (!HttpExUtil.successful(mView, dataBean)) {
            return;
        }
        // setValue delivers the user synchronously but must run on the main thread.
        loginUserLiveData.setValue(dataBean.getData());
    }

    private void handleUserLoginFailed(Throwable throwable) throws Exception {
        isLoading = false;
        mView.hideLoading();
        mView.onError(throwable, "userLogin");
    }

    /**
     * Reads data.json into one UTF-8 string, with the buffer sized by available(), and returns
     * null when the asset cannot be opened or read.
     */
    private String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("data.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Parses and sorts synchronously on the caller's thread, using the attached view as Context.
     * An entry with a null region would make the comparator throw.
     */
    public void getAreaCode(){
         String jsonFileString = loadJSONFromAsset(mView);
         List<AreaBean> dataItems = new Gson().fromJson(jsonFileString, new TypeToken<List<AreaBean>>(){}.getType());
         Collections.sort(dataItems, new Comparator<AreaBean>(){
             @Override
             public int compare(final AreaBean object1, final AreaBean object2) {
                 // The sort is case-insensitive, so "albania" and "Algeria" both come before
                 // "Brazil".
                 return object1.getRegion().toLowerCase().compareTo(object2.getRegion().toLowerCase());
             }
         });
         areaLiveData.postValue(dataItems);
    }

    /**
     * Returns the mutable holder, so callers can also set the list themselves.
     */
    public MutableLiveData<List<AreaBean>> getAreaLiveData() {
        return areaLiveData;
    }
}

/*
 * Drives the password-recovery code step: forgetVerify asks the server to send a code, and verify
 * checks the code the user typed. Both build a JSON body keyed by the contact type, share one
 * isLoading flag, and report success to bindLiveData with different numbers, while failures go to
 * the view's onError. getAreaCode loads the bundled area list, sorts it by region and publishes it
 * for picking a phone country code.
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
import com.quavetro.platform.ui.view.user.FindActivity;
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

public class FindViewModel extends BaseViewModel<FindActivity> {

    /**
     * Shared by verify and forgetVerify, so a pending code request also blocks a verify call, and
     * the reverse.
     */
    private boolean isLoading = false;

    /**
     * 1 means a recovery code was sent and 2 means the typed code was accepted.
     */
    private final MutableLiveData<Integer> bindLiveData = new MutableLiveData<>();

    private final MutableLiveData<List<AreaBean>> areaLiveData = new MutableLiveData<>();

    //校验验证码
    public void verify(String type, String bindData, String code, String countryCode) {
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
        // The type string is the key, so type "email", bindData "x" and code "9" give
        // {"email":"x","code":"9"}.
        params.put(type,bindData);
        params.put("code",code);
        // A country code is attached only when the type is "phone".
        if("phone".equals(type)){
            params.put("countryCode",countryCode);
        }
        RequestBody requestBody = RequestBody.create(new Gson().toJson(params), MediaType.parse("application/json;charset=utf-8"));
        // The typed code is checked against the verifyCode endpoint; only a successful result
        // moves the view to the next step.
        ApiManager.getApiService().verifyCode(requestBody)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::handleVerifySucceeded, this::handleVerifyFailed);
    }

    //获取找回密码验证码
    public void forgetVerify(String type, String bindData, String countryCode) {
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
        params.put(type,bindData);
        if("phone".equals(type)){
            params.put("countryCode",countryCode);
        }
        // Like verify but without a code field, because this call only asks the server to send
        // one.
        RequestBody requestBody = RequestBody.create(new Gson().toJson(params), MediaType.parse("application/json;charset=utf-8"));
        ApiManager.getApiService().forgetCode(requestBody)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::handleForgetVerifySucceeded, this::handleForgetVerifyFailed);
    }

    /**
     * Loading state is reset before the result check, so a code that HttpExUtil rejects lets the
     * user try again at once.
     */
    private void handleVerifySucceeded(DataBean<String> dataBean) throws Exception {
        isLoading = false;
        mView.hideLoading();
        if (!HttpExUtil.successful(mView, dataBean)) {
            return;
        }
        bindLiveData.postValue(2);
    }

    private void handleVerifyFailed(Throwable throwable) throws Exception {
        isLoading = false;
        mView.hideLoading();
        mView.onError(throwable, "bind");
    }

    /**
     * Posts 1, so observers know the code is on its way; a response that HttpExUtil rejects posts
     * nothing.
     */
    private void handleForgetVerifySucceeded(DataBean<String> dataBean) throws Exception {
        isLoading = false;
        mView.hideLoading();
        if (!HttpExUtil.successful(mView, dataBean)) {
            return;
        }
        bindLiveData.postValue(1);
    }

    private void handleForgetVerifyFailed(Throwable throwable) throws Exception {
        isLoading = false;
        mView.hideLoading();
        mView.onError(throwable, "verifyCode");
    }
    
    
    /**
     * Returns the whole data.json asset as a UTF-8 string, with the buffer sized by available(),
     * or null if the asset cannot be opened or read.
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
     * Runs on the calling thread with the attached view as Context. Each entry must have a
     * non-null region, because the comparator calls methods on it.
     */
    public void getAreaCode(){
        String jsonFileString = loadJSONFromAsset(mView);
        List<AreaBean> dataItems = new Gson().fromJson(jsonFileString, new TypeToken<List<AreaBean>>(){}.getType());
        Collections.sort(dataItems, new Comparator<AreaBean>(){
            @Override
            public int compare(final AreaBean object1, final AreaBean object2) {
                // Both regions are lowercased before comparing, so "chad" sorts before "Denmark"
                // even though uppercase letters come first in plain String order.
                return object1.getRegion().toLowerCase().compareTo(object2.getRegion().toLowerCase());
            }
        });
        areaLiveData.postValue(dataItems);
    }

    public MutableLiveData<List<AreaBean>> getAreaLiveData() {
        return areaLiveData;
    }

    /**
     * Typed as read-only LiveData, so the view can observe results but not post them.
     */
    public LiveData<Integer> getBindLiveData() {
        return bindLiveData;
    }
}

/*
 * Binds an email or phone number to the account in two calls: verifyCode asks the server to send a
 * code, and bind then sends that code back. Both calls build a JSON body keyed by the contact
 * type, share one isLoading flag, and report success to bindLiveData as a number, while failures
 * go to the view's onError. getAreaCode separately loads a bundled list of areas, sorts it by
 * region and publishes it through areaLiveData.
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
import com.quavetro.platform.ui.view.user.BindActivity;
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

public class BindViewModel extends BaseViewModel<BindActivity> {

    /**
     * Shared by bind and verifyCode, so while either request is in flight both calls are ignored.
     * Only the four response handlers clear it, so if neither handler runs it stays true and
     * blocks later calls.
     */
    private boolean isLoading = false;

    /**
     * 1 means the code request succeeded and 2 means the bind succeeded, so one observer can tell
     * the two steps apart.
     */
    private final MutableLiveData<Integer> bindLiveData = new MutableLiveData<>();

    private final MutableLiveData<List<AreaBean>> areaLiveData = new MutableLiveData<>();

    //绑定用户
    public void bind(String type, String bindData, String code, String countryCode) {
        if (!isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView, R.string.app_network);
            return;
        }

        // Checked after the attach and network checks, so a rejected call shows the network toast
        // even while a request is pending.
        if (isLoading) {
            return;
        }

        isLoading = true;
        mView.showLoading();

        Map<String, Object> params = new HashMap<>();
        // The type string is used as the JSON key, so type "phone" with bindData "123" and code
        // "9" yields {"phone":"123","code":"9"} before the country code is added.
        params.put(type,bindData);
        params.put("code",code);
        // The country code is sent only for phone numbers; for any other type it is dropped, even
        // if it is non-null.
        if("phone".equals(type)){
            params.put("countryCode",countryCode);
        }
        RequestBody requestBody = RequestBody.create(new Gson().toJson(params), MediaType.parse("application/json;charset=utf-8"));
        ApiManager.getApiService().bind(requestBody)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::handleBindSucceeded, this::handleBindFailed);
    }

    //获取绑定验证码
    public void verifyCode(String type, String bindData, String countryCode) {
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
        Map<String, Object> params = new HashMap<>();
        params.put(type,bindData);
        if("phone".equals(type)){
            params.put("countryCode",countryCode);
        }
        RequestBody requestBody = RequestBody.create(new Gson().toJson(params), MediaType.parse("application/json;charset=utf-8"));
        ApiManager.getApiService().bindCode(requestBody)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::handleVerifyCodeSucceeded, this::handleVerifyCodeFailed);
    }

    /**
     * The flag and the spinner are reset before the server result is checked, so a response that
     * HttpExUtil rejects still frees the view for another try.
     */
    private void handleBindSucceeded(DataBean<String> dataBean) throws Exception {
        isLoading = false;
        mView.hideLoading();
        if (!HttpExUtil.successful(mView, dataBean)) {
            return;
        }
        // postValue may be called from any thread and reaches observers later on the main thread.
        bindLiveData.postValue(2);
    }

    private void handleBindFailed(Throwable throwable) throws Exception {
        isLoading = false;
        mView.hideLoading();
        mView.onError(throwable, "bind");
    }

    private void handleVerifyCodeSucceeded(DataBean<String> dataBean) throws Exception {
        isLoading = false;
        mView.hideLoading();
        if (!HttpExUtil.successful(mView, dataBean)) {
            return;
        }
        bindLiveData.postValue(1);
    }

    private void handleVerifyCodeFailed(Throwable throwable) throws Exception {
        isLoading = false;
        mView.hideLoading();
        mView.onError(throwable, "verifyCode");
    }

    /**
     * Reads the whole data.json asset into one UTF-8 string, sizing the buffer from available().
     * Returns null if the asset cannot be opened or read.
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
     * Runs synchronously on the calling thread and uses the attached view as the Context for the
     * asset lookup. Every parsed entry needs a non-null region for the sort.
     */
    public void getAreaCode(){
        String jsonFileString = loadJSONFromAsset(mView);
        List<AreaBean> dataItems = new Gson().fromJson(jsonFileString, new TypeToken<List<AreaBean>>(){}.getType());
        Collections.sort(dataItems, new Comparator<AreaBean>(){
            @Override
            public int compare(final AreaBean object1, final AreaBean object2) {
                // The comparison is case-insensitive through lowercasing, so "brazil", "Albania"
                // and "Chad" sort as Albania, brazil, Chad.
                return object1.getRegion().toLowerCase().compareTo(object2.getRegion().toLowerCase());
            }
        });
        areaLiveData.postValue(dataItems);
    }

    /**
     * Exposed as MutableLiveData, unlike the bind result, so callers can also set values on it.
     */
    public MutableLiveData<List<AreaBean>> getAreaLiveData() {
        return areaLiveData;
    }

    public LiveData getBindLiveData() {
        return bindLiveData;
    }
}

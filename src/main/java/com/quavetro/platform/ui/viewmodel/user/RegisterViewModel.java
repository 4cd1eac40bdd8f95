/*
 * Drives the registration screen's two-step code check and its country list. verifyCode and
 * confirmVerify post a JSON body to the API and subscribe RegisterConsumer instances, whose
 * branches reach the private handlers through static bridges; each handler clears the shared
 * isLoading guard, hides the loading view and, when HttpExUtil accepts the response, posts 1 or 2
 * to bindLiveData. getAreaCode parses the bundled data.json asset, sorts it by region and posts it
 * to areaLiveData.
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
import com.quavetro.platform.ui.view.user.RegisterActivity;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 注册用户
 *
 */
public class RegisterViewModel extends BaseViewModel<RegisterActivity>
{
    /**
     * Shared by verifyCode and confirmVerify, so only one of the two requests runs at a time; it
     * is set before each request and cleared only in the four result handlers.
     */
    private boolean isLoading = false;

    /**
     * Holds 1 once a verification code has been requested successfully and 2 once the entered code
     * has been confirmed.
     */
    private final MutableLiveData<Integer> bindLiveData = new MutableLiveData<>();

    private final MutableLiveData<List<AreaBean>> areaLiveData = new MutableLiveData<>();

    public LiveData<Integer> getBindLiveData()
    {
        return bindLiveData;
    }

    /**
     * 请求注册验证码
     *
     * @param register    账号类型
     * @param account     账号
     * @param countryCode 国家代码
     */
    public void verifyCode(String register, String account, String countryCode)
    {
        if (!isViewAttached()) {
            return;
        }

        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView, R.string.app_network);
            return;
        }

        //防止重复提交
        if (isLoading) {
            return;
        }

        // Set before the request goes out so that a second tap during the call returns at the
        // check above.
        isLoading = true;

        mView.showLoading();

        HashMap<String, Object> hashMap = new HashMap<>();
        // The account type string becomes the JSON key, so type "phone" with account 5550100 and
        // country code 1 builds {"phone":"5550100","countryCode":"1"}; for any other type the
        // country code is left out, and HashMap fixes no key order.
        hashMap.put(register, account);
        if("phone".equals(register)){
            hashMap.put("countryCode", countryCode);
        }
        String registerParams = new Gson().toJson(hashMap);
        RequestBody requestBody = RequestBody.create(registerParams, MediaType.parse("application/json;charset=utf-8"));

        // Success goes to RegisterConsumer branch 2 (verifyCodeDone) and errors to branch 3, which
        // lands in its default case (verifyCodeFailed).
        ApiManager.getApiService()
                .registerCode(requestBody)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new RegisterConsumer(this, 2), new RegisterConsumer(this, 3));
    }

    /**
     * The static bridges give RegisterConsumer an entry point to the private handlers and rethrow
     * any exception they raise, checked or not, out of RegisterConsumer.accept.
     */
    public static void verifyCodeDone(RegisterViewModel model, DataBean dataBean)
    {
        try {
            model.onVerifyCodeDone(dataBean);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void verifyCodeFailed(RegisterViewModel model, Throwable throwable)
    {
        try {
            model.onVerifyCodeFailed(throwable);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void onVerifyCodeDone(DataBean dataBean) throws Exception
    {
        // Cleared before the response check so the guard is released even when the server reports
        // a failure.
        isLoading = false;

        mView.hideLoading();

        //根据后台返回结果，对提示信息进行处理
        if (!HttpExUtil.successful(mView, dataBean)) {
            return;
        }

        bindLiveData.postValue(1);
    }

    private void onVerifyCodeFailed(Throwable throwable) throws Exception
    {
        isLoading = false;

        mView.hideLoading();

        mView.onError(throwable, "verifyCode");
    }

    /**
     * 验证验证码录入正确性
     *
     * @param register    账号类型
     * @param account     账号
     * @param code        验证码
     * @param countryCode 国家代码
     */
    public void confirmVerify(String register, String account, String code, String countryCode)
    {
        if (!isViewAttached()) {
            return;
        }

        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView, R.string.app_network);
            return;
        }

        //防止重复提交
        if (isLoading) {
            return;
        }

        isLoading = true;

        mView.showLoading();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(register, account);
        // Adds the entered code to the same keyed body that verifyCode builds; countryCode is
        // again added only for the phone type.
        hashMap.put("code", code);
        if("phone".equals(register)){
            hashMap.put("countryCode", countryCode);
        }
        String bindParams = new Gson().toJson(hashMap);
        RequestBody requestBody = RequestBody.create(bindParams, MediaType.parse("application/json;charset=utf-8"));

        // Branches 0 and 1 of RegisterConsumer route success to confirmVerifyDone and errors to
        // confirmVerifyFailed.
        ApiManager.getApiService()
                .verifyCode(requestBody)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new RegisterConsumer(this, 0), new RegisterConsumer(this, 1));
    }

    public static void confirmVerifyDone(RegisterViewModel model, DataBean dataBean)
    {
        try {
            model.onConfirmVerifyDone(dataBean);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void confirmVerifyFailed(RegisterViewModel model, Throwable throwable)
    {
        try {
            model.onConfirmVerifyFailed(throwable);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void onConfirmVerifyDone(DataBean dataBean) throws Exception
    {
        isLoading = false;

        mView.hideLoading();

        //根据后台返回结果，对提示信息进行处理
        if (!HttpExUtil.successful(mView, dataBean)) {
            return;
        }

        // 2 tells observers the code was accepted, distinct from the 1 posted after a code is
        // sent.
        bindLiveData.postValue(2);
    }

    public MutableLiveData<List<AreaBean>> getAreaLiveData() {
        return areaLiveData;
    }

    private void onConfirmVerifyFailed(Throwable throwable) throws Exception
    {
        isLoading = false;

        mView.hideLoading();

        // Uses the same "verifyCode" tag as the code-request failure handler, so the tag alone
        // does not tell which step failed.
        mView.onError(throwable, "verifyCode");
    }

    public void getAreaCode() {
        String json = loadJSONFromAsset(mView);
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<List<AreaBean>>(){}.getType();
        List<AreaBean> areaBeanList = gson.fromJson(json, type);
        // Sorts in place and case-insensitively by region, so "austria" comes before "Brazil"
        // because "austria" < "brazil" once both are lowercased.
        Collections.sort(areaBeanList, new Comparator<AreaBean>() {
            @Override
            public int compare(AreaBean o1, AreaBean o2) {
                return o1.getRegion().toLowerCase().compareTo(o2.getRegion().toLowerCase());
            }
        });
        // postValue delivers the list to observers on the main thread, so this method can also be
        // called off it.
        areaLiveData.postValue(areaBeanList);
    }

    /**
     * Returns the asset's text decoded as UTF-8, or null after printing the stack trace if opening
     * or reading throws IOException.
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

    //不声明即抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, this cast is not checked at run time and the original exception is
        // thrown as is; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}

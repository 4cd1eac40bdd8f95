/*
 * Sends an unbind request for an account and password, and posts 1 to unbindLiveData when
 * HttpExUtil accepts the reply. unbind subscribes UnBindConsumer branches 0 and 1, which reach the
 * private handlers through static bridges; both handlers clear the isLoading guard and hide the
 * loading view.
 */
package com.quavetro.platform.ui.viewmodel.user;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quavetro.platform.R;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.view.user.UnBindActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UnBindViewModel extends BaseViewModel<UnBindActivity>
{
    /**
     * Blocks a second unbind while one is in flight; it is set in unbind and cleared only in the
     * two result handlers.
     */
    private boolean isLoading = false;

    private final MutableLiveData unbindLiveData = new MutableLiveData();

    public LiveData getUnbindLiveData()
    {
        return unbindLiveData;
    }

    /**
     * 解绑
     */
    public void unbind(String unbindType, String account, String password,  String countryCode)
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
        // The unbind type is the JSON key, so type "phone" with country code 1 yields
        // {"phone":account,"passwd":password,"codeType":0,"countryCode":"1"}; other types omit
        // countryCode, and codeType is always 0.
        hashMap.put(unbindType, account);
        hashMap.put("passwd", password);
        hashMap.put("codeType", 0);
        if("phone".equals(unbindType)){
            hashMap.put("countryCode", countryCode);
        }
        String unbindParams = new Gson().toJson(hashMap);
        RequestBody requestBody = RequestBody.create(unbindParams, MediaType.parse("application/json;charset=utf-8"));

        // Branch 0 of UnBindConsumer takes success (unbindDone), and branch 1 takes errors through
        // its default case (unbindFailed).
        ApiManager.getApiService()
                .unbind(requestBody)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new UnBindConsumer(this, 0), new UnBindConsumer(this, 1));
    }

    /**
     * Static bridges used by UnBindConsumer; any exception from the handler, checked ones
     * included, is rethrown unchanged through rethrow.
     */
    public static void unbindFailed(UnBindViewModel model, Throwable throwable)
    {
        try {
            model.onUnbindFailed(throwable);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void unbindDone(UnBindViewModel model, DataBean dataBean)
    {
        try {
            model.onUnbindDone(dataBean);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void onUnbindDone(DataBean dataBean) throws Exception
    {
        // Reset before the response is checked, so a rejected unbind can be retried.
        isLoading = false;

        mView.hideLoading();

        //根据后台返回结果，对提示信息进行处理
        if (!HttpExUtil.successful(mView, dataBean)) {
            return;
        }

        unbindLiveData.postValue(1);
    }

    private void onUnbindFailed(Throwable throwable) throws Exception
    {
        isLoading = false;

        mView.hideLoading();

        mView.onError(throwable, "unbind");
    }

    //不声明即抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased type T is not checked at run time, so the original exception
        // propagates; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}

/*
 * Loads one page of equipment from the server for an activity and publishes the whole page object
 * through equipmentLiveData; failures end loading and are passed to the activity's error handler.
 */
package com.quavetro.platform.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavetro.platform.R;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.http.base.ListDataBean;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.view.EquipmentActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;
import com.quavetro.platform.db.entity.Equipment;

public class EquipmentViewModel extends BaseViewModel<EquipmentActivity> {
    private final MutableLiveData<ListDataBean<Equipment>> equipmentLiveData = new MutableLiveData<>();

    private void handleEquipmentListResult(DataBean<ListDataBean<Equipment>> result) throws Exception {
        mView.hideLoading();
        // An unsuccessful response posts nothing, so observers keep the last page they received.
        if (!HttpExUtil.successful(mView, result)) return;

        ListDataBean<Equipment> equipmentData = result.getData();
        equipmentLiveData.postValue(equipmentData);
    }

    private void handleEquipmentListError(Throwable throwable) throws Exception {
        mView.hideLoading();
        mView.onError(throwable, "getGame");
    }

    public LiveData<ListDataBean<Equipment>> getEquipmentData() {
        return equipmentLiveData;
    }

    /**
     * Page, limit and type are sent unchanged; the call is skipped when the activity is detached
     * and replaced by a toast when the network check fails.
     */
    public void getEquipmentList(int page, int limit, String type) {
        if (!isViewAttached()) return;
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView, R.string.app_network);
            return;
        }
        mView.showLoading();
        ApiManager.getApiService().getEquipmentList(page, limit, type).compose(RxScheduler.main_flowable()).as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle())).subscribe(this::handleEquipmentListResult, this::handleEquipmentListError);
    }
}

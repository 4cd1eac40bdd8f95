/*
 * Reads the saved Equipment list from MacroDatabase's equipment DAO and publishes it through a
 * LiveData that HistoricalFragment observes.
 */
package com.quavetro.platform.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.db.entity.Equipment;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.view.fragment.HistoricalFragment;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * description: 本地保存的历史设备列表
 */
public class HistoricalViewModel extends BaseViewModel<HistoricalFragment> {
    private final MutableLiveData<List<Equipment>> equipmentLiveData;

    public HistoricalViewModel() {
        equipmentLiveData = new MutableLiveData<>();
    }

    public LiveData<List<Equipment>> getEquipmentList() {
        return equipmentLiveData;
    }

    /**
     * The query is subscribed on Schedulers.io() with no observeOn, so onSuccess runs on a
     * background thread, which is why postValue is used. The subscription ends when the fragment's
     * lifecycle is destroyed. A failed query leaves the LiveData unchanged.
     */
    public void getLocalEquipments() {
        MacroDatabase.getInstance(mView.requireContext()).equipmentDao().getAllEquipment()
                .subscribeOn(Schedulers.io())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<List<Equipment>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.println();
                    }

                    @Override
                    public void onSuccess(List<Equipment> equipments) {
                        equipmentLiveData.postValue(equipments);
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println();
                    }
                });
    }
}

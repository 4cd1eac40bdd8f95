/*
 * Loads one host's details from the server by id and exposes them read-only through hostDetail.
 * The request runs in viewModelScope. The response's data, which may be null, replaces the current
 * value, and any exception is swallowed so the previous value stays.
 */
package com.quavetro.platform.landscape.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quavetro.platform.http.ApiManager
import com.quavetro.platform.landscape.game.MainHostFragment
import com.quavetro.platform.ui.base.BaseViewModel
import com.quavetro.platform.ui.model.HostDetail

import kotlinx.coroutines.launch

class MainHostViewModel : BaseViewModel<MainHostFragment>() {

    //设备详细信息
    private val hostDetailLiveData: MutableLiveData<HostDetail?> = MutableLiveData<HostDetail?>()
    val hostDetail: LiveData<HostDetail?> get() = hostDetailLiveData
    fun getHostDetail(id: Int) {
        viewModelScope.launch {
            try {
                val bean = ApiManager.getApiServiceKt()
                    .getHostDetail(
                        id
                    )
                // A successful call with null data clears an earlier value.
                hostDetailLiveData.value = bean.data
            } catch (e: Exception) {

            }

        }
    }
}

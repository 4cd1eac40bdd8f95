/*
 * Loads the configuration through the API service on the view-model scope and publishes the
 * response data to observers through a read-only LiveData.
 */
package com.quavetro.platform.landscape

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TestViewModel : com.quavetro.platform.ui.base.BaseViewModel<TestActivity>() {
    private val configData: MutableLiveData<com.quavetro.platform.ui.model.ConfigInfo?> = MutableLiveData()
    val config: LiveData<com.quavetro.platform.ui.model.ConfigInfo?> get() = configData

    fun initConfigs() {
        viewModelScope.launch {
            try {
                val response = com.quavetro.platform.http.ApiManager.getApiServiceKt().initConfigs()
                // viewModelScope runs on the main thread, so setValue is allowed here; when the
                // request fails the last published value stays.
                configData.setValue(response.data)
            } catch (e: java.lang.Exception) {
                // request failures are ignored
            }
        }
    }
}

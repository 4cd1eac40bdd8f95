/*
 * Loads the default game list on the view model's coroutine scope and publishes the response's
 * data field as read-only live data for RecommendGameFragment.
 */
package com.quavetro.platform.landscape.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavetro.platform.http.ApiManager
import com.quavetro.platform.landscape.game.RecommendGameFragment
import com.quavetro.platform.ui.base.BaseViewModel
import kotlinx.coroutines.launch

class RecommendGameViewModel : BaseViewModel<RecommendGameFragment>() {

    private val gameLiveData = MutableLiveData<Any?>()
    /**
     * Only this view model can change the value; observers get a read-only view.
     */
    val game: LiveData<Any?> get() = gameLiveData


    fun getGameList() {
        viewModelScope.launch {
            val bean = try {
                ApiManager.getApiServiceKt().getDefaultGameList()
            } catch (e: Exception) {
                // A failed request leaves the live data unchanged, closes the loading view and
                // reports the error to the fragment.
                mView.closeLoading()
                mView.onError(e, "getGameList")
                return@launch
            }
            try {
                // viewModelScope runs on the main dispatcher, which lets this code assign value
                // directly instead of using postValue.
                gameLiveData.value = bean.data
                mView.closeLoading()
            } catch (e: Exception) {

            }
        }
    }


}

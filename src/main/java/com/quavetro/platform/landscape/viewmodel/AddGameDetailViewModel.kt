/*
 * Loads one game's details by id and exposes them through the game LiveData. It shows the view's
 * loading indicator while the request runs.
 */
package com.quavetro.platform.landscape.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quavetro.platform.http.ApiManager
import com.quavetro.platform.landscape.game.AppGameDetailActivity
import com.quavetro.platform.ui.base.BaseViewModel
import com.quavetro.platform.ui.model.GameInfo

import kotlinx.coroutines.launch

class AddGameDetailViewModel : BaseViewModel<AppGameDetailActivity>() {

    private val gameLiveData: MutableLiveData<GameInfo?> = MutableLiveData()

    val game: LiveData<GameInfo?>
        get() = gameLiveData

    fun getGameList(id: Int) {
        mView.openLoading()
        viewModelScope.launch {
            try {
                val data = ApiManager.getApiServiceKt().gameDetail(id)
                // Runs on viewModelScope's main dispatcher, so setting the value directly is
                // allowed here.
                gameLiveData.value = data.data
                // The loading indicator is closed on both success and failure. A failed request
                // keeps the previously published game.
                mView.closeLoading()
            } catch (e: Exception) {
                // 请求失败时忽略
                mView.closeLoading()
            }
        }

    }
}

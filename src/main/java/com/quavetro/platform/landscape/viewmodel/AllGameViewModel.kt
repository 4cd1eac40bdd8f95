/*
 * Fetches a filtered game list and a list of game categories from the API, and publishes each to
 * its own LiveData for AllGameActivity. If a request fails, the exception is caught and the
 * previous value is kept.
 */
package com.quavetro.platform.landscape.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quavetro.platform.http.ApiManager
import com.quavetro.platform.landscape.game.AllGameActivity
import com.quavetro.platform.ui.base.BaseViewModel
import com.quavetro.platform.ui.model.ClassicGame
import com.quavetro.platform.ui.model.GameInfo

import kotlinx.coroutines.launch

class AllGameViewModel : BaseViewModel<AllGameActivity>() {
    private val gameLiveData: MutableLiveData<List<GameInfo>?> = MutableLiveData()
    private val typeLiveData: MutableLiveData<List<ClassicGame>> = MutableLiveData()

    val game: LiveData<List<GameInfo>?>
        get() = gameLiveData

    /**
     * 应用列表
     */
    fun getGameList(label: Int, typeId: Int, keyword: String) {
        viewModelScope.launch {
            try {
                // The second argument is always 0 here. Only label, typeId and keyword vary
                // between calls.
                var data = ApiManager.getApiServiceKt().getGameList(label, 0, typeId, keyword)
                gameLiveData.value = data.data
            } catch (e: Exception) {
                // On failure the error message is only printed, and observers of game see no
                // change.
                println("错误信息 ${e.message}")
            }
        }
    }

    val type: LiveData<List<ClassicGame>>
        get() = typeLiveData

    /**
     * 应用类型
     */
    fun getTypeList(type: Int) {
        viewModelScope.launch {
            try {
                // The first argument is fixed at 1, and the caller's type is passed as the second
                // argument.
                val data = ApiManager.getApiServiceKt().getClassicGame(1, type)
                val type = data.data
                // A null payload is skipped, so observers keep the last category list.
                type?.let {
                    typeLiveData.value = it!! as List<ClassicGame>
                }
            } catch (e: Exception) {
                // 请求失败时忽略
            }
        }
    }

}

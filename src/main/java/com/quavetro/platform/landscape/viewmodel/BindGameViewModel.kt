/*
 * Builds the list of installed non-system apps that the user can bind, and runs permission
 * requests through PermissionX. Results reach the activity through two LiveData. appInfo carries
 * the candidate apps, each wrapped unchecked in an AppInfo. permission carries 0 when everything
 * is granted, or the request's code when anything is denied: 1 for the package query, 2 for the
 * Xiaomi permission. If at most one app is visible, the view is asked to show a permission dialog
 * instead.
 */
package com.quavetro.platform.landscape.viewmodel

import android.Manifest
import android.graphics.Color
import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavetro.platform.R
import com.quavetro.platform.landscape.mapper.BindGameActivity
import com.quavetro.platform.mapper.model.AppInfo
import com.quavetro.platform.ui.base.BaseViewModel
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.Constants

import com.permissionx.guolindev.callback.ExplainReasonCallback

import com.permissionx.guolindev.PermissionX

import java.util.Locale

class BindGameViewModel : BaseViewModel<BindGameActivity>() {
    private val appInfoLiveData: MutableLiveData<List<AppInfo>?> = MutableLiveData()
    private val permissionLiveData: MutableLiveData<Int?> = MutableLiveData()

    /**
     * pr is the code posted to permission when the request is not fully granted. It lets the
     * activity tell the two requests apart.
     */
    private fun requestPermissions(permission: MutableList<String>, pr: Int) {
        val builder = PermissionX.init(mView).permissions(permission)
        // 对话框配色
        builder.setDialogTintColor(Color.parseColor("#000000"), Color.parseColor("#FFFFFF"))
        // When PermissionX reports that an explanation is needed, the shared reason dialog is
        // shown for the denied permissions.
        builder.onExplainRequestReason(ExplainReasonCallback { scope, deniedList ->
            showPermissionExplanation(
                this, scope, deniedList
            )
        })
        builder.request { allGranted, grantedList, deniedList ->
            postPermissionResult(
                this, pr, allGranted, grantedList, deniedList
            )
        }
    }

    fun canBindGameList() {
        mView.showLoading()
        val appList = AppUtil.getNoSystemPackage()
        // Seeing zero or one non-system app is treated as missing app-list access, so no list is
        // posted.
        if (appList.isEmpty() || appList.size == 1) {
            mView.hideLoading()
            // Case-insensitive manufacturer check: Huawei and Honor devices get dialog 3, and
            // every other device gets dialog 1.
            if (Build.MANUFACTURER.lowercase(Locale.getDefault())
                    .contains("huawei") || Build.MANUFACTURER.lowercase(
                    Locale.getDefault()
                ).contains("honor")
            ) {
                mView.showPermissionDialog(3)
            } else {
                mView.showPermissionDialog(1)
            }
            return
        }
        val bindAppList: MutableList<AppInfo> = ArrayList()
        if (appList.isEmpty()) {
            mView.hideLoading()
            appInfoLiveData.postValue(bindAppList)
            return
        }
        for (app in appList) {
            // Null entries from AppUtil are dropped, so the list holds only real apps.
            if (app != null) {
                bindAppList.add(
                    AppInfo().apply {
                        this.info = app
                        this.isCheck = false
                    }
                )
            }
        }
        mView.hideLoading()
        // postValue delivers the list to observers on the main thread later.
        appInfoLiveData.postValue(bindAppList)

    }

    val appInfo: LiveData<List<AppInfo>?>
        get() = appInfoLiveData

    fun getAppListPermission() {
        val permission: MutableList<String> = ArrayList()
        val apiLevel = Build.VERSION.SDK_INT
        // QUERY_ALL_PACKAGES is only requested from API 30 upward.
        if (apiLevel >= 30) {
            permission.add(Manifest.permission.QUERY_ALL_PACKAGES)
        }
        requestPermissions(permission, 1)
    }

    val permission: LiveData<Int?>
        get() = permissionLiveData

    fun getXiaomiPermission() {
        val permission1: MutableList<String> = ArrayList()
        // Requested as a single permission. If it is denied, permission receives 2.
        permission1.add(Constants.xiaomi)
        requestPermissions(permission1, 2)
    }

    companion object {
        @JvmStatic
        fun postPermissionResult(
            model: BindGameViewModel,
            pr: Int,
            allGranted: Boolean,
            grantedList: List<String>,
            deniedList: List<String>
        ) {
            // 0 means every permission in the request was granted.
            if (allGranted) {
                model.permissionLiveData.setValue(0)
            } else {
                model.permissionLiveData.setValue(pr)
            }

        }

        @JvmStatic
        fun showPermissionExplanation(
            model: BindGameViewModel,
            scope: com.permissionx.guolindev.request.ExplainScope,
            deniedList: List<String>
        ) {
            // The explanation dialog's message and button labels come from the activity's string
            // resources.
            val message = model.mView.getString(R.string.permission_special)
            val confirmText = model.mView.getString(R.string.permission_confirm)
            val denyText = model.mView.getString(R.string.permission_cancel)
            scope.showRequestReasonDialog(
                deniedList, message, confirmText, denyText
            )
        }
    }
}

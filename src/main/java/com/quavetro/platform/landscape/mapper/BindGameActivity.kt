/*
 * Lets the user pick an installed app from a horizontally paged list and hands it back to the
 * caller as the activity result. On each resume it asks the view model for the app-list permission
 * state, using a manufacturer-specific check when the device maker name matches. The permission
 * observer then either loads the app list or shows a dialog that opens a system settings screen.
 * Loaded apps are cut into pages of six, one adapter item per page. Left and right focus exits
 * step between pages, and the scroll listener moves the indicator and focuses the first app of the
 * page that settles.
 */
package com.quavetro.platform.landscape.mapper

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityBindGameBinding
import com.quavetro.platform.databinding.DialogLandscapeHintLayoutBinding
import com.quavetro.platform.landscape.adapter.BindAppPageAdapter
import com.quavetro.platform.landscape.viewmodel.BindGameViewModel
import com.quavetro.platform.mapper.model.AppInfo
import com.quavetro.platform.ui.base.BaseLandActivity
import com.quavetro.platform.util.Constants
import com.quavetro.platform.view.MacroDialog
import com.quavetro.platform.view.ViewPager2Indicator
import java.util.Locale
import kotlin.math.ceil

class BindGameActivity : BaseLandActivity() {
    private lateinit var binding: ActivityBindGameBinding
    override fun setContentView(): View {
        binding = ActivityBindGameBinding.inflate(layoutInflater)
        return binding.root
    }

    private lateinit var viewModel: BindGameViewModel
    /**
     * Index of the page the focus keys last scrolled to. The left and right handlers keep it
     * within 0..totalPage.
     */
    private var currentPage = 0
    /**
     * Last valid page index, written by appGame. It stays 0 until a non-empty list is split, so a
     * right move is refused before then.
     */
    private var totalPage = 0
    private lateinit var localIndicator: ViewPager2Indicator
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before initView, which registers observers on its appInfo and
        // permission data.
        viewModel = ViewModelProvider(this).get(BindGameViewModel::class.java)
        viewModel.attachView(this)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // While the permission dialog is still showing, the permission is not queried again, so
        // the open dialog is left as it is instead of being rebuilt.
        if (macroDialog?.isShowing == true) {
            return
        }
        checkMiuiPermission()
    }

    /**
     * Splits the list into consecutive pages of splitLen items. The pages are views onto
     * appInfoList made by subList, not copies. A null or empty list gives no pages and leaves
     * totalPage unchanged.
     */
    private fun appGame(appInfoList: List<AppInfo>?, splitLen: Int): List<List<AppInfo>> {
        val result: MutableList<List<AppInfo>> = mutableListOf()
        if (appInfoList.isNullOrEmpty()) {
            return result
        }
        val total = appInfoList.size
        // Rounds the page count up, so a partial last page counts. Example: 14 apps with splitLen
        // 6 gives ceil(2.33) = 3 pages, [0,6), [6,12) and [12,14), and totalPage becomes 2.
        val size = ceil(total / splitLen.toDouble()).toInt()
        for (i in 0..<size) {
            val startIdx = i * splitLen
            val endIdx = minOf((i + 1) * splitLen, total)
            result.add(appInfoList.subList(startIdx, endIdx))
        }
        totalPage = result.size - 1
        return result
    }

    private fun checkMiuiPermission() {
        // The maker name is lower-cased, and the contains check below also ignores case.
        val manufacturer = android.os.Build.MANUFACTURER.lowercase(Locale.getDefault())
        println("manufacturer = $manufacturer")
        if (manufacturer.contains("xiaomi", true)) {
            checkPermissionInfo()
        } else {
            viewModel.getAppListPermission()
        }
    }

    private fun checkPermissionInfo() {
        try {
            // The manufacturer-specific query is made only if the permission named by
            // Constants.xiaomi exists and is declared by the fixed security package. If the lookup
            // throws NameNotFoundException, or the package differs, no query is made on this
            // resume.
            val permissionInfo = this.applicationContext.packageManager.getPermissionInfo(Constants.xiaomi, 0)
            if (permissionInfo != null && "com.lbe.security.miui" == permissionInfo.packageName) {
                viewModel.getXiaomiPermission()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        hideFunBar()
        viewEmptyBg(true)
        showBtnBack(true, getString(R.string.macro_bind_app))
        setBtnTextA(true, getString(R.string.btn_yes))
        setBtnTextB(true, getString(R.string.back))
        setFocusBack(false)
        // Starts with no pages. The appInfo observer fills the adapter later through
        // refreshAdapterData.
        val adapter = BindAppPageAdapter(this, ArrayList<List<AppInfo>>())
        val laserLayoutManager = LinearLayoutManager(this)
        laserLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvInfo.layoutManager = laserLayoutManager
        binding.rvInfo.adapter = adapter
        val pagerSnapHelper = PagerSnapHelper()
        // Snapping keeps one page fully in view after a scroll, which is what
        // findFirstCompletelyVisibleItemPosition in recyclerViewItemFocus depends on.
        pagerSnapHelper.attachToRecyclerView(binding.rvInfo)
        adapter.addOnItemClickListener(object : BindAppPageAdapter.OnItemClickListener {
            // The chosen AppInfo goes back under the "app" extra with RESULT_OK, and the activity
            // closes.
            override fun onItemClick(position: Int, itemPosition: Int, game: AppInfo) {
                val intent = Intent()
                intent.putExtra("app", game)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
        val drawableFocus = getDrawable(com.quavetro.platform.R.mipmap.icon_indicator_uncheck)
        val drawableNotFocus = getDrawable(com.quavetro.platform.R.mipmap.icon_indicator_uncheck)
        localIndicator = ViewPager2Indicator(drawableFocus, drawableNotFocus)
        binding.rvInfo.addItemDecoration(localIndicator)
        // The outer list never takes focus itself. Focus stays on the app items inside each page,
        // and the callback below receives the direction in which focus leaves them.
        binding.rvInfo.isFocusable = false
        binding.rvInfo.isFocusableInTouchMode = false
        binding.rvInfo.pageNum = 6
        // Turn the page when focus leaves the list to the left or right
        binding.rvInfo.setFocusChangeDirection { direction ->
            if (View.FOCUS_LEFT == direction) {
                // Each adapter position is one page, so currentPage doubles as the scroll target.
                if (currentPage > 0) {
                    currentPage--
                    binding.rvInfo.smoothScrollToPosition(currentPage)
                }
            } else if (View.FOCUS_RIGHT == direction) {
                println("currentPage = $currentPage + totalPage= $totalPage")
                if (currentPage < totalPage) {
                    currentPage++
                    println("currentPage = $currentPage ")
                    binding.rvInfo.smoothScrollToPosition(currentPage)
                }
            }
        }
        binding.rvInfo.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // findFirstVisibleItemPosition also counts a partly visible page, so the indicator
                // follows the leftmost page while a swipe is in progress.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (layoutManager != null) {
                    // 获取第一个可见项目的索引
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // 更新指示器位置
                    updateIndicatorPosition(firstVisibleItemPosition)
                }
            }

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int,
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // Focus is moved only once scrolling stops, when the snapped page is fully
                // visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerViewItemFocus(recyclerView)
                }
            }
        })
        // Posting the focus call waits until the new pages have been laid out, so their view
        // holders can be found.
        viewModel.appInfo.observe(this@BindGameActivity) { list ->
            adapter.refreshAdapterData(appGame(list, 6))
            binding.rvInfo.post { recyclerViewItemFocus(binding.rvInfo) }
        }
        // State 0 means the list can be loaded. States 1 and 2 pick the generic or manufacturer
        // settings dialog. Any other value is ignored.
        viewModel.permission.observe(this@BindGameActivity) { state ->
            when (state) {
                0 -> viewModel.canBindGameList()
                1 -> showPermissionDialog(1)
                2 -> showPermissionDialog(2)
            }
        }
    }

    private fun openGenericPermissionPage() {
        // The package URI opens this app's own details page in system settings.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.parse("package:$packageName"))
        this.startActivity(intent)
    }

    fun showPermissionDialog(type: Int) {
        // Only one dialog is tracked in macroDialog. An earlier one is dismissed before it is
        // replaced, and onResume reads this field.
        if (macroDialog != null) {
            macroDialog!!.dismiss()
        }
        val dialog = MacroDialog(this)
        macroDialog = dialog
        val dialogBinding = DialogLandscapeHintLayoutBinding.inflate(
            LayoutInflater.from(this)
        )
        dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }
        // Starts with focus on the confirm button, so key navigation lands on the settings action.
        dialogBinding.btnConfirm.requestFocus()
        dialogBinding.tvTitle.visibility = View.GONE
        dialogBinding.iconView.setImageResource(R.drawable.icon_set_close)
        dialogBinding.tvContent.text = getString(R.string.open_app_list_permission)
        dialogBinding.tvConfirm.text = getString(R.string.open_permission_set)
        // 1: generic app settings, 2: MIUI permission editor, 3: Huawei permission manager
        dialogBinding.btnConfirm.setOnClickListener {
            dialog.dismiss()
            // Type 3 is never passed from the permission observer; it is reached only by calling
            // this public method directly.
            when (type) {
                1 -> openGenericPermissionPage()
                2 -> startMiPermissionSet()
                3 -> openHuaweiPermissionPage()
            }
        }
        dialog.setContentView(dialogBinding.root!!)
        dialog.setCancelable(true)
        dialog.show()
    }

    private fun startMiPermissionSet() {
        // Any failure to start the manufacturer editor, such as a missing component, falls back to
        // the generic app details page.
        try {
            val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            intent.setClassName(
                "com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity"
            )
            intent.putExtra("extra_pkgname", this.packageName)
            startActivity(intent)
        } catch (e: Exception) {
            openGenericPermissionPage()
        }
    }

    private fun openHuaweiPermissionPage() {
        // First tries the explicit manager activity, then the manager action in its package, and
        // finally the generic details page.
        try {
            val intent = Intent()
            intent.setClassName(
                "com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"
            )
            startActivity(intent)
        } catch (e: Exception) {
            try {
                val intent = Intent("huawei.intent.action.PERMISSION_MANAGER")
                intent.setPackage("com.huawei.permissionmanager")
                startActivity(intent)
            } catch (e2: Exception) {
                openGenericPermissionPage()
            }
        }
    }

    // 更新指示器位置的方法
    fun updateIndicatorPosition(position: Int) {
        // The focused and unfocused drawables are loaded again on every scroll callback and passed
        // along with the position.
        val drawableFocus = getDrawable(com.quavetro.platform.R.mipmap.icon_indicator)
        val drawableNotFocus = getDrawable(com.quavetro.platform.R.mipmap.icon_indicator_uncheck)
        localIndicator.setSelectedPosition(position, drawableFocus, drawableNotFocus)
    }

    private fun recyclerViewItemFocus(recyclerView: RecyclerView) {
        // Returns quietly when the layout manager is not a LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // 寻找第一个完全可见的ItemView
        val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
        // -1 means no page is fully visible, for example mid-scroll, in which case nothing is
        // focused.
        if (firstVisibleItem != -1) {
            // 处理显示完整的ItemView
            val holder =
                recyclerView.findViewHolderForAdapterPosition(firstVisibleItem)
            if (holder is BindAppPageAdapter.ViewHolder) {
                val rv = holder.rvInfo
                // The inner list of the page may not have laid out its children yet, so the focus
                // request is posted. Already-focused children are not asked again.
                rv.post {
                    if (holder.rvInfo.childCount > 0) {
                        val childAt = holder.rvInfo.getChildAt(0)
                        if (childAt != null && !childAt.hasFocus()) {
                            childAt.requestFocus()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Focuses the first app view of one page holder, applying the same checks as the posted
         * block in recyclerViewItemFocus.
         */
        @JvmStatic
        fun focusFirstChild(holder: BindAppPageAdapter.ViewHolder) {
            if (holder.rvInfo.childCount > 0) {
                val childAt = holder.rvInfo.getChildAt(0)
                if (childAt != null && !childAt.hasFocus()) {
                    childAt.requestFocus()
                }
            }
        }

        /**
         * Static entry that runs recyclerViewItemFocus on the activity's outer page list.
         */
        @JvmStatic
        fun focusRecyclerView(activity: BindGameActivity) {
            activity.recyclerViewItemFocus(activity.binding.rvInfo)
        }

        /**
         * Applies the same state mapping as the permission observer: 0 loads the list, 1 and 2
         * open the matching dialog, and other values, including null, do nothing.
         */
        @JvmStatic
        fun onPermissionStatus(activity: BindGameActivity, state: Int?) {
            when (state) {
                0 -> activity.viewModel.canBindGameList()
                1 -> activity.showPermissionDialog(1)
                2 -> activity.showPermissionDialog(2)
            }
        }

        /**
         * Steps currentPage left or right within 0..totalPage and scrolls there, mirroring the
         * handler set through setFocusChangeDirection.
         */
        @JvmStatic
        fun onPageKey(activity: BindGameActivity, direction: Int) {
            with(activity) {
                if (View.FOCUS_LEFT == direction) {
                    if (currentPage > 0) {
                        currentPage--
                        binding.rvInfo.smoothScrollToPosition(currentPage)
                    }
                } else if (View.FOCUS_RIGHT == direction) {
                    println("currentPage = $currentPage + totalPage= $totalPage")
                    if (currentPage < totalPage) {
                        currentPage++
                        println("currentPage = $currentPage ")
                        binding.rvInfo.smoothScrollToPosition(currentPage)
                    }
                }
            }
        }
    }
}

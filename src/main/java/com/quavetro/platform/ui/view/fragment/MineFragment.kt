/*
 * Drives a profile screen that shows either a logged-in layout with avatar, name and VIP status or
 * a login/register prompt, and sends each row to another screen, a web page, the cache-clearing
 * flow or an app update. MineViewModel does the loading, and the fragment observes its LiveData in
 * initView: user info, app info, cache size text, the cleared signal and the permission result. It
 * redraws views or opens dialogs as each one arrives. Login, personal, register and feedback
 * screens all return through loginResultLauncher, whose "action" extra decides between relaunching
 * login, logging out or refreshing. Update state sits in isLatest and netAppInfo, which are
 * written by the server version check or the Play update results and read when the version row is
 * tapped.
 */
package com.quavetro.platform.ui.view.fragment

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.UpdateAvailability
import com.quavetro.platform.R
import com.quavetro.platform.databinding.DialogUpdateLayoutBinding
import com.quavetro.platform.databinding.DialogUpgradeLayoutBinding
import com.quavetro.platform.databinding.DialogWarningLayoutBinding
import com.quavetro.platform.databinding.FragmentMineBinding
import com.quavetro.platform.inter.DownloadCallBack
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.AppInfo
import com.quavetro.platform.ui.model.ConfigInfo
import com.quavetro.platform.ui.model.UserInfo
import com.quavetro.platform.ui.model.UserVipExpired
import com.quavetro.platform.ui.view.RobotWebActivity
import com.quavetro.platform.ui.view.user.AboutUsActivity
import com.quavetro.platform.ui.view.user.FeedbackActivity
import com.quavetro.platform.ui.view.user.HtmlViewActivity
import com.quavetro.platform.ui.view.user.LanguageActivity
import com.quavetro.platform.ui.view.user.LoginActivity
import com.quavetro.platform.ui.view.user.PersonalActivity
import com.quavetro.platform.ui.view.user.RegisterActivity
import com.quavetro.platform.ui.viewmodel.MineViewModel
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.Constants
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.util.WebViewUtil
import com.quavetro.platform.view.CircleTransformation
import com.quavetro.platform.view.MacroDialog

import java.io.File

class MineFragment : BaseFragment() {

    /**
     * Created in onBinderView and attached to this fragment before initView registers any observer
     * on it.
     */
    private lateinit var viewModel: MineViewModel
    private lateinit var binding: FragmentMineBinding
    /**
     * A single slot shared by the update and clear-cache confirmations, so showing either one
     * dismisses whatever dialog is already in it.
     */
    private var windowSweetDialog: MacroDialog? = null
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Starts true, so tapping the version row only shows the "latest" toast until a newer server
     * version or a Play update marks it false. It is kept in step with the red dot vPoint.
     */
    private var isLatest = true   // 是否最新 true最新
    /**
     * Null means logged out; onUserClick and onFeedbackClick route to LoginActivity in that case.
     */
    private var userInfo: UserInfo? = null    // 默认没有用户
    /**
     * Last AppInfo stored by updateNetAppInfo. downloadApp and showUpdateAppDialog read it, so
     * they depend on a server result having arrived first.
     */
    private var netAppInfo: AppInfo? = null   // App信息
    /**
     * Bottom progress dialog, created when a download starts and dismissed on success or failure.
     */
    private var mUpgradeDialog: Dialog? = null    // App升级
    /**
     * This and mTextProgress are set only by showUpgradeDialog. onDownProgress force-unwraps both,
     * so progress updates rely on onDownStart having run first.
     */
    private var mProgressBar: ProgressBar? = null // 下载进度
    private var mTextProgress: TextView? = null

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root itself and the host attaches
        // it.
        binding = FragmentMineBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[MineViewModel::class.java].apply {
            attachView(this@MineFragment)
        }
        // initView must run after both binding and viewModel are assigned, since it wires click
        // listeners and LiveData observers.
        initView()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the shared confirmation dialog so it does not outlive the fragment.
        windowSweetDialog?.dismiss()
    }

    /**
     * Runs on every resume, so returning from another screen re-checks the server version and the
     * red dot.
     */
    override fun onResume() {
        super.onResume()
        // 获取基本信息
        viewModel.appInfoLoading()
    }

    override fun showLoading() {
        openLoading()
    }

    override fun hideLoading() {
        closeLoading()
    }

    /**
     * Swaps the logged-in group for the not-logged-in group. tvVip is not in this list;
     * initLoginUser sets its visibility on its own.
     */
    private fun setVisibility(isLogin: Boolean) {
        binding.centerLayout.visibility = if (isLogin) VISIBLE else GONE
        binding.ivNoLogin.visibility = if (isLogin) GONE else VISIBLE
        binding.llNoLogin.visibility = if (isLogin) GONE else VISIBLE

        binding.ivHead.visibility = if (isLogin) VISIBLE else GONE
        binding.tvName.visibility = if (isLogin) VISIBLE else GONE
        binding.userLayout.visibility = if (isLogin) VISIBLE else GONE
        binding.vipLayout.visibility = if (isLogin) VISIBLE else GONE
        binding.tvTask.visibility = if (isLogin) VISIBLE else GONE
    }

    private fun initView() {
        binding.ivHead.setOnClickListener { onUserClick(it) }
        binding.tvLogin.setOnClickListener { onLoginClick(it) }
        binding.tvSignIn.setOnClickListener { onRegisterClick(it) }

        // 获取当前App版本信息
        val curVersionCode = AppUtil.getVersionCode(requireContext())
        val curVersionName = AppUtil.getVersionName(requireContext())
        binding.tvVersion.text = curVersionName

        binding.vipLayout.setOnClickListener { onWebClassClick(it) }
        binding.tvTask.setOnClickListener { onHelpClick(it) }

        binding.updateLayout.setOnClickListener { onVersionClick(it) }
        binding.languageLayout.setOnClickListener { openLanguage(it) }
        binding.aboutLayout.setOnClickListener { onAboutClick(it) }
        binding.feedbackLayout.setOnClickListener { onFeedbackClick(it) }
        binding.clearLayout.setOnClickListener { onClearCacheClick(it) }

        // countAppCache answers through stringLiveData with the size text for the confirm dialog.
        // clearAppCache answers through directoryLiveData.
        viewModel.stringLiveData().observe(viewLifecycleOwner) { showClearCacheDialog(it) }
        viewModel.directoryLiveData().observe(viewLifecycleOwner) { onCacheCleared(it) }
        viewModel.userInfo.observe(viewLifecycleOwner) { onUserInfoChanged(it) }
        viewModel.appInfoLiveData.observe(viewLifecycleOwner) {
            updateNetAppInfo(curVersionCode, it)
        }
        viewModel.permission.observe(viewLifecycleOwner) { handlePermissionResult(it) }
        // A stored user triggers a refresh, whose result returns through the userInfo observer to
        // onUserInfoChanged and then initLoginUser. Without a stored user, the logged-out layout
        // is shown at once.
        userInfo = AppUtil.getLocalUser()
        if (userInfo != null) {
            viewModel.userInfoLoading() //刷新本地用户信息
        } else {
            initDefaultUser()
        }
    }

    /**刷新用户信息*/
    private fun initLoginUser() {
        // Rereads the stored user instead of taking a parameter, because onUserInfoChanged saves
        // it just before calling here.
        userInfo = AppUtil.getLocalUser()
        if (userInfo == null) {
            initDefaultUser()
            return
        }
        setVisibility(true)

        val host = AppUtil.getOssHost()
        val url = userInfo!!.avatar
        // Plain concatenation with no separator inserted: host "H/" plus path "a.png" gives
        // "H/a.png".
        val avatar = host + url
        // The placeholder is set first, so an empty avatar path or a failed Glide load both leave
        // the default head icon.
        binding.ivHead.setImageResource(R.mipmap.icon_mine_head)
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(avatar)
                .transform(CircleTransformation())
                .error(R.mipmap.icon_mine_head)
                .into(binding.ivHead)
        }
        binding.tvName.text = userInfo?.nickname
        // Rebinds the post, comment, like and collect rows on every user refresh, using whatever
        // config is stored at that moment.
        initHtml()
        // VIP 会员
        val userVipExpired: UserVipExpired? = userInfo?.userVipExpired
        if (userVipExpired != null) {
            binding.tvVip.visibility = VISIBLE
            if (userVipExpired.isSuperVip) {
                // 终生VIP
                binding.tvVip.text = "${getString(R.string.vip_alive)}:${
                    requireContext()
                        .getString(R.string.vip_lifetime)
                }"
                vipLogoShow(true)
                return
            }
            // Shows only the first 10 characters of useEndTime. If the string is shorter than 10
            // characters, substring throws, and the empty catch leaves tvVip visible with its
            // previous text.
            if (userVipExpired.useEndTimeDay > 0) {
                // 有时间限制
                try {
                    val useEndTime = userVipExpired.useEndTime
                    val split = useEndTime.substring(0, 10)
                    binding.tvVip.text = "${getString(R.string.vip_alive)}:$split"
                    vipLogoShow(true)
                } catch (_: Exception) {
                }
                return
            }
            // A positive use count shows the remaining count with the active icon. For example,
            // useCount 3 shows the vip_alive_time label followed by ":3".
            if (userVipExpired.useCount > 0) {
                // 有次数限制
                binding.tvVip.text =
                    "${getString(R.string.vip_alive_time)}:${userVipExpired.useCount}"
                vipLogoShow(true)
            } else {
                // With no uses left, a member who was once VIP sees the terminated text and the
                // expired icon. Anyone else has the label hidden.
                if (userVipExpired.isVip) {
                    // 会员终止使用
                    binding.tvVip.text = getString(R.string.vip_terminate)
                    vipLogoShow(false)
                } else {
                    binding.tvVip.visibility = GONE
                }
            }
            return
        }
    }

    /** 发帖 跟 WEB对接 */
    private fun initHtml() {
        // The config is read once per call, and all four rows share one Intent. Each tap
        // overwrites the "html" extra before starting it. If the config is null, taps on these
        // rows do nothing.
        val androidConfig: ConfigInfo.AndroidConfig? = AppUtil.getAndroidConfig()
        val intent = Intent(requireContext(), HtmlViewActivity::class.java)
        binding.postLayout.setOnClickListener { onPostsClick(androidConfig, intent, it) }
        binding.commentLayout.setOnClickListener { onCommentsClick(androidConfig, intent, it) }
        binding.likeLayout.setOnClickListener { onLikesClick(androidConfig, intent, it) }
        binding.collectLayout.setOnClickListener { onCollectsClick(androidConfig, intent, it) }
    }

    /**
     * Opens HtmlViewActivity with the posts page from the config. The three handlers below follow
     * the same pattern with their own page.
     */
    private fun onPostsClick(config: ConfigInfo.AndroidConfig?, intent: Intent, view: View) {
        if (config != null) {
            intent.putExtra("html", config.getUSER_POSTS())
            startActivity(intent)
        }
    }

    private fun onCommentsClick(config: ConfigInfo.AndroidConfig?, intent: Intent, view: View) {
        if (config != null) {
            intent.putExtra("html", config.getUSER_COMMENTS())
            startActivity(intent)
        }
    }

    private fun onLikesClick(config: ConfigInfo.AndroidConfig?, intent: Intent, view: View) {
        if (config != null) {
            intent.putExtra("html", config.getUSER_LIKES())
            startActivity(intent)
        }
    }

    private fun onCollectsClick(config: ConfigInfo.AndroidConfig?, intent: Intent, view: View) {
        if (config != null) {
            intent.putExtra("html", config.getUSER_COLLECTS())
            startActivity(intent)
        }
    }

    /**加载默认用户信息*/
    private fun initDefaultUser() {
        setVisibility(false)
    }

    /**
     * Loads both drawables and puts the active or expired one on the left of tvVip, clearing the
     * other compound drawables.
     */
    private fun vipLogoShow(isAlive: Boolean) {
        val vipDrawable = requireContext().getDrawable(R.drawable.icon_vip_live)
        val dieDrawable = requireContext().getDrawable(R.drawable.icon_vip_delay)
        binding.tvVip.setCompoundDrawablesWithIntrinsicBounds(
            if (isAlive) vipDrawable else dieDrawable,
            null, null, null
        )
    }

    /**
     * A null result is ignored and the earlier state is kept. Example: installed code 12 and
     * server code 13 give isLatest false and a visible dot. A server code of 12 or lower gives
     * true and hides the dot.
     */
    private fun updateNetAppInfo(curVersionCode: Int, appInfo: AppInfo?) {
        appInfo?.let {
            isLatest = (curVersionCode >= it.versionCode)
            netAppInfo = it
            binding.vPoint.visibility = if (isLatest) GONE else VISIBLE
        }
    }

    private fun handlePermissionResult(perm: Int) {
        // Only the value 1 starts the download. Any other value shows the toast asking for storage
        // access.
        if (1 == perm) {
            downloadApp()
        } else {
            val hint = getString(R.string.open_storage)
            ToastUtil.showShort(requireContext(), hint)
        }
    }

    /**下载安装包*/
    private fun downloadApp() {
        // An empty download path returns silently, without a dialog or a toast.
        if (TextUtils.isEmpty(netAppInfo!!.androidUrl)) {
            return
        }
        // The full URL is the OSS host followed by the relative androidUrl, joined with no
        // separator.
        val url = AppUtil.getOssHost() + netAppInfo!!.androidUrl
        println("\u4e0b\u8f7d\u5730\u5740\uff1a" + url)
        // The callback order drives the UI. Start opens the progress dialog, progress updates are
        // posted to the UI thread, and success or failure dismisses the dialog before installing
        // the file or showing the failure toast.
        viewModel.downloadApk(url, object : DownloadCallBack {
            override fun onDownStart() {
                showUpgradeDialog()
            }

            override fun onDownProgress(progress: Int, total: Long) {
                requireActivity().runOnUiThread {
                    mProgressBar!!.progress = progress
                    mTextProgress!!.text = "$progress %"
                }
            }

            override fun onDownSuccess(file: File) {
                mUpgradeDialog?.dismiss()
                AppUtil.installApk(requireContext(), file)
            }

            override fun onDownFail(e: Throwable?) {
                mUpgradeDialog?.dismiss()
                ToastUtil.showShort(requireContext(), R.string.app_download_fail)
            }
        })
    }

    /**
     * All three launchers are registered as property initializers, during construction. The
     * Activity Result API requires registration before the fragment is created.
     */
    private val webViewLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> onActivityRefresh(result) }

    /**
     * Shared by the user, login, register, feedback and relogin paths. Every one of them ends in
     * handleLoginResult.
     */
    private val loginResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> handleLoginResult(result) }

    /**
     * Result of the Play immediate update flow. RESULT_OK clears the dot and marks the app
     * current; any other code restores the dot and marks it outdated.
     */
    private val googleResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // 更新完成
                binding.vPoint.visibility = GONE
                isLatest = true
            } else {
                binding.vPoint.visibility = VISIBLE
                isLatest = false
            }
        }

    /**用户个人信息*/
    private fun onUserClick(view: View) {
        val intent = Intent()
        // Logged-out users are sent to login, and logged-in users to their personal page.
        if (userInfo == null) {
            intent.setClass(requireContext(), LoginActivity::class.java)
        } else {
            intent.setClass(requireContext(), PersonalActivity::class.java)
        }
        loginResultLauncher.launch(intent)
    }

    /**登录*/
    private fun onLoginClick(view: View) {
        val intent = Intent(requireContext(), LoginActivity::class.java)
        loginResultLauncher.launch(intent)
    }

    /**注册*/
    private fun onRegisterClick(view: View) {
        val intent = Intent(requireContext(), RegisterActivity::class.java)
        loginResultLauncher.launch(intent)
    }

    /**会员中心*/
    private fun onWebClassClick(view: View) {
        // Passes 2 to jumpWebClass, while onHelpClick passes 1. The value travels as the "param"
        // extra.
        jumpWebClass(2)
    }

    /**任务中心*/
    private fun onHelpClick(view: View) {
        jumpWebClass(1)
    }

    /**进入 Web页面*/
    private fun jumpWebClass(useType: Int) {
        val intent = Intent(requireContext(), RobotWebActivity::class.java)
        intent.putExtra("param", useType)
        // The result returns to onActivityRefresh, which reloads the user whatever the result code
        // is.
        webViewLauncher.launch(intent)
    }

    /**检查版本更新*/
    private fun onVersionClick(view: View) {
        // When current, only the toast shows. Otherwise Constants.APP_DOWNLOAD is opened with
        // ACTION_VIEW, but only if some activity resolves it; with no match the tap does nothing.
        if (isLatest) { // 已是最新版本
            ToastUtil.showShort(requireContext(), getString(R.string.mine_version_latest))
            return
        }
        val intent = Intent("android.intent.action.VIEW", Uri.parse(Constants.APP_DOWNLOAD))
        val resolveActivity = intent.resolveActivity(requireActivity().packageManager)
        if (resolveActivity == null) return
        startActivity(intent)
    }

    private fun openLanguage(view: View) {
        val intent = Intent(requireContext(), LanguageActivity::class.java)
        startActivity(intent)
    }

    /**关于我们*/
    private fun onAboutClick(view: View) {
        val intent = Intent(requireContext(), AboutUsActivity::class.java)
        startActivity(intent)
    }

    /**意见反馈*/
    private fun onFeedbackClick(view: View) {
        val intent = Intent()
        // Same routing as onUserClick: without a user, feedback first goes through login.
        if (userInfo == null) {
            intent.setClass(requireContext(), LoginActivity::class.java)
        } else {
            intent.setClass(requireContext(), FeedbackActivity::class.java)
        }
        loginResultLauncher.launch(intent)
    }

    /**清除App缓存*/
    private fun onClearCacheClick(view: View) {
        // The size is counted in the view model. The answer arrives via stringLiveData and opens
        // showClearCacheDialog.
        viewModel.countAppCache()
    }

    /**接收用户信息改变后返回刷新*/
    private fun handleLoginResult(result: ActivityResult) {
        // 判断 ActivityResult 的结果码
        if (result.resultCode == RESULT_OK) {
            // 获取接收到的数据
            val data = result.data
            // 从意图数据中提取 action
            var action = 0
            // Missing data or a missing extra leaves action at 0, which falls through to a plain
            // user refresh.
            if (data != null) {
                action = data.getIntExtra("action", 0)
            }
            // Action 2 relaunches login, whose result comes back here again. Action 1 logs out
            // locally, clearing userInfo and showing the logged-out layout. Results other than
            // RESULT_OK are ignored.
            if (2 == action) {
                reloadLoginUser()
            } else if (1 == action) {
                userInfo = null
                initDefaultUser()
                ToastUtil.showShort(
                    requireContext(),
                    getString(R.string.mine_exit_login_hint)
                )
            } else {
                viewModel.userInfoLoading()  //刷新用户信息
            }
        }
    }

    private fun reloadLoginUser() {
        val intent = Intent(requireContext(), LoginActivity::class.java)
        loginResultLauncher.launch(intent)
    }

    /**缓存清除完成*/
    private fun onCacheCleared(cleared: Boolean?) {
        // The flag is not read. Any emission hides the loading view started in onConfirmClearCache
        // and shows the success message.
        hideLoading()
        showSuccessful(getString(R.string.mine_clear_success))
    }

    /**配置个人信息*/
    private fun onUserInfoChanged(user: UserInfo) {
        // Saves first because initLoginUser reads the user back from AppUtil rather than taking it
        // as an argument.
        AppUtil.setLocalUser(user)
        initLoginUser()
    }

    /*******************Dialog**********************/

    /**更新App弹窗*/
    private fun showUpdateAppDialog() {
        // Does nothing until server app info exists. It replaces any shared dialog with a
        // non-cancelable one showing the server version name and, when present, its description.
        if (netAppInfo == null) return
        windowSweetDialog?.dismiss()
        val bind = DialogUpdateLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        val version = getString(R.string.mine_version_show) + netAppInfo!!.versionName
        bind.tvVersion.text = version
        val describe = netAppInfo!!.describe
        if (!TextUtils.isEmpty(describe)) {
            bind.tvContent.text = describe
        }
        bind.tvCancel.setOnClickListener { onCancelUpdateClick(it) }
        bind.tvConfirm.setOnClickListener { onConfirmUpdateClick(it) }
        // 设置属性
        windowSweetDialog!!.setCancelable(false) //false防止点background消失 不响应外部点击
        windowSweetDialog!!.setContentView(bind.root)
        windowSweetDialog!!.show()
    }

    /**取消更新App*/
    private fun onCancelUpdateClick(view: View) {
        windowSweetDialog?.dismiss()
    }

    /**确认更新App*/
    private fun onConfirmUpdateClick(view: View) {
        windowSweetDialog?.dismiss()
        // The permission answer comes back through the permission LiveData to
        // handlePermissionResult, which starts downloadApp.
        viewModel.storagePermissions()      // 存储权限
    }

    /**下载进度弹窗*/
    private fun showUpgradeDialog() {
        // Replaces any earlier progress dialog and repoints mProgressBar and mTextProgress at the
        // new views before any progress can arrive.
        mUpgradeDialog?.dismiss()
        mUpgradeDialog = Dialog(requireContext(), R.style.BottomWindowView)
        val bind = DialogUpgradeLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        bind.tvContent.text = getString(R.string.app_downloading)
        mProgressBar = bind.pbProgress
        mTextProgress = bind.tvProgress
        mUpgradeDialog!!.setContentView(bind.root)
        val window: Window = mUpgradeDialog!!.window!!
        window.setGravity(Gravity.BOTTOM)
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.x = 0
        attributes.y = 0
        attributes.width = resources.displayMetrics.widthPixels
        // A spec of 0 is MeasureSpec.UNSPECIFIED, so the root reports its natural height, which
        // then becomes the window height. Width is the full screen width.
        bind.root.measure(0, 0)
        attributes.height = bind.root.measuredHeight
        attributes.alpha = 8.0f
        mUpgradeDialog!!.setCancelable(false)
        window.attributes = attributes
        mUpgradeDialog!!.show()
    }

    /**======= 清除缓存 ==================================*/

    /**弹窗确认清除App缓存*/
    private fun showClearCacheDialog(info: String) {
        // The info text from countAppCache is appended after the warning, separated by a space.
        windowSweetDialog?.dismiss()
        val binding = DialogWarningLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        val warning = getString(R.string.mine_warning)
        val content: String = "$warning $info"
        binding.tvContent.text = content
        binding.tvCancel.setOnClickListener { onCancelClearCache(it) }
        binding.tvConfirm.setOnClickListener { onConfirmClearCache(it) }
        windowSweetDialog!!.setCancelable(false) //false防止点background消失 不响应外部点击
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    /**取消清除App缓存*/
    private fun onCancelClearCache(view: View) {
        windowSweetDialog?.dismiss()
    }

    /**确认清除App缓存*/
    private fun onConfirmClearCache(view: View) {
        // The view model clear runs on a new thread while the WebView cache is cleared on the
        // calling thread. The dialog closes at once, and loading stays up until directoryLiveData
        // triggers onCacheCleared.
        showLoading()
        val clearRunnable = Runnable { doClearAppCache() }
        val clearThread = Thread(clearRunnable)
        clearThread.start()
        WebViewUtil.clearCache()
        windowSweetDialog?.dismiss()
    }

    /**执行APP清除缓存*/
    private fun doClearAppCache() {
        viewModel.clearAppCache()
    }

    /**
     * Reloads the user after any return from the web screen, whatever its result code.
     */
    private fun onActivityRefresh(unit: ActivityResult) {
        viewModel.userInfoLoading()
    }

    /*********  Google 应用市场更新   *********/

    private fun googleApkVersion() {
        // Builds a fresh manager on each call and listens only for success. The dot is set when an
        // immediate update is available, but this path never clears it.
        appUpdateManager = AppUpdateManagerFactory.create(requireContext())
        appUpdateManager!!.appUpdateInfo.addOnSuccessListener { onGoogleUpdateInfo(it) }
    }

    private fun onGoogleUpdateInfo(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            && appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE)
        ) {
            binding.vPoint.visibility = VISIBLE
            isLatest = false
        }
    }

    private fun updateApkVersion() {
        binding.vPoint.visibility = GONE
        // Hides the dot first. googleResultLauncher shows it again if the flow returns anything
        // but RESULT_OK.
        appUpdateManager = AppUpdateManagerFactory.create(requireContext())
        appUpdateManager!!.appUpdateInfo.addOnSuccessListener { startGoogleUpdate(it) }
    }

    /**立即更新*/
    private fun startGoogleUpdate(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            && appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE)
        ) {
            // setAllowAssetPackDeletion(true) lets Play remove asset packs when the device lacks
            // space for the update.
            val updateOptions = AppUpdateOptions.newBuilder(IMMEDIATE)
                .setAllowAssetPackDeletion(true)
                .build()
            appUpdateManager!!.startUpdateFlowForResult(
                appUpdateInfo,
                googleResultLauncher,
                updateOptions
            )
        }
    }

    /**
     * Static entry point that clears the cache of the given fragment through the same path as the
     * confirm button's Runnable.
     */
    companion object {
        @JvmStatic
        fun doClearAppCache(fragment: MineFragment) = fragment.doClearAppCache()
    }
}

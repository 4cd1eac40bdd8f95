/*
 * Hosts the app's main screen: a bottom navigation bar that swaps fragments, a first-run agreement
 * gate, two update paths (a Google Play in-app update and a server-provided AppInfo that leads to
 * dialogs or an APK download), and media capture or selection whose files are uploaded with a
 * progress dialog. Permission results from MainViewModel arrive as integer keys on a LiveData, and
 * onBottomPermissionAction turns them into the camera, the gallery, a download or a service start.
 * managerGallery must store jsModel and galleryCallback before any picker result arrives, because
 * the picker callbacks read jsModel with !!. One MacroDialog field, windowSweetDialog, is shared
 * by the agreement, update and upload dialogs, so showing one replaces the previous one. A
 * main-looper Handler carries upload step and progress values to the upload dialog, and onDestroy
 * clears it.
 */
package com.quavetro.platform.ui.view

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.NonNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityMainBinding
import com.quavetro.platform.databinding.DialogAgreementLayoutBinding
import com.quavetro.platform.databinding.DialogForceUpdateLayoutBinding
import com.quavetro.platform.databinding.DialogImageLayoutBinding
import com.quavetro.platform.databinding.DialogNormalUpdateLayoutBinding
import com.quavetro.platform.databinding.DialogUpgradeLayoutBinding
import com.quavetro.platform.http.OssManager
import com.quavetro.platform.inter.DownloadCallBack
import com.quavetro.platform.inter.GalleryCallBack
import com.quavetro.platform.inter.LoginCallBack
import com.quavetro.platform.inter.OssUploadCallBack
import com.quavetro.platform.js.JsModel
import com.quavetro.platform.service.KeyBoardService
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.AppInfo
import com.quavetro.platform.ui.model.OssFile
import com.quavetro.platform.ui.view.fragment.CommunityFragment
import com.quavetro.platform.ui.view.fragment.DeviceFragment
import com.quavetro.platform.ui.view.fragment.GameFragment
import com.quavetro.platform.ui.view.fragment.MineFragment
import com.quavetro.platform.ui.view.fragment.ShoppingFragment
import com.quavetro.platform.ui.view.user.LoginActivity
import com.quavetro.platform.ui.viewmodel.MainViewModel
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.Constants
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.LoadProgressBar
import com.quavetro.platform.view.MacroDialog
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ExplainScope
import java.io.File
import java.util.ArrayList
import java.util.Objects
import java.util.regex.Pattern

/**
 * Acts as the BaseView handed to MainViewModel.attachView in onCreate and released in onDestroy,
 * so the view model can report errors back through onError.
 */
class MainActivity : BaseActivity(), BaseView {
    /**
     * Set in onCreate and cleared in onDestroy; every access uses !!, so view code must only run
     * between those two calls.
     */
    private var binding: ActivityMainBinding? = null
    private var viewModel: MainViewModel? = null

    /**
     * Both views belong to the download dialog and are assigned only in showUpgradeDialog, so
     * progress updates are valid only after onDownStart has shown that dialog.
     */
    private var mProgressBar: ProgressBar? = null
    private var mTextProgress: TextView? = null
    /**
     * A separate Dialog for APK download progress, independent of windowSweetDialog, so an upload
     * or update dialog never closes it.
     */
    private var mUpgradeDialog: Dialog? = null

    /**
     * Created only in googleApkVersion, which runs after the agreement is accepted; until then
     * onResumeUpgrade returns at once.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Holds server app info only when it reports a newer versionCode than the installed app;
     * downloadApp reads androidUrl from it.
     */
    private var netAppInfo: AppInfo? = null

    /**
     * Set by managerGallery; openGallery, onPhotoPicked, upLoad and the gallery launcher read
     * pictureNumbs and isMovie() from it.
     */
    private var jsModel: JsModel? = null
    /**
     * Receives the upload result string on success, or null after an upload error; it is not
     * called when the user cancels.
     */
    private var galleryCallback: GalleryCallBack? = null
    /**
     * Shared by the agreement, normal update, force update and upload dialogs; it is nulled by
     * dismiss() or hideWindowSweetDialog, and the upload callbacks treat null as "stop reporting".
     */
    private var windowSweetDialog: MacroDialog? = null

    /**
     * Point into the current upload dialog and are written only by the handler below.
     */
    private var stepView: TextView? = null
    private var loadProgressBar: LoadProgressBar? = null
    /**
     * Registered in initPhotoPicker from onCreate, because Activity Result launchers must be
     * registered before the activity reaches STARTED.
     */
    private var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>? = null

    /**
     * 注册Activity，接收多互媒体文件
     */
    var galleryResultLauncher: ActivityResultLauncher<Intent>? = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback<ActivityResult> { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // A RESULT_OK with no data intent ends quietly, with no toast and no upload.
                val intent = result.data ?: return@ActivityResultCallback
                val fileList: MutableList<OssFile?> = ArrayList()

                // Cleared first so that upLoad counts videos from this selection only, not from an
                // earlier one.
                uriList.clear()
                val data = intent.clipData
                if (data != null) {
                    val size = data.itemCount
                    // Existing pictures plus new items may total at most 18; for example,
                    // pictureNumbs 15 with 4 selected gives 19 and only a toast, while 15 with 3
                    // selected gives 18 and continues.
                    if (18 < jsModel!!.pictureNumbs + size) {
                        return@ActivityResultCallback ToastUtil.showShort(this, getString(R.string.community_select_img_hint))
                    }

                    for (i in 0 until size) {
                        val uri = data.getItemAt(i).uri
                        if (uri != null) {
                            uriList.add(uri)
                            // The uri is added even if createGalleryFile then rejects the file as
                            // too large, so upLoad still counts a rejected video.
                            createGalleryFile(fileList, uri)
                        }
                    }
                } else {
                    // A single selection arrives in intent.data rather than in clipData.
                    val uri = intent.data
                    uriList.add(uri)
                    createGalleryFile(fileList, uri)
                }

                // The video rule is checked after every file has been read, so a rejected
                // selection still costs the full reads, and fileList is discarded.
                if (!upLoad()) {
                    return@ActivityResultCallback ToastUtil.showShort(this, getString(R.string.community_select_video_hint))
                }

                // fileList can be empty when every item was over its size limit; in that case
                // createGalleryFile has already shown the toasts and nothing is uploaded.
                if (fileList.isNotEmpty()) upLoadFile(fileList)
            }
        })

    /**
     * 注册Activity，调用系统相机获取图片Bitmap
     */
    var cameraResultLauncher: ActivityResultLauncher<Intent>? = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback<ActivityResult> { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val intent = result.data ?: return@ActivityResultCallback
                // Because takePhoto sends ACTION_IMAGE_CAPTURE with no EXTRA_OUTPUT, the camera
                // returns only a small bitmap in the "data" extra, and that bitmap is what gets
                // uploaded.
                val bitmap = intent.getParcelableExtra<Bitmap?>("data")
                if (bitmap != null) {
                    val list = ArrayList<OssFile?>()
                    list.add(createOssFile(bitmap))
                    upLoadFile(list)
                }
            }
        })

    /**
     * Replaced on every webLogin call, so only the latest caller is told the login result.
     */
    private var loginCallBack: LoginCallBack? = null

    /**
     * Activity注册 => 回调登录结果数据
     */
    var loginResultLauncher: ActivityResultLauncher<Intent>? = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data ?: return@registerForActivityResult
            // Reads the same "function" extra key that webLogin put into the launch intent and
            // passes it to the pending callback.
            val function = intent.getStringExtra("function")
            if (loginCallBack != null) loginCallBack!!.complete(function)
        }
    }

    /**
     * Receives the result of the Play update flow started in googleApkVersion or onResumeUpgrade;
     * a non-OK result is only printed.
     */
    var updateResultLauncher: ActivityResultLauncher<IntentSenderRequest>? = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        object : ActivityResultCallback<ActivityResult> {
            override fun onActivityResult(result: ActivityResult) {
                if (result.resultCode != RESULT_OK) println("app install error ")
            }
        }
    )

    /**
     * Index of the current tab, 0 to 4 (game, shopping, device, community, mine); it is copied to
     * GMacroApplication so that initBottomView can restore the tab after onNewIntent or
     * recreation.
     */
    private var mainIndex = 0
    /**
     * initBottomView runs from onCreate, onNewIntent and after the agreement is accepted, so this
     * flag stops the two LiveData observers from being added more than once.
     */
    private var observersAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window flags and bar colours are set before the content view is inflated.
        matchScreen()

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding!!.getRoot())

        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        // Attached before the views below are set up, because initBottomView already calls the
        // view model.
        viewModel!!.attachView(this)

        associationBluetooth()
        initBottomView()
        // Must run inside onCreate so that the picker launcher is registered in time.
        initPhotoPicker()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null

        if (viewModel != null) {
            viewModel!!.detachView()
            viewModel = null
        }

        if (null != mUpgradeDialog) {
            mUpgradeDialog!!.dismiss()
            mUpgradeDialog = null
        }
        // Drops pending upload messages and the delayed upload-finish post, so none of them can
        // reach views after destruction; the galleryCallback of an upload finishing in that
        // one-second window is then never called.
        handler.removeCallbacksAndMessages(null)
        hideWindowSweetDialog()
    }

    /**
     * 请求错误，关闭加载框
     */
    override fun onError(e: Throwable?, msg: String?) {
        // Any view-model error also closes whichever shared dialog is open, which includes an
        // upload in progress.
        super.onError(e, msg)
        hideWindowSweetDialog()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    private var exitTime: Long = 0

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initBottomView()
    }

    override fun onResume() {
        super.onResume()
        // Each resume asks the server for app info again; onAppInfoLoaded shows the result only if
        // the agreement gate has registered its observer.
        viewModel!!.appInfoLoading()
        onResumeUpgrade()
    }

    /**
     * 底部导航栏
     */
    private fun initBottomView() {
        // On API 35 and later, the equipment tab is lifted by dp_48 from the bottom.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val layoutParams = binding!!.tabEquipment.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.dp_48)
            binding!!.tabEquipment.layoutParams = layoutParams
        }
        binding!!.navView.setItemActiveIndicatorEnabled(false)

        // Rebuilt on every call, so the shopping and community fragments are fresh after each
        // initBottomView but are reused across tab switches until then.
        initFragment()
        // Game, device and mine get a new fragment on every selection, while shopping and
        // community come from fragmentList; the fragment field keeps the previous choice when no
        // id matches.
        binding!!.navView.setOnItemSelectedListener(object : NavigationBarView.OnItemSelectedListener {
            var fragment: Fragment? = null
            override fun onNavigationItemSelected(@NonNull item: MenuItem): Boolean {
                // The equipment toggle is unchecked first and checked again only for the device
                // tab, so it mirrors the device selection.
                binding!!.tabEquipment.isChecked = false
                if (item.itemId == R.id.navigation_game) {
                    fragment = GameFragment()
                    mainIndex = 0
                } else if (item.itemId == R.id.navigation_shopping) {
                    fragment = fragmentList!![1]
                    mainIndex = 1
                } else if (item.itemId == R.id.navigation_device) {
                    fragment = DeviceFragment()
                    binding!!.tabEquipment.isChecked = true
                    mainIndex = 2
                } else if (item.itemId == R.id.navigation_community) {
                    fragment = fragmentList!![2]
                    mainIndex = 3
                } else if (item.itemId == R.id.navigation_mine) {
                    fragment = MineFragment()
                    mainIndex = 4
                }
                // Stored before the transaction so that a later initBottomView restores this tab.
                GMacroApplication.getInstance().mainIndex = mainIndex
                val manager = supportFragmentManager
                val transaction = manager.beginTransaction()
                // Replace without a back stack, so Back does not step through earlier tabs.
                transaction.replace(R.id.nav_fragment_container, fragment!!, null)
                transaction.commit()
                return true
            }
        })
        val index = GMacroApplication.getInstance().mainIndex
        // Setting selectedItemId calls the listener above, which loads the fragment; for example,
        // a stored index of 3 maps to navigation_community and shows fragmentList[2].
        binding!!.navView.selectedItemId = mainFragment(index)

        // Until the agreement is accepted, there is no update check, equipment listener,
        // permission request or observer; onAgreementAccepted calls initBottomView again to pass
        // this gate.
        if (!AppUtil.isLookAgreement()) {
            showAgreementSweetDialog()
        } else {
            googleApkVersion()
            binding!!.tabEquipment.setOnCheckedChangeListener { button: CompoundButton?, on: Boolean ->
                onDeviceTabChecked(
                    button, on
                )
            }

            val addObservers = !observersAdded
            observersAdded = true
            // Permission keys from the view model are sent to onBottomPermissionAction.
            if (addObservers) viewModel!!.permission.observe(this, Observer { integer: Int? ->
                onBottomPermissionAction(
                    integer
                )
            })

            viewModel!!.bluetPermissions()
            // Server app info is sent to onAppInfoLoaded, which decides between the force update
            // dialog and the normal update dialog.
            if (addObservers) viewModel!!.appInfoLiveData.observe(this, Observer { netAppInfo: AppInfo? ->
                onAppInfoLoaded(
                    netAppInfo
                )
            })
        }
    }

    private var fragmentList: MutableList<Fragment?>? = null

    private fun initFragment() {
        fragmentList = ArrayList<Fragment?>()
        fragmentList!!.add(GameFragment())
        fragmentList!!.add(ShoppingFragment())
        fragmentList!!.add(CommunityFragment())
    }

    /**
     * Reverses mainIndex into a menu id; an index outside 0 to 4 returns 0, which matches no menu
     * item.
     */
    private fun mainFragment(index: Int): Int {
        var fragmentId = 0
        when (index) {
            0 -> fragmentId = R.id.navigation_game
            1 -> fragmentId = R.id.navigation_shopping
            2 -> fragmentId = R.id.navigation_device
            3 -> fragmentId = R.id.navigation_community
            4 -> fragmentId = R.id.navigation_mine
        }
        return fragmentId
    }

    /**
     * 沉浸式状态栏
     */
    private fun matchScreen() {
        // The layout-fullscreen and stable flags together with a transparent status bar let
        // content draw behind the status bar.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = this.getColor(R.color.theme_bottom)
    }

    /**
     * 用户协议
     */
    private fun hrefToActivity(step: Int) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("step", step)
        startActivity(intent)
    }

    /**
     * 文本设置超链接点击事件方案
     */
    private fun initSpannableText(textView: TextView) {
        val privateAgreement = getString(R.string.app_private)
        val userAgreement = getString(R.string.app_agreement)
        val content = getString(R.string.app_private_agreement)

        val span = SpannableString(content)
        val color =
            this.getColor(R.color.white_30)
        // The whole text first gets the dim white_30 colour; the clickable spans added next
        // override it on the two link phrases.
        span.setSpan(ForegroundColorSpan(color), 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The two link strings are compiled as regular expressions, so any regex metacharacters in
        // those resources keep their pattern meaning, and each match gets its own span.
        val privateMatcher = Pattern.compile(privateAgreement).matcher(content)
        val userMatcher = Pattern.compile(userAgreement).matcher(content)
        var start: Int
        var end: Int
        while (privateMatcher.find()) {
            start = privateMatcher.start()
            end = privateMatcher.end()
            span.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    hrefToActivity(-1)
                }

                // Link text is drawn in secondary_1 with no underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    val colors: Int =
                        this@MainActivity.getColor(R.color.secondary_1)
                    ds.color = colors
                    ds.isUnderlineText = false
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        while (userMatcher.find()) {
            start = userMatcher.start()
            end = userMatcher.end()
            span.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    hrefToActivity(-2)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    val colors: Int =
                        this@MainActivity.getColor(R.color.secondary_1)
                    ds.color = colors
                    ds.isUnderlineText = false
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = span
        // LinkMovementMethod is required for ClickableSpan clicks to fire, and the transparent
        // highlight hides the press highlight.
        textView.highlightColor = Color.TRANSPARENT
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun takePhoto() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraResultLauncher!!.launch(takePictureIntent)
    }

    private fun tiramisuSDK() {
        // Above TIRAMISU (API 34 and later), the keyboard service starts only after
        // FOREGROUND_SERVICE_CONNECTED_DEVICE is granted, and a denial stops it; older versions
        // start it directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            PermissionX.init(this)
                .permissions(listOf("android.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE"))
                .setDialogTintColor(Color.parseColor("#000000"), Color.parseColor("#FFFFFF"))
                .onExplainRequestReason(ExplainReasonCallback { scope, deniedList ->
                    onPermissionRationale(scope, deniedList)
                })
                .request(RequestCallback { allGranted, grantedList, deniedList ->
                    onPermissionResult(allGranted, grantedList, deniedList)
                })
        } else {
            startBoardService()
        }
    }

    private fun startBoardService() {
        val intent = Intent(this, KeyBoardService::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // From API 26 onward, startForegroundService is used, and the started service must then
        // call startForeground within the system time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    private fun stopBoardService() {
        val intent = Intent(this, KeyBoardService::class.java)
        stopService(intent)
    }

    private fun downloadApp() {
        if (netAppInfo == null) return
        val url = netAppInfo!!.androidUrl
        if (TextUtils.isEmpty(url)) return

        // The download URL is the OSS host followed by the relative androidUrl from the server
        // info.
        val filePath = String.format("%s%s", AppUtil.getOssHost(), url)
        viewModel!!.downloadApk(filePath, object : DownloadCallBack {
            override fun onDownStart() {
                showUpgradeDialog()
            }

            override fun onDownProgress(progress: Int, total: Long) {
                println("progress1:::$progress")
                // Progress goes through runOnUiThread, so the dialog views are updated on the main
                // thread whatever thread reports the progress.
                runOnUiThread { onDownloadProgress(progress) }
            }

            private fun onDownloadProgress(progress: Int) {
                mProgressBar!!.setProgress(progress)
                // For example, 42 is shown as "42 %".
                mTextProgress!!.text = progress.toString() + " %"
            }

            override fun onDownSuccess(file: File?) {
                if (mUpgradeDialog != null) {
                    mUpgradeDialog!!.dismiss()
                }
                // The download dialog is closed before installation is handed to
                // AppUtil.installApk.
                AppUtil.installApk(this@MainActivity, file)
            }

            override fun onDownFail(e: Throwable?) {
                if (mUpgradeDialog != null) {
                    mUpgradeDialog!!.dismiss()
                }
                ToastUtil.showShort(this@MainActivity, R.string.app_download_fail)
            }
        })
    }

    private fun initPhotoPicker() {
        pickMedia = registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia()
        ) { uris ->
            onPhotoPicked(uris)
        }
    }

    /**
     * Shared by both picker paths; it holds the uris of the latest selection so that upLoad can
     * count its videos.
     */
    private val uriList: MutableList<Uri?> = ArrayList()

    /**
     * Reads the whole content into memory, then applies the size limit for its type; a rejected
     * file only shows a toast, and types that are neither image nor video are not size-checked.
     * Accepted files are named DIR_POST + "community_" + random + millis, with an extension taken
     * from the MIME type through AppUtil.substringAfterLastSlash.
     */
    private fun createGalleryFile(fileList: MutableList<OssFile?>, uri: Uri?) {
        if (uri == null) return
        val contentResolver = getContentResolver()
        val mimeType = contentResolver.getType(uri)
        val bytes = AppUtil.convertUri2Byte(this, uri)

        val length = bytes.size
        if (mimeType!!.startsWith("video") && length > Constants.maxVideoLength) {
            ToastUtil.showShort(this, getString(R.string.community_videoLength))
            return
        } else if (mimeType.startsWith("image") && length > Constants.maxImageLength) {
            ToastUtil.showShort(this, getString(R.string.community_imageLength))
            return
        }
        val fileName = OssManager.DIR_POST +
                String.format("community_%s%s.%s", AppUtil.getRandom(), System.currentTimeMillis(), AppUtil.substringAfterLastSlash(mimeType))
        val file = OssFile()
        file.fileName = fileName
        file.data = bytes
        fileList.add(file)
    }

    private fun createOssFile(bitmap: Bitmap?): OssFile? {
        // Camera shots are always named as PNG and differ only by timestamp.
        val fileName = OssManager.DIR_POST + String.format("community_%s.png", System.currentTimeMillis())
        val file = OssFile()
        file.fileName = fileName
        file.data = AppUtil.convertBitmapToByte(bitmap)
        return file
    }

    /**
     * 社区打开相册内容选择|拍照
     */
    fun managerGallery(json: JsModel, callBack: GalleryCallBack?) {
        Objects.toString(json)
        jsModel = json
        galleryCallback = callBack
        if (1 == json.type) {
            viewModel!!.albumPermissions()
        } else {
            viewModel!!.cameraPermissions()
        }
    }

    /**
     * 打开相册
     */
    fun openGallery() {
        if (jsModel == null) return
        // When isMovie() is 1 the picker offers images only; any other value offers images and
        // videos, and the choice comes back through onPhotoPicked.
        val visualMedia = if (1 == jsModel!!.isMovie()) {
            ActivityResultContracts.PickVisualMedia.ImageOnly
        } else {
            ActivityResultContracts.PickVisualMedia.ImageAndVideo
        }
        val pickVisualMediaRequest: PickVisualMediaRequest = PickVisualMediaRequest(visualMedia)
        pickMedia!!.launch(pickVisualMediaRequest)
    }

    /**
     * Called on every resume so that an immediate update the developer triggered earlier, still in
     * progress, is shown again to the user.
     */
    private fun onResumeUpgrade() {
        if (appUpdateManager == null) return
        val upgradeInfo = appUpdateManager!!.appUpdateInfo
        upgradeInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager!!.startUpdateFlowForResult(
                    info,
                    updateResultLauncher!!,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                )
            }
        }
    }

    /**
     * 检查Google版本
     */
    fun googleApkVersion() {
        appUpdateManager = AppUpdateManagerFactory.create(this)
        val upgradeInfoTask = appUpdateManager!!.appUpdateInfo
        // An update starts only when Play reports one available, staleness days are known,
        // priority is above 3 (4 or 5), and the immediate type is allowed.
        upgradeInfoTask.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.clientVersionStalenessDays() != null
                && info.updatePriority() > 3
                && info.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build())
            ) {
                // Asset-pack deletion is allowed for this immediate update.
                val options = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE)
                    .setAllowAssetPackDeletion(true)
                    .build()
                appUpdateManager!!.startUpdateFlowForResult(
                    info,
                    updateResultLauncher!!,
                    options
                )
            }
        }
    }

    /**
     * web唤醒app 登录||绑定设备 事件回调
     */
    fun webLogin(function: String?, callBack: LoginCallBack?) {
        // Stored before launch so that loginResultLauncher can deliver the returned "function"
        // value to this caller.
        loginCallBack = callBack

        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("function", function)
        loginResultLauncher!!.launch(intent)
    }

    /**
     * 上传进度：arg1 为当前序号，arg2 为进度
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // A message with arg1 other than 0 is a step, and anything else is progress; for
            // example, index(3) shows "3", while progress(60) leaves arg1 at 0 and sets the bar to
            // 60.
            if (0 != msg.arg1) {
                stepView!!.setText(msg.arg1.toString())
            } else {
                loadProgressBar!!.setProgress(msg.arg2)
            }
        }
    }

    /**
     * Acts only while the dialog is showing, and also drops queued progress messages;
     * hideWindowSweetDialog below dismisses whenever the field is non-null.
     */
    private fun dismiss() {
        if (windowSweetDialog != null && windowSweetDialog!!.isShowing) {
            handler.removeCallbacksAndMessages(null)
            windowSweetDialog!!.dismiss()
            windowSweetDialog = null
        }
    }

    fun hideWindowSweetDialog() {
        if (windowSweetDialog != null) {
            windowSweetDialog!!.dismiss()
            windowSweetDialog = null
        }
        handler.removeCallbacksAndMessages(null)
    }

    private fun onPermissionRationale(scope: ExplainScope, deniedList: List<String>) {
        scope.showRequestReasonDialog(
            deniedList,
            getString(R.string.permission_special),
            getString(R.string.permission_confirm),
            getString(R.string.permission_cancel)
        )
    }

    /**
     * Grant starts the keyboard service, and any denial stops it.
     */
    private fun onPermissionResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        if (allGranted) {
            startBoardService()
        } else {
            stopBoardService()
        }
    }

    private fun showNormalUpdateSweetDialog(describe: String?) {
        if (windowSweetDialog != null) windowSweetDialog!!.dismiss()

        val normalBinding = DialogNormalUpdateLayoutBinding.inflate(LayoutInflater.from(this))
        windowSweetDialog = MacroDialog(this)
        // %n puts the server description on its own line under the fixed heading.
        normalBinding.tvContent.text = String.format(
            "%s%n%s",
            getString(R.string.app_home_content),
            describe
        )
        normalBinding.tvCancel.setOnClickListener { onNormalUpdateLater(it) }
        normalBinding.tvConfirm.setOnClickListener { onNormalUpdateConfirmed(it) }
        // Not cancelable, so it closes only through the Later or Confirm buttons.
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(normalBinding.getRoot())
        windowSweetDialog!!.show()
    }

    private fun onNormalUpdateLater(it: View?) {
        // Records the postponement through AppUtil.setUpdateMark before closing.
        AppUtil.setUpdateMark()
        windowSweetDialog!!.dismiss()
    }

    private fun onNormalUpdateConfirmed(it: View?) {
        windowSweetDialog!!.dismiss()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(Constants.APP_DOWNLOAD))
        // When no app can handle the download link, the dialog is already closed and nothing more
        // happens.
        if (intent.resolveActivity(packageManager) == null) return
        startActivity(intent)
    }

    /**
     * Builds a bottom-anchored, full-width, non-cancelable dialog whose height comes from
     * measuring its content unconstrained; it also exposes the progress views to downloadApp.
     */
    private fun showUpgradeDialog() {
        if (null != mUpgradeDialog) mUpgradeDialog!!.dismiss()
        mUpgradeDialog = Dialog(this, R.style.BottomWindowView)
        val upgradeBinding = DialogUpgradeLayoutBinding.inflate(LayoutInflater.from(this))
        upgradeBinding.tvContent.text = getString(R.string.app_downloading)
        mProgressBar = upgradeBinding.pbProgress
        mTextProgress = upgradeBinding.tvProgress

        mUpgradeDialog!!.setContentView(upgradeBinding.getRoot())
        val window: Window? = mUpgradeDialog!!.getWindow()
        window!!.setGravity(Gravity.BOTTOM)
        val attr = window.getAttributes()
        attr.x = 0
        attr.y = 0
        attr.width = getResources().getDisplayMetrics().widthPixels
        upgradeBinding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        attr.height = upgradeBinding.getRoot().getMeasuredHeight()
        attr.alpha = 8.0f
        mUpgradeDialog!!.setCancelable(false)
        window.setAttributes(attr)
        mUpgradeDialog!!.show()
    }

    private fun upLoadFile(fileList: MutableList<OssFile?>?) {
        // A null or empty list shows the load-failure toast and opens no upload dialog.
        if (fileList == null || fileList.isEmpty()) {
            ToastUtil.showShort(this, getString(R.string.config_load_fail))
            return
        }

        showImageLoadDialog(fileList)
    }

    /**
     * Reuses the existing MacroDialog after dismissing it, or creates one, then starts the OSS
     * upload before the dialog is shown.
     */
    private fun showImageLoadDialog(fileList: MutableList<OssFile?>) {
        if (windowSweetDialog == null) {
            windowSweetDialog = MacroDialog(this)
        } else {
            windowSweetDialog!!.dismiss()
        }

        val uploadBinding = DialogImageLayoutBinding.inflate(LayoutInflater.from(this))
        uploadBinding.tvTotal.text = fileList.size.toString()
        stepView = uploadBinding.tvCurrent
        stepView!!.setText("1")
        loadProgressBar = uploadBinding.loadProgress
        uploadBinding.ivClosed.setOnClickListener { cancel(it) }
        viewModel!!.initOssService(fileList, object : OssUploadCallBack {
            override fun index(index: Int) {
                // After cancel or dismiss has nulled the dialog, late index and progress reports
                // are dropped.
                if (windowSweetDialog == null) return
                val msg = Message()
                msg.arg1 = index
                handler.sendMessage(msg)
            }

            override fun progress(progress: Int) {
                if (windowSweetDialog == null) return
                val msg = Message()
                msg.arg2 = progress
                handler.sendMessage(msg)
            }

            override fun onFinish(images: String) {
                // The close is posted with a 1000 ms delay on the handler, so dismiss() or
                // onDestroy clearing the handler within that time prevents it.
                handler.postDelayed({ onUploadFinished(images) }, 1000)
            }

            private fun onUploadFinished(images: String?) {
                dismiss()
                if (galleryCallback != null) galleryCallback!!.complete(images)
            }

            override fun onError(message: String?) {
                runOnUiThread {
                    dismiss()
                    // Errors are handled on the main thread: the dialog closes, the server message
                    // is shown or the generic failure text if it is null, and the callback
                    // receives null.
                    ToastUtil.showShort(this@MainActivity, message ?: getString(R.string.config_load_fail))
                    if (galleryCallback != null) galleryCallback!!.complete(null)
                }
            }
        })
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(uploadBinding.getRoot())
        windowSweetDialog!!.show()
    }

    private fun cancel(v: View?) {
        // Closes the dialog before asking the view model to cancel, so the index and progress
        // reports stop at once.
        dismiss()
        viewModel!!.cancel()
    }

    private fun showForceUpdateSweetDialog(describe: String?) {
        if (windowSweetDialog != null) windowSweetDialog!!.dismiss()

        val forceBinding = DialogForceUpdateLayoutBinding.inflate(LayoutInflater.from(this))
        windowSweetDialog = MacroDialog(this)
        val versionContent = String.format(
            "%s%n%s",
            getString(R.string.app_home_content),
            describe
        )
        forceBinding.tvContent.text = versionContent
        // Not cancelable: the close icon finishes the activity, and the update button opens the
        // download link.
        forceBinding.ivCancel.setOnClickListener { onForceUpdateExit(it) }
        forceBinding.tvUpdate.setOnClickListener { onForceUpdateDownload(it) }
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(forceBinding.getRoot())
        windowSweetDialog!!.show()
    }

    private fun onForceUpdateDownload(it: View?) {
        windowSweetDialog!!.dismiss()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(Constants.APP_DOWNLOAD))
        if (intent.resolveActivity(packageManager) == null) return
        startActivity(intent)
    }

    private fun onForceUpdateExit(it: View?) {
        finish()
        windowSweetDialog!!.dismiss()
    }

    private fun showAgreementSweetDialog() {
        if (windowSweetDialog != null) windowSweetDialog!!.dismiss()

        val agreementBinding = DialogAgreementLayoutBinding.inflate(LayoutInflater.from(this))
        windowSweetDialog = MacroDialog(this)
        // The text contains clickable privacy and user agreement links built by initSpannableText.
        initSpannableText(agreementBinding.tvContent)
        agreementBinding.tvCancel.setOnClickListener { onAgreementRejected(it) }
        agreementBinding.tvConfirm.setOnClickListener { onAgreementAccepted(it) }
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(agreementBinding.getRoot())
        windowSweetDialog!!.show()
    }

    private fun onAgreementAccepted(it: View?) {
        // The accepted mark is saved before initBottomView reruns, so the agreement gate now
        // passes.
        AppUtil.setLookAgreement()
        windowSweetDialog!!.dismiss()
        initBottomView()
    }

    private fun onAgreementRejected(it: View?) {
        // Rejecting the agreement closes the main activity.
        finish()
        windowSweetDialog!!.dismiss()
    }

    private fun onBottomPermissionAction(@NonNull key: Int?) {
        // Keys: 1 starts the keyboard service path, 2 opens the gallery, 3 the camera, 4 the APK
        // download, and 5 shows a service-failure toast; other values are ignored.
        when (key) {
            1 -> {
                // Only when the application holds no keyBoardService instance.
                if (GMacroApplication.getInstance().keyBoardService == null) {
                    tiramisuSDK()
                }
            }

            3 -> takePhoto()
            2 -> openGallery()
            4 -> downloadApp()
            5 -> ToastUtil.showShort(this, getString(R.string.permission_service_failed))
        }
    }

    private fun onDeviceTabChecked(button: CompoundButton?, on: Boolean) {
        // Only checking selects the device tab, and the nav listener then re-checks the toggle;
        // unchecking does nothing here.
        if (on) {
            binding!!.navView.selectedItemId = R.id.navigation_device
        }
    }

    private fun onAppInfoLoaded(info: AppInfo?) {
        if (info == null) return
        // For example, an installed versionCode of 12 against a server value of 12 stops here,
        // while 13 continues.
        if (AppUtil.getVersionCode(this) >= info.versionCode) return
        netAppInfo = info
        if (1 == info.isMandatory) {
            showForceUpdateSweetDialog(info.describe)
        } else {
            // A non-mandatory update is shown only while AppUtil.isUpdateApp() allows it.
            if (!AppUtil.isUpdateApp()) return
            showNormalUpdateSweetDialog(info.describe)
        }
    }

    private fun onPhotoPicked(uris: List<Uri?>) {
        // An empty list, such as when the picker is closed without a choice, changes nothing.
        if (uris.isEmpty()) return

        val fileList: MutableList<OssFile?> = ArrayList()
        uriList.clear()
        val i = uris.size
        // The same 18-item limit as the gallery launcher, counting pictures already attached.
        if (18 < jsModel!!.pictureNumbs + i) {
            ToastUtil.showShort(this, getString(R.string.community_select_img_hint))
        } else {
            for (j in 0..i - 1) {
                val uri = uris[j]
                if (uri != null) {
                    uriList.add(uri)
                    createGalleryFile(fileList, uri)
                }
            }

            if (!upLoad()) {
                ToastUtil.showShort(this, getString(R.string.community_select_video_hint))
                return
            }

            if (fileList.isNotEmpty()) upLoadFile(fileList)
            uris.size
        }
    }

    /**
     * Counts the videos in uriList and returns false when isMovie() is 1 and any video is present,
     * or when there is more than one video; for example, one video and three images pass when
     * isMovie() is not 1, while two videos fail.
     */
    private fun upLoad(): Boolean {
        var videoCount = 0
        for (uri in uriList) {
            // Null uris are skipped and not counted.
            val type = getContentResolver().getType(uri ?: continue)
            if (type!!.startsWith("video")) {
                videoCount++
            }
        }
        if (1 == jsModel!!.isMovie() && videoCount > 0) return false
        if (1 < videoCount) return false
        return true
    }

    companion object {
        @JvmStatic
        fun onInstallResult(result: ActivityResult) {
            if (result.resultCode != RESULT_OK) println("app install error ")
        }
    }
}

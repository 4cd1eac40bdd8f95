/*
 * Builds the home screen from four rows (news banner, games, hosts, cloud platforms), each an
 * adapter placed in one ConcatAdapter in that order. Each row is filled when its GameViewModel
 * LiveData emits. The first setup and every swipe refresh turn the spinner on and ask the view
 * model to reload; showLoading and hideLoading then drive the spinner. Clicks in the rows log an
 * analytics event, then either open another screen or ask the view model for details. Those
 * details come back through hostDetailLiveData or cloudUrlLiveData and open an app or link.
 * onBinderView must set the binding and view model before initView runs, since every later step
 * reads both.
 */
package com.quavetro.platform.ui.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentGameBinding
import com.quavetro.platform.landscape.game.GameMainActivity
import com.quavetro.platform.ui.adapter.CloudPageAdapter
import com.quavetro.platform.ui.adapter.GamePageAdapter
import com.quavetro.platform.ui.adapter.HostPageAdapter
import com.quavetro.platform.ui.adapter.NewsBannerAdapter
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.CloudPlatformData
import com.quavetro.platform.ui.model.CloudPlatformDetail
import com.quavetro.platform.ui.model.CommunityNews
import com.quavetro.platform.ui.model.GameInfo
import com.quavetro.platform.ui.model.HomeGameInfo
import com.quavetro.platform.ui.model.HostData
import com.quavetro.platform.ui.model.HostDetail
import com.quavetro.platform.ui.view.game.ClassicActivity
import com.quavetro.platform.ui.view.game.CloudActivity
import com.quavetro.platform.ui.view.game.GameActivity
import com.quavetro.platform.ui.view.game.LatestNewsActivity
import com.quavetro.platform.ui.view.game.ScreenRecordingActivity
import com.quavetro.platform.ui.view.user.HtmlViewActivity
import com.quavetro.platform.ui.viewmodel.GameViewModel
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.Constants
import com.quavetro.platform.util.LogUtils
import com.quavetro.platform.util.ToastUtil
import com.limelight.PcActivity
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlin.math.ceil

class GameFragment : BaseFragment() {

    private val TAG = "GameFragment"
    private lateinit var binding: FragmentGameBinding
    private lateinit var viewModel: GameViewModel
    /**
     * The four adapters are created in initHomePage. The show and handle methods read them, but
     * run only from observers registered after that, so the lateinit fields are set by then.
     */
    private lateinit var newsBannerAdapter: NewsBannerAdapter
    private lateinit var hostPageAdapter: HostPageAdapter
    private lateinit var gamePageAdapter: GamePageAdapter
    private lateinit var cloudPageAdapter: CloudPageAdapter

    /**
     * 展示游戏大厅数据
     */
    private fun showGameInfo(data: List<GameInfo>) {
        // An empty list returns at once, so the games row keeps whatever it showed before.
        if (data.isEmpty()) {
            return
        }
        val gameData = mutableListOf<MutableList<GameInfo>>() //列表的数据
        val size = data.size
        // Games are cut into pages of three: for 7 games listSize is ceil(7/3.0) = 3, giving
        // ranges 0..3, 3..6 and 6..7, with the last end clamped to size.
        if (size > 3) {
            val listSize = ceil(size / 3.0).toInt()
            for (i in 0 until listSize) {
                val fromIndex = i * 3
                var toIndex = (i + 1) * 3
                if (toIndex > size) {
                    toIndex = size
                }
                val list = mutableListOf<GameInfo>()
                list.addAll(data.subList(fromIndex, toIndex))
                gameData.add(list)
            }
        } else {
            // Three or fewer games make a single page.
            gameData.add(data.toMutableList())
        }
        val gameInfoList = mutableListOf<HomeGameInfo>()
        // All pages go into one HomeGameInfo, so the games adapter always gets a one-item list.
        val info = HomeGameInfo(gameData)
        gameInfoList.add(info)
        this.gamePageAdapter.refreshAdapterData(gameInfoList)
    }

    /**
     * 展示云平台数据
     */
    private fun showCloud(data: List<CloudPlatformData>) {
        if (data.isEmpty()) {
            return
        }
        // All platforms go into one inner list, so the cloud row is a single item with no paging,
        // unlike the games row.
        val cloudData = mutableListOf<MutableList<CloudPlatformData>>() //列表的数据
        cloudData.add(data.toMutableList())
        this.cloudPageAdapter.refreshAdapterData(cloudData)
    }

    private fun initGameList() {
        // The spinner is turned on before the request, so both the first load and a pull show
        // progress until hideLoading clears it.
        this.binding.swipeLayout.isRefreshing = true
        this.viewModel.initGameList()
    }

    /**
     * 初始化首页
     */
    private fun initHomePage() {
        val homeLayoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        this.binding.classicRecycler.layoutManager = homeLayoutManager
        this.binding.classicRecycler.setHasFixedSize(true)
        this.binding.classicRecycler.isNestedScrollingEnabled = false
        this.newsBannerAdapter = NewsBannerAdapter(requireContext(), mutableListOf()) //新闻公告
        this.gamePageAdapter = GamePageAdapter(requireContext(), mutableListOf()) //游戏
        this.hostPageAdapter = HostPageAdapter(requireContext(), mutableListOf()) //主机
        this.cloudPageAdapter = CloudPageAdapter(requireContext(), mutableListOf()) //云平台
        // ConcatAdapter stacks the rows in the order they are added, so news is at the top and
        // cloud at the bottom.
        val homeAdapter = ConcatAdapter()
        homeAdapter.addAdapter(this.newsBannerAdapter)
        homeAdapter.addAdapter(this.gamePageAdapter)
        homeAdapter.addAdapter(this.hostPageAdapter)
        homeAdapter.addAdapter(this.cloudPageAdapter)
        this.binding.classicRecycler.adapter = homeAdapter
        this.binding.swipeLayout.isRefreshing = false
        // 设置刷新时动画的颜色，可以设置4个
        this.binding.swipeLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        // The spinner starts 75 pixels and ends 600 pixels from the top while it scales in.
        this.binding.swipeLayout.setProgressViewOffset(true, 75, 600)
        this.binding.swipeLayout.setOnRefreshListener { initGameList() }
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // get the latest value again when a new view is made.
        this.viewModel.bannerLiveData.observe(viewLifecycleOwner) { showNews(it) }
        this.viewModel.gameLiveData.observe(viewLifecycleOwner) { showGameInfo(it) }
        this.viewModel.hostLiveData.observe(viewLifecycleOwner) { handleHostList(it) }
        this.viewModel.hostDetailLiveData.observe(viewLifecycleOwner) { openHostAppDetail(it) }
        this.viewModel.cloudLiveData.observe(viewLifecycleOwner) { showCloud(it) }
        this.viewModel.cloudUrlLiveData.observe(viewLifecycleOwner) { openCloudDetail(it) }
        this.newsBannerAdapter.addOnItemClickListener(object :
            NewsBannerAdapter.OnItemClickListener {
            override fun onItemClick(data: CommunityNews) {
                AnalyticsManager.getInstance().logGameElementClick(
                    AnalyticsManager.GameEntranceName.NEWS.value,
                    data.content
                )
                val androidConfig = AppUtil.getAndroidConfig()
                val webIntent = Intent(requireContext(), HtmlViewActivity::class.java)
                // With no Android config, the tap is still logged but opens nothing.
                if (androidConfig != null) {
                    // The page address is the configured news base followed by the id and pushType
                    // 1; for id 42 it ends in ?id=42&pushType=1.
                    webIntent.putExtra("html", androidConfig.getNEWS() + "?id=" + data.id + "&pushType=" + 1)
                    startActivity(webIntent)
                }
            }

            override fun onMoreClick() {
                startActivity(Intent(requireContext(), LatestNewsActivity::class.java))
            }
        })
        this.gamePageAdapter.addOnItemClickListener(object : GamePageAdapter.OnItemClickListener {
            override fun onItemGameClick(data: GameInfo?) {
                if (data == null) {
                    return
                }

                AnalyticsManager.getInstance().logGameElementClick(
                    AnalyticsManager.GameEntranceName.DETAIL.value,
                    data.name
                )
                val detailIntent = Intent(requireContext(), GameActivity::class.java)
                detailIntent.putExtra("gameId", data.id)
                startActivity(detailIntent)
            }

            override fun onItemGetGameClick(data: GameInfo) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.url))
                // If no installed app can handle the download link, a toast is shown and the
                // method returns. The DOWN event is therefore logged only after the activity has
                // started.
                if (intent.resolveActivity(requireActivity().packageManager) == null) {
                    ToastUtil.showShort(
                        requireContext(),
                        getString(R.string.game_download_error)
                    )
                    return
                }
                startActivity(intent)
                AnalyticsManager.getInstance().logGameElementClick(
                    AnalyticsManager.GameEntranceName.DOWN.value,
                    data.name
                )
            }

            override fun onMoreGameClick() {
                val classicIntent = Intent(requireContext(), ClassicActivity::class.java)
                startActivity(classicIntent)
            }

        })
        // Host taps go through handleHostClick, which separates the built-in PC entry from the
        // hosts the server sends.
        this.hostPageAdapter.addOnItemClickListener { data -> handleHostClick(data) }
        this.cloudPageAdapter.addOnItemClickListener(object : CloudPageAdapter.OnItemClickListener {
            override fun onItemCloudClick(data: CloudPlatformData?) {
                if (data == null) {
                    return
                }
                AnalyticsManager.getInstance()
                    .logGameElementClick(AnalyticsManager.GameEntranceName.CLOUD.value, data.name)
                // Nothing opens here; the detail arrives later on cloudUrlLiveData and
                // openCloudDetail launches its url.
                viewModel.getCloudDetail(data.id)
            }

            override fun onMoreCloudClick() {
                startActivity(Intent(requireContext(), CloudActivity::class.java))
            }

        })
        // Loading runs last, once every observer and click listener is in place.
        this.initGameList()
    }

    /**
     * 构造主机数据
     */
    private fun handleHostList(data: MutableList<HostData>?) {
        // A null list becomes an empty one, so the PC entry still shows on its own.
        val hostData = data ?: mutableListOf()
        // The fixed PC entry is inserted at index 0 of the received list itself, so it leads the
        // host row.
        hostData.add(
            0,
            HostData(
                Constants.HOST_PC_ID,
                getString(R.string.host_pc),
                R.mipmap.icon_host_pc
            )
        )
        val gameData = mutableListOf<MutableList<HostData>>() //列表的数据
        gameData.add(hostData)
        this.hostPageAdapter.refreshAdapterData(gameData)
    }

    /**
     * 展示公告数据
     */
    private fun showNews(data: List<CommunityNews>) {
        // Empty news leaves the banner as it was and skips the scroll back to the top.
        if (data.isEmpty()) {
            return
        }
        val newsList = mutableListOf<MutableList<CommunityNews>>() //列表的数据
        newsList.add(data.toMutableList())
        this.newsBannerAdapter.refreshAdapterData(newsList)
        // News handled after the games row was laid out is inserted above the shown top, out of
        // sight, so the list goes back to its start.
        this.binding.classicRecycler.scrollToPosition(0)
    }

    private fun initView() {
        this.viewModel.permission.observe(viewLifecycleOwner) { onPermissionResult(it) }
        // The recording button's visibility is changed only when connected; otherwise it keeps the
        // layout's value.
        val isConnect = GMacroApplication.getInstance().isConnect
        if (isConnect) {
            val latestVersion = AppUtil.latestVersion()
            binding.screenRecording.visibility = if (latestVersion) View.VISIBLE else View.GONE
        }
        this.binding.screenRecording.setOnClickListener { onWindowAlertClick(it) }
        this.binding.changeLayout.setOnClickListener { onChangeLayoutClick(it) }
        this.initHomePage()
    }

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = FragmentGameBinding.inflate(inflater, container, false)
        // ViewModelProvider(this) scopes the view model to the fragment, not to its view.
        this.viewModel = ViewModelProvider(this)[GameViewModel::class.java]
        viewModel.attachView(this)
        // initView must run after the binding and view model are assigned, because it reads both.
        this.initView()
        return this.binding.root
    }

    private fun openCloudDetail(detail: CloudPlatformDetail?) {
        if (detail == null) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(detail.url))
        // With no handler, the cloud link is dropped without a message, unlike the game download
        // path, which shows a toast.
        if (intent.resolveActivity(requireActivity().packageManager) == null) {
            return
        }
        startActivity(intent)
    }

    private fun handleHostClick(data: HostData) {
        AnalyticsManager.getInstance().logGameElementClick(
            AnalyticsManager.GameEntranceName.STREAMING.value,
            data.name
        )
        // The PC id opens PcActivity directly. Any other host asks the view model for its details,
        // which arrive at openHostAppDetail.
        if (Constants.HOST_PC_ID == data.id) {
            startActivity(Intent(requireContext(), PcActivity::class.java))
        } else {
            this.viewModel.getHostDetail(data.id)
        }
    }

    private fun onPermissionResult(result: Int) {
        // Only 1 counts as success. Any other value shows the floating-window permission failure
        // toast.
        if (1 == result) {
            startActivity(Intent(requireContext(), ScreenRecordingActivity::class.java))
        } else {
            ToastUtil.showShort(
                requireContext(),
                getString(R.string.permission_float_failed)
            )
        }
    }

    private fun onWindowAlertClick(view: View) {
        this.viewModel.windowAlertPermission()
    }

    private fun onChangeLayoutClick(view: View) {
        // Sets rotation 1 and logs the time spent in this layout from the stored start time, then
        // resets that time to 0. GameMainActivity is then started in a cleared new task, which
        // removes this screen's task.
        AppUtil.setRotation(1)
        AnalyticsManager.getInstance().logVerticalStay(AppUtil.getAppVerStartTime())
        AppUtil.setAppVerStartTime(0L)
        val intent = Intent(requireContext(), GameMainActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun openHostAppDetail(detail: HostDetail) {
        val packageName = detail.packageName
        // An empty package name ends the method with no action.
        if (TextUtils.isEmpty(packageName)) {
            return
        }
        LogUtils.getInstance().i(TAG, "打开主机软件：$packageName")
        // When the package is installed, its launch intent opens it in a new task. If it has no
        // launch intent, nothing opens. In both cases the download link is skipped.
        if (AppUtil.checkPackInfo(requireActivity(), packageName)) {
            val intent = requireContext().packageManager
                .getLaunchIntentForPackage(detail.packageName)
            if (intent != null) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                requireContext().startActivity(intent)
            }
            return
        }
        LogUtils.getInstance().i(
            TAG,
            "未安装 packageName：$packageName 跳转链接 = ${detail.androidUrl}"
        )
        val url = detail.androidUrl
        try {
            val encode = URLEncoder.encode(url, "UTF-8")
            val route = if (url.contains("play.google.com")) {
                "https://www.google.com/url?q=$encode"
            } else {
                url
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(route))
            if (intent.resolveActivity(requireActivity().packageManager) == null) {
                return
            }
            startActivity(intent)
        } catch (e: UnsupportedEncodingException) {
            LogUtils.getInstance().i(TAG, "打开链接失败 message = ${e.message}")
        }
    }

    override fun showLoading() {
        // The base view's loading callbacks are mapped onto the swipe layout's spinner.
        this.binding.swipeLayout.isRefreshing = true
    }

    override fun hideLoading() {
        this.binding.swipeLayout.isRefreshing = false
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}

/*
 * Shows one game's details, using the id passed in the intent. onCreate gets GameViewModel and
 * attaches this view, then initView sets up a banner carousel whose adapter wraps bannerDataList,
 * observes gameInfoLiveData and asks for the game. renderGameInfo refills that shared list, loads
 * the logo with Glide, binds the texts and wires the download button. Downloading opens the game's
 * url in an outside app and logs an analytics event. bannerAdapter is assigned in initView before
 * the observer is registered, so renderGameInfo can use it.
 */
package com.quavetro.platform.ui.view.game

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityGameBinding
import com.quavetro.platform.js.createViewModelProviderWithExtras
import com.quavetro.platform.js.toKotlinClass
import com.quavetro.platform.ui.adapter.ItemBannerAdapter
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.BannerData
import com.quavetro.platform.ui.model.GameInfo
import com.quavetro.platform.ui.viewmodel.game.GameViewModel
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ToastUtil
import com.youth.banner.Banner
import com.youth.banner.transformer.ZoomOutPageTransformer
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class GameActivity : BaseActivity(), BaseView {

    private lateinit var binding: ActivityGameBinding
    private lateinit var viewModel: GameViewModel

    private lateinit var bannerAdapter: ItemBannerAdapter<BannerData>
    private val bannerDataList: ArrayList<BannerData> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setApplyWindowInsets()

        // 按默认key从ViewModelStore中获取ViewModel
        val store = viewModelStore
        val factory = defaultViewModelProviderFactory
        val extras = defaultViewModelCreationExtras
        val provider = createViewModelProviderWithExtras(extras, "defaultCreationExtras", store, factory, extras)
        val modelClass = toKotlinClass(
            GameViewModel::class.java, "modelClass", GameViewModel::class.java, "modelClass", "modelClass"
        )
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Same default key that ViewModelProvider.get(Class) would build, so lookups by class
        // share this instance.
        viewModel = provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$className", GameViewModel::class.java
        ) as GameViewModel
        viewModel.attachView(this)

        initView()
    }

    private fun initView() {
        binding.topLine.btnBack.setOnClickListener(this::onBackClick)
        binding.topLine.tvTitle.text = getString(R.string.game_detail)

        // 获取游戏Id
        val gameId = intent.getIntExtra("gameId", 0)

        // The adapter is built on bannerDataList itself, and renderGameInfo refills that same list
        // in place.
        bannerAdapter = ItemBannerAdapter(bannerDataList, this)
        binding.root.findViewById<Banner<BannerData, ItemBannerAdapter<BannerData>>>(R.id.banner_view)
            .setAdapter(bannerAdapter)
            .addBannerLifecycleObserver(this)
            .addPageTransformer(ZoomOutPageTransformer())
            .setLoopTime(3000)
            .setBannerGalleryEffect(16, 16, 12)

        viewModel.gameInfoLiveData.observe(this, this::renderGameInfo)
        viewModel.initGameInfo(gameId)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onDownloadClick(gameInfo: GameInfo) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(gameInfo.url))
        // Null means no installed activity can handle this ACTION_VIEW uri, and startActivity
        // would then throw ActivityNotFoundException, so a toast is shown instead.
        if (intent.resolveActivity(packageManager) == null) {
            ToastUtil.showShort(this, getString(R.string.game_download_error))
        } else {
            startActivity(intent)
            // The event is logged only after the launch goes ahead.
            AnalyticsManager.getInstance().logGameElementClick(
                AnalyticsManager.GameEntranceName.DOWN.value, gameInfo.name
            )
        }
    }

    private fun renderGameInfo(gameInfo: GameInfo?) {
        // Cleared before the null check, so each emission starts from an empty list.
        bannerDataList.clear()
        gameInfo ?: return
        // Each path is joined straight onto the host value with no separator added, so host "H"
        // and path "p" give "Hp".
        gameInfo.carouselUrl?.forEach { url ->
            bannerDataList.add(BannerData(AppUtil.getOssHost() + url))
        }
        bannerAdapter.notifyAdapterData(bannerDataList)

        val ossHost = AppUtil.getOssHost()
        // getDimension returns pixels as a float, and toInt drops the fraction, so 31.5 becomes
        // 31.
        val borderRadius = resources.getDimension(R.dimen.dp_12).toInt()
        Glide.with(this)
            .load(ossHost + gameInfo.logo)
            .placeholder(R.mipmap.icon_game_loading)
            .error(R.mipmap.icon_game_fail)
            .transform(
                CenterCrop(),
                RoundedCorners(borderRadius)
            )
            .into(binding.ivGameImage)

        // Set again on each render so the click uses the newest gameInfo.
        binding.downloadView.setOnClickListener { onDownloadClick(gameInfo) }

        binding.tvGameName.text = gameInfo.name
        binding.tvGameDescribe.text = gameInfo.describe
        binding.tvSynopsis.text = gameInfo.synopsis
    }

    override fun showLoading() {
        openLoading()
    }

    override fun onError(e: Throwable?, message: String?) {
    }

    override fun hideLoading() {
        closeLoading()
    }

    companion object {
        /**
         * Static entry points that forward to the private handlers; onGameInfoClick does not use
         * view.
         */
        @JvmStatic
        fun invokeOnBackClick(activity: GameActivity, view: View) {
            activity.onBackClick(view)
        }

        @JvmStatic
        fun onGameInfoClick(activity: GameActivity, gameInfo: GameInfo, view: View) {
            activity.onDownloadClick(gameInfo)
        }
    }
}

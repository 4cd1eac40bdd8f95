/*
 * Shows one game's details on a landscape screen. onCreate gets AddGameDetailViewModel, attaches
 * this activity to it and then builds the UI. initView reads the "gameId" extra, sets up a
 * horizontal image carousel and observes viewModel.game. Each emitted game fills the carousel,
 * logo, name and description, and rebinds the download button. Only after that observer is
 * registered is getGameList called with the id. A download click logs an analytics event and opens
 * the game's url with ACTION_VIEW, or shows a toast when nothing can handle it.
 */
package com.quavetro.platform.landscape.game

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityAppGameDetailBinding
import com.quavetro.platform.landscape.adapter.GameImgAdapter
import com.quavetro.platform.landscape.viewmodel.AddGameDetailViewModel
import com.quavetro.platform.ui.base.BaseLandActivity
import com.quavetro.platform.ui.model.GameInfo
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ToastUtil
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class AppGameDetailActivity : BaseLandActivity() {

    private lateinit var viewModel: AddGameDetailViewModel
    private lateinit var binding: ActivityAppGameDetailBinding

    override fun setContentView(): View {
        binding = ActivityAppGameDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[AddGameDetailViewModel::class.java]
        // The view model must be assigned before attachView and initView, because initView
        // observes and calls it.
        viewModel.attachView(this)
        initView()
    }

    private fun initView() {
        hideFunBar()
        viewEmptyBg(true)
        setBtnTextY(false, "")
        setBtnTextA(true, getString(R.string.bluetooth_set_confirm))
        setBtnTextB(true, getString(R.string.back))
        binding.back.btnBack.text = getString(R.string.game_detail)
        binding.back.backLayout.setOnClickListener { onBackClick(it) }
        // Starting focus on the download button means the first key-driven confirm acts on it.
        binding.downloadLayout.requestFocus()
        // If the extra is missing, gameId is 0 and that value is still passed to getGameList.
        val gameId = intent.getIntExtra("gameId", 0)
        // 初始化 RecyclerView
        val adapter = GameImgAdapter(this, mutableListOf())
        binding.rvImg.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvImg.adapter = adapter
        // Keeping the carousel unfocusable stops key navigation from moving focus off the download
        // button into the images.
        binding.rvImg.isFocusable = false
        binding.rvImg.isFocusableInTouchMode = false
        viewModel.game.observe(this) { game ->
            // 更新 Adapter 数据
            adapter.refreshAdapterData(game!!.carouselUrl)
            // The logo url is the OSS host and game.logo joined directly, with no separator
            // inserted.
            Glide.with(this)
                .load(
                    String.format(
                        "%s%s",
                        AppUtil.getOssHost(),
                        game.logo
                    )
                )
                .placeholder(R.mipmap.icon_game_loading)
                .error(R.mipmap.icon_game_fail)
                .transform(
                    CenterCrop(),
                    RoundedCorners(
                        resources.getDimension(R.dimen.dp_12).toInt()
                    )
                )
                .into(binding.ivGame)
            // The listener is replaced on every emission, so a click always downloads the most
            // recently emitted game.
            binding.downloadLayout.setOnClickListener {
                onDownloadClick(game,it)
            }
            binding.tvGameName.text = game.name
            binding.tvGameDescribe.text = game.describe
        }
        viewModel.getGameList(gameId)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onDownloadClick(game: GameInfo, view: View) {
        AnalyticsManager.getInstance().logGameElementClick(
            AnalyticsManager.GameEntranceName.DOWN.value,
            game.name
        )
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(game.url)
        )
        // 检测是否有应用可以处理该 Intent
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            ToastUtil.showShort(this, getString(R.string.game_download_error))
        }
    }

    /**
     * Static wrappers let code that holds an activity reference reach the private handlers. The
     * view argument is passed along but never used by either handler.
     */
    companion object {
        @JvmStatic
        fun onGameInfoClick(game: GameInfo, activity: AppGameDetailActivity, view: View) {
            activity.onDownloadClick(game, view)
        }

        @JvmStatic
        fun onBackClick(activity: AppGameDetailActivity, view: View) {
            activity.onBackClick(view)
        }
    }
}

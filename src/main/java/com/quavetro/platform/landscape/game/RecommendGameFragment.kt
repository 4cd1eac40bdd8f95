/*
 * Builds the recommended-games row. initView reads the game list from the hosting
 * GameMainActivity's mainData, inflates one tile per game into gameLayout and wires the see-all
 * button. Each tile loads its logo from the OSS host, and while focused it grows and sets the
 * activity background. On click a tile either launches its single platform's URL or opens a
 * platform picker dialog. The fragment depends on GameMainActivity for data, button labels, paging
 * and focus hand-off, so it must be hosted there. onBinderView has to inflate binding before
 * initView runs, and onResume registers the key listener and focuses the first tile.
 */
package com.quavetro.platform.landscape.game

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.quavetro.platform.R
import com.quavetro.platform.databinding.DialogSelectGamePlatformLayoutBinding
import com.quavetro.platform.databinding.FragmentRecommendGameLayoutBinding
import com.quavetro.platform.databinding.ItemGameRecommendLayoutTestBinding
import com.quavetro.platform.landscape.adapter.GameRecommendAdapter
import com.quavetro.platform.landscape.adapter.PlatformIconAdapter
import com.quavetro.platform.landscape.adapter.SelectGamePlatformAdapter
import com.quavetro.platform.landscape.inter.OnClickKeyListener
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.GameInfo
import com.quavetro.platform.ui.model.PlatformBean
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.view.MacroDialog

class RecommendGameFragment : BaseFragment(), OnClickKeyListener {
    /**
     * Set true in onResume and false in onPause, so it is true only while the fragment is resumed.
     */
    private var resume = false
    private var adapter: GameRecommendAdapter? = null

    /**
     * Assigned in onBinderView before initView runs; onResume and every tile read it, so touching
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRecommendGameLayoutBinding
    /**
     * Created on the first multi-platform click and reused afterwards; the same instance is also
     * stored on the host BaseActivity as macroDialog.
     */
    private var windowSweetDialog: MacroDialog? = null


    /**
     * Rebuilds gameLayout from a copy of the host's gameInfoList; if the fragment is detached or
     * mainData or the list is null, the copy stays empty and the layout ends with no tiles.
     */
    private fun initView() {
        val lData= mutableListOf<GameInfo>()
        if (activity!=null){
            val mainViewModel = (requireActivity() as GameMainActivity).mainData
            mainViewModel?.gameInfoList?.let {
                lData.addAll(it)
            }
        }
        // Clearing first keeps a repeated call from appending a second set of tiles.
        binding.gameLayout.removeAllViews()

        (0 until lData.size).forEach {
            val view: View = additionMenuView(lData[it])
            binding.gameLayout.addView(view)
        }
        binding.lookAll.setOnClickListener {
            startActivity(Intent(requireContext(), AllGameActivity::class.java))


        }
    }

    /**
     * Inflates one tile for a game and returns its root; every listener captures this game, so a
     * click or focus change always acts on it.
     */
    private fun additionMenuView(data: GameInfo): LinearLayout {
        val bindingItem: ItemGameRecommendLayoutTestBinding =
            ItemGameRecommendLayoutTestBinding.inflate(LayoutInflater.from(requireContext()))
        bindingItem.tvGameName.setText(data.name)
        // Image URLs are the OSS host with the game's path appended unchanged, so host H and logo
        // path p load Hp, with no separator inserted.
        val ossHost = AppUtil.getOssHost()
        Glide.with(requireContext()).load(
            java.lang.String.format("%s%s", ossHost, data.logo),

            ).placeholder(
            R.mipmap.icon_game_loading
        ).error(R.mipmap.icon_game_fail).into(bindingItem.ivInfo)
        val menuListAdapter = PlatformIconAdapter(
            requireContext(),
            data.platformList
        )
        bindingItem.iconLayout.setAdapter(menuListAdapter)
        // Focus leaving downwards switches the activity to item 1, upwards focuses the macro layout
        bindingItem.itemLayout.setMineFocusChangeListener { direction ->
            if (View.FOCUS_DOWN == direction) {
                (requireActivity() as GameMainActivity).currentItem(1)
            }
            if (View.FOCUS_UP == direction) {
                (requireActivity() as GameMainActivity).macroLayout.requestFocus()
            }
        }

        // Chooses by platform count: two or more open the picker, exactly one logs a DETAIL click
        // and launches that URL at once, and a null or empty list does nothing.
        bindingItem.itemLayout.setOnClickListener {
            if (data.platformList != null) {
                if (data.platformList.size > 1) {
                    showSelectGamePlatformDialog(data)
                } else if (data.platformList.isNotEmpty()) {
                    AnalyticsManager.getInstance().logGameElementClick(
                        AnalyticsManager.GameEntranceName.DETAIL.value, data.name
                    )
                    startGame(data.platformList[0].url)
                }
            }
        }



        // The focus listener mutates these params in place and sets them back on itemLayout so the
        // new size triggers a re-layout.
        val layoutParamsItem: LinearLayout.LayoutParams =
            bindingItem.itemLayout.getLayoutParams() as LinearLayout.LayoutParams


        // The resting size is dp_160 by dp_90 and the focused size is dp_240 by dp_135, both 16:9,
        // so a focused tile grows 1.5 times in each direction, for example from 160x90 to 240x135.
        val widthPx = requireContext().resources.getDimension(R.dimen.dp_160).toInt()
        val heightPx = requireContext().resources.getDimension(R.dimen.dp_90).toInt()
        val width = requireContext().resources.getDimension(R.dimen.dp_240).toInt()
        val height = requireContext().resources.getDimension(R.dimen.dp_135).toInt()

        // While focused, the marquee copy of the name replaces the static one and the game's
        // background is painted on the activity; losing focus only restores the size and the
        // button labels.
        bindingItem.itemLayout.setOnFocusChangeListener {view,hasFocus ->
            bindingItem.tvMarqueeGameName.visibility=if (hasFocus) View.VISIBLE else View.GONE
            bindingItem.tvGameName.visibility=if (!hasFocus) View.VISIBLE else View.GONE
            // Focus changes can arrive after the fragment is detached, so the host is touched only
            // while activity is non-null.
            if (activity!=null){
                showBtnText(hasFocus)
            }
            if (hasFocus) {
                layoutParamsItem.height = height
                layoutParamsItem.width = width
                bindingItem.itemLayout.layoutParams = layoutParamsItem
                bindingItem.tvMarqueeGameName.setText(data.name)
                val background = String.format("%s%s", ossHost, data.background)
                if (activity != null) {
                    (requireActivity() as GameMainActivity).setBaseLayout(background)
                }
            } else {
                layoutParamsItem.height = heightPx
                layoutParamsItem.width = widthPx
                bindingItem.itemLayout.layoutParams = layoutParamsItem
            }
        }


        return bindingItem.root

    }

    /**
     * A focused tile labels button A with the look-detail text and hides button B; otherwise A
     * reads btn_yes and B is shown with empty text.
     */
    private fun showBtnText(focus: Boolean){
        if (focus){
            (requireActivity() as GameMainActivity).setBtnTextA(true,getString(R.string.game_look_detail))
            (requireActivity() as GameMainActivity).setBtnTextB(false,"")
        }else{
            (requireActivity() as GameMainActivity).setBtnTextA(true,getString(R.string.btn_yes))
            (requireActivity() as GameMainActivity).setBtnTextB(true,"")
        }
    }

    /**
     * Shows the platform picker for one game; an existing dialog is dismissed and given fresh
     * content, so only one picker is open at a time.
     */
    private fun showSelectGamePlatformDialog(game: GameInfo) {
        if (windowSweetDialog == null) {
            windowSweetDialog = MacroDialog(requireContext())
            (activity as BaseActivity).macroDialog = windowSweetDialog
        } else {
            windowSweetDialog?.dismiss()
        }
        windowSweetDialog?.let {
            // A new binding is inflated on each call, so listeners from a previous game never stay
            // attached.
            val binding: DialogSelectGamePlatformLayoutBinding =
                DialogSelectGamePlatformLayoutBinding.inflate(LayoutInflater.from(requireContext()))
            binding.btnCancel.setOnClickListener{ _ ->
                it.dismiss()
            }
            val dataAMZ = game.platformList
            val amzPlatformAdapter =
                SelectGamePlatformAdapter(requireContext(), dataAMZ)
            val manager: LinearLayoutManager = LinearLayoutManager(requireContext())
            manager.orientation = LinearLayoutManager.VERTICAL
            binding.rvInfo.layoutManager = manager
            binding.rvInfo.adapter = amzPlatformAdapter
            amzPlatformAdapter.addOnItemClickListener(object :
                SelectGamePlatformAdapter.OnItemClickListener {
                // Dismisses the picker before leaving, logs the click under the game's name and
                // launches the chosen platform's URL.
                override fun onItemClick(position: Int, platformBean: PlatformBean) {
                    windowSweetDialog!!.dismiss()
                    AnalyticsManager.getInstance().logGameElementClick(
                        AnalyticsManager.GameEntranceName.DETAIL.value, game.name
                    )
                    startGame(platformBean.url)
                }
            })
            // Back or a touch outside can close the picker, as well as btnCancel.
            it.setCancelable(true)
            it.setContentView(binding.root)
            it.show()
        }
    }

    /**
     * Opens the URL with ACTION_VIEW; when no installed activity handles it, the call returns
     * quietly instead of letting startActivity throw ActivityNotFoundException.
     */
    private fun startGame(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(requireContext().packageManager) == null) {
            return
        }
        startActivity(intent)
    }

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding is assigned before initView because initView writes into binding.gameLayout.
        binding = FragmentRecommendGameLayoutBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }


    override fun showLoading() {
        openLoadingLand()
    }

    override fun hideLoading() {
        closeLoading()
    }

    override fun onPause() {
        super.onPause()
        resume=false
    }
    /**
     * Registers this fragment as the host's key listener on every resume, then focuses the first
     * tile once layout has run.
     */
    override fun onResume() {
        super.onResume()
        resume=true
        if (activity!=null){
            (requireActivity() as GameMainActivity).setOnClickKeyListener(this)
        }
        // Posting defers the focus request until gameLayout has been laid out; with no games there
        // is no child and nothing gets focus.
        binding.gameLayout.post {
            if (binding.gameLayout.childCount>0){
                val lookAll = binding.gameLayout.getChildAt(0)
                lookAll?.requestFocus()
            }
        }
    }

    override fun clickButton(keyCode: Int) {
    }

    companion object {
        @JvmStatic
        fun onGameInfoClick(data: GameInfo, fragment: RecommendGameFragment, view: View) {
            if (data.platformList != null) {
                if (data.platformList.size > 1) {
                    fragment.showSelectGamePlatformDialog(data)
                } else if (data.platformList.isNotEmpty()) {
                    AnalyticsManager.getInstance().logGameElementClick(
                        AnalyticsManager.GameEntranceName.DETAIL.value, data.name
                    )
                    fragment.startGame(data.platformList[0].url)
                }
            }
        }

        @JvmStatic
        fun handleKeyCode(fragment: RecommendGameFragment, direction: Int) {
            if (View.FOCUS_DOWN == direction) {
                (fragment.requireActivity() as GameMainActivity).currentItem(1)
            }
            if (View.FOCUS_UP == direction) {
                (fragment.requireActivity() as GameMainActivity).macroLayout.requestFocus()
            }
        }

        @JvmStatic
        fun openAllGames(fragment: RecommendGameFragment, view: View) {
            fragment.startActivity(Intent(fragment.requireContext(), AllGameActivity::class.java))
        }
    }
}

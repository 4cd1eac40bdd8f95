/*
 * Fills a row with game tiles from the host GameMainActivity's mainData.appGameList and handles
 * focus and key input for those tiles. A focused tile grows from dp_80 to dp_100, shows its name
 * and marker, updates the activity's button hints and background, and is stored as
 * currentGameInfo. When focus leaves, the tile shrinks back. Clicking a tile opens
 * AppGameDetailActivity with the game id, and "look all" opens AllGameActivity. On each resume the
 * fragment registers as the activity's key listener and refocuses the first tile. While resumed,
 * the Y button downloads currentGameInfo.
 */
package com.quavetro.platform.landscape.game

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentAppGameLayoutBinding
import com.quavetro.platform.databinding.ItemAppGameNewLayoutBinding
import com.quavetro.platform.landscape.inter.OnClickKeyListener
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.GameInfo
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ToastUtil
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class MainAppGameFragment : BaseFragment(), OnClickKeyListener {

    private lateinit var binding: FragmentAppGameLayoutBinding
    /**
     * This flag is true between onResume and onPause. onPause never unregisters the key listener,
     * so clickButton relies on this flag to drop keys that arrive while the fragment is paused.
     */
    private var resume = false
    /**
     * This holds the last focused game and is not cleared when focus leaves the tiles. It stays
     * null until some tile gains focus, and until then Y does nothing.
     */
    private var currentGameInfo: GameInfo? = null

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAppGameLayoutBinding.inflate(inflater, container, false)
        // The tiles are built once per view creation, so they reflect mainData as it was at that
        // moment.
        initView()
        return binding.root
    }

    private fun initView() {
        val data = mutableListOf<GameInfo>()
        // The cast throws a ClassCastException under any other host activity. If mainData or
        // appGameList is null, the row stays empty.
        activity?.let {
            (it as GameMainActivity).mainData?.appGameList?.let { list ->
                data.addAll(list)
            }
        }
        binding.gameLayout.removeAllViews()
        // 添加列表
        for (index in data.indices) {
            val itemView = additionMenuView(data[index])
            binding.gameLayout.addView(itemView)
        }
        binding.lookAll.setOnClickListener {
            openAllGames(it)
        }
    }

    private fun additionMenuView(data: GameInfo): View {
        val itemBinding =
            ItemAppGameNewLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        itemBinding.tvGameName.setText(data.name)
        val ossHost = AppUtil.getOssHost()
        Glide.with(requireContext())
            .load(
                String.format(
                    "%s%s",
                    ossHost,
                    data.logo
                )
            )
            .placeholder(R.mipmap.icon_game_loading)
            .error(R.mipmap.icon_game_fail)
            .transform(
                CenterCrop(),
                RoundedCorners(
                    requireContext().resources.getDimension(R.dimen.dp_12).toInt()
                )
            )
            .into(itemBinding.ivInfo)
        // This cast requires itemLayout's parent in the item layout to be a LinearLayout. The same
        // params object is mutated in both focus branches and then reassigned, which triggers a
        // relayout.
        val params = itemBinding.itemLayout.layoutParams as LinearLayout.LayoutParams
        // The tile is square in both states: 80dp when unfocused and 100dp when focused.
        val width = requireContext().resources.getDimension(R.dimen.dp_80).toInt()
        val height = requireContext().resources.getDimension(R.dimen.dp_80).toInt()
        val maxWidth = requireContext().resources.getDimension(R.dimen.dp_100).toInt()
        val maxHeight = requireContext().resources.getDimension(R.dimen.dp_100).toInt()
        // Key codes from this custom listener go to handleFocusKey, which acts only on
        // View.FOCUS_UP and View.FOCUS_DOWN.
        itemBinding.itemLayout.setMineFocusChangeListener { keyCode ->
            handleFocusKey(keyCode)
        }
        itemBinding.itemLayout.setOnFocusChangeListener { view, hasFocus ->
            itemBinding.tvGameName.visibility = if (hasFocus) View.VISIBLE else View.GONE
            itemBinding.view1.visibility = if (hasFocus) View.VISIBLE else View.GONE
            // showBtnText calls requireActivity, which would throw once the fragment is detached,
            // so it is skipped in that case.
            if (activity != null) {
                showBtnText(hasFocus)
            }
            if (hasFocus) {
                params.width = maxWidth
                params.height = maxHeight
                itemBinding.itemLayout.layoutParams = params
                // The background url is built like the logo url, with the OSS host joined directly
                // to data.background.
                val baseUrl = String.format(
                    "%s%s",
                    ossHost,
                    data.background
                )
                currentGameInfo = data
                activity?.let {
                    (it as GameMainActivity).setBaseLayout(baseUrl)
                }
            } else {
                params.width = width
                params.height = height
                itemBinding.itemLayout.layoutParams = params
            }
        }
        itemBinding.itemLayout.setOnClickListener {
            openGameDetail(data, it)
        }
        return itemBinding.root
    }

    /**
     * Only the first tile is focused. With no tiles, nothing happens.
     */
    private fun focusFirstGame() {
        val gameLayout = binding.gameLayout
        if (gameLayout.childCount > 0) {
            val firstView = gameLayout.getChildAt(0)
            firstView?.requestFocus()
        }
    }

    private fun openGameDetail(info: GameInfo, view: View) {
        AnalyticsManager.getInstance().logGameElementClick(
            AnalyticsManager.GameEntranceName.DETAIL.value,
            info.name
        )
        val intent = Intent(requireContext(), AppGameDetailActivity::class.java)
        // Only the id is passed, and the extra key must match the "gameId" that
        // AppGameDetailActivity reads.
        intent.putExtra("gameId", info.id)
        startActivity(intent)
    }

    /**
     * FOCUS_UP switches the host to item 0 and FOCUS_DOWN switches it to item 2. Any other code is
     * ignored.
     */
    private fun handleFocusKey(keyCode: Int) {
        if (View.FOCUS_UP == keyCode) {
            (requireActivity() as GameMainActivity).currentItem(0)
        }
        if (View.FOCUS_DOWN == keyCode) {
            (requireActivity() as GameMainActivity).currentItem(2)
        }
    }

    /**
     * A focused tile shows "look detail" on A, hides B and shows "download" on Y, matching the Y
     * handling in clickButton. On focus loss, A shows "yes", B is shown with empty text, and Y is
     * hidden.
     */
    private fun showBtnText(show: Boolean) {
        if (show) {
            (requireActivity() as GameMainActivity).setBtnTextA(
                true,
                getString(R.string.game_look_detail)
            )
            (requireActivity() as GameMainActivity).setBtnTextB(false, "")
            (requireActivity() as GameMainActivity).setBtnTextY(
                true,
                getString(R.string.game_download)
            )
        } else {
            (requireActivity() as GameMainActivity).setBtnTextA(true, getString(R.string.btn_yes))
            (requireActivity() as GameMainActivity).setBtnTextB(true, "")
            (requireActivity() as GameMainActivity).setBtnTextY(false, "")
        }
    }

    override fun onPause() {
        super.onPause()
        resume = false
    }

    override fun onResume() {
        super.onResume()
        resume = true
        // 通过 Activity 注册监听
        activity?.let {
            (it as GameMainActivity).setOnClickKeyListener(this)
        }
        // 延迟获取焦点，确保视图已完全加载
        binding.gameLayout.post {
            focusFirstGame()
        }
    }

    private fun openAllGames(view: View) {
        val intent = Intent(requireContext(), AllGameActivity::class.java)
        startActivity(intent)
    }


    /**
     * Only KEYCODE_BUTTON_Y is handled. Every other key code is ignored.
     */
    override fun clickButton(keyCode: Int) {
        if (!resume) return
        if (KeyEvent.KEYCODE_BUTTON_Y == keyCode) {
            downLoad()
        }
    }

    /**
     * Same flow as the detail screen's download. The intent is checked with resolveActivity, and a
     * toast is shown instead of a crash when nothing handles the url.
     */
    private fun downLoad() {
        currentGameInfo?.let {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(it.url)
            )
            // 检测是否有应用可以处理该 Intent
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(intent)
            } else {
                ToastUtil.showShort(requireContext(), getString(R.string.game_download_error))
            }
        }
    }

    override fun showLoading() {
        openLoadingLand()
    }

    override fun hideLoading() {
        closeLoading()
    }

    /**
     * Static wrappers expose the private handlers to callers that hold the fragment. The view
     * arguments are not used by the handlers.
     */
    companion object {
        @JvmStatic
        fun onGameInfoClick(info: GameInfo, fragment: MainAppGameFragment, view: View) {
            fragment.openGameDetail(info, view)
        }

        @JvmStatic
        fun openAllGames(fragment: MainAppGameFragment, view: View) {
            fragment.openAllGames(view)
        }

        @JvmStatic
        fun handleFocusKey(fragment: MainAppGameFragment, keyCode: Int) {
            fragment.handleFocusKey(keyCode)
        }
    }
}

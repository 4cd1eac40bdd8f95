/*
 * Lists games of one category, filtered by a platform picked from a popup and by the search text,
 * and shows them as horizontal pages of eight. A category click, a platform pick or any search
 * edit calls loadGame, and the view model answers through two observers: one with games, which are
 * split into pages, and one with the platforms of the category. Focus moves between the category
 * row, the search field and the game pages. Left and right keys turn pages within currentPage and
 * totalPage, and a snapped page pulls focus onto its first game. A game click opens the detail
 * screen or opens the game's URL in an external app.
 */
package com.quavetro.platform.landscape.game

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityAllGameBinding
import com.quavetro.platform.databinding.DialogSelectGamePlatformLayoutBinding
import com.quavetro.platform.databinding.PopupPaltformLayoutBinding
import com.quavetro.platform.landscape.adapter.AllGamePageAdapter
import com.quavetro.platform.landscape.adapter.AllGameTypeAdapter
import com.quavetro.platform.landscape.adapter.PopupGamePlatformAdapter
import com.quavetro.platform.landscape.adapter.SelectGamePlatformAdapter
import com.quavetro.platform.landscape.viewmodel.AllGameViewModel
import com.quavetro.platform.ui.base.BaseLandActivity
import com.quavetro.platform.ui.model.ClassicGame
import com.quavetro.platform.ui.model.GameInfo
import com.quavetro.platform.ui.model.PlatformBean
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.view.MacroDialog
import com.quavetro.platform.view.ViewPager2Indicator

import kotlin.math.ceil

class AllGameActivity : BaseLandActivity() {
    /**
     * Assigned in setContentView; initView reads it, so setContentView must run before initView.
     */
    private lateinit var binding: ActivityAllGameBinding
    /**
     * Index of the last page, not the page count: appGame sets it to pages minus one, and
     * right-key paging stops when currentPage reaches it.
     */
    private var totalPage: Int = 0
    /**
     * Page the arrow keys scroll to; reset to 0 whenever a new game list arrives.
     */
    private var currentPage: Int = 0
    /**
     * Selected category; a click on the category it already holds is ignored, so that category is
     * not reloaded.
     */
    private var currentType: ClassicGame? = null
    /**
     * Row index of the selected category, used to return focus to it when moving up from the game
     * pages.
     */
    private var typePosition: Int = 0
    private lateinit var localIndicator: ViewPager2Indicator
    private lateinit var viewModel: AllGameViewModel
    /**
     * Platform list from the view model, not the category list; initView declares a local typeList
     * with the three categories that hides this field. Its isSelect flags record the chosen
     * platform for searches and the popup.
     */
    private var typeList: MutableList<ClassicGame> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created and attached before initView, because initView observes it and
        // starts the first load.
        viewModel = ViewModelProvider(this)[AllGameViewModel::class.java]
        viewModel.attachView(this)
        initView()
    }

    override fun setContentView(): View {
        binding = ActivityAllGameBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun initView() {
        hideFunBar()
        viewEmptyBg(true)
        setBtnTextA(true, getString(R.string.btn_yes))
        setBtnTextB(true, "")

        binding.back.btnBack.text = getString(R.string.all_app_game)
        binding.back.backLayout.setOnClickListener {
           onBackPressed()
        }
        binding.back.backLayout.setNextRightView(binding.etSearch)

        // Fixed categories with ids 0, 1 and 2; id 0 is the start selection and id 2 marks games
        // opened through their platform URLs.
        val typeList = mutableListOf<ClassicGame>()
        typeList.add(ClassicGame(0, getString(R.string.all_cloud_game)))
        typeList.add(ClassicGame(1, getString(R.string.all_handle_game)))
        typeList.add(ClassicGame(2, getString(R.string.other_app_game)))

        currentType = typeList[0]
        val typeAdapter = AllGameTypeAdapter(this, typeList)
        val typeManager = LinearLayoutManager(this)
        typeManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvType.layoutManager = typeManager
        binding.rvType.adapter = typeAdapter
        typeAdapter.addOnItemClickListener(object : AllGameTypeAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, type: ClassicGame) {
                if (currentType?.id == type.id) {
                    return
                }
                typePosition = position
                // Gives the clicked category's view to setDownView on the platform selector and
                // the search field, provided the row has children.
                if (binding.rvType.childCount > 0) {
                    val view = binding.rvType.getChildAt(typePosition)
                    view?.let {
                        binding.platformLayout.setDownView(it)
                        binding.etSearch.setDownView(it)
                    }
                }
                currentType = type
                // Loads with platform 0 and the current search text; getTypeList then fetches this
                // category's platforms, and its observer marks the first as selected.
                loadGame(type.id, 0)
                viewModel.getTypeList(type.id)
            }
        })
        binding.rvType.setLeftView(binding.back.backLayout)
        binding.rvType.setTopView(binding.etSearch)
        binding.rvType.setFocusChangeDirection { direction ->
            // Moving down from the type list focuses the first game page
            if (View.FOCUS_DOWN == direction) {
                if (binding.rvGame.childCount > 0) {
                    val view: View? = binding.rvGame.getChildAt(0)
                    view?.requestFocus()
                }
            }
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // currentType is set before this listener is added, so the !! does not throw here.
                // Every edit reloads the current type with the selected platform, or 0 if none.
                val platformId = this@AllGameActivity.typeList.firstOrNull { it.isSelect }?.id ?: 0
                loadGame(currentType!!.id, platformId, binding.etSearch.text.toString())
            }

        })

        val allGameAdapter = AllGamePageAdapter(this, mutableListOf())
        val infoManager = LinearLayoutManager(this)
        infoManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvGame.layoutManager = infoManager
        binding.rvGame.adapter = allGameAdapter
        // The snap helper stops scrolling on whole pages, so the indicator and the idle focus
        // logic see one page at a time.
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(binding.rvGame)
        // Both dots start as the unchecked icon; updateIndicatorPosition supplies the checked icon
        // for the current page.
        localIndicator = ViewPager2Indicator(
            getDrawable(R.mipmap.icon_indicator_uncheck),
            getDrawable(R.mipmap.icon_indicator_uncheck)
        )
        binding.rvGame.addItemDecoration(localIndicator)
        allGameAdapter.addOnItemClickListener(object : AllGamePageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, childPosition: Int, gameInfo: GameInfo) {
                // The click is logged before branching, so both opening paths are recorded.
                AnalyticsManager.getInstance().logGameElementClick(
                    AnalyticsManager.GameEntranceName.DETAIL.value, gameInfo.name
                )
                if (gameInfo.type == 2) {//other App
                    // A type-2 game with no platforms does nothing; one platform opens its URL at
                    // once, several show a chooser.
                    if (gameInfo.platformList == null || gameInfo.platformList.size == 0) {
                        return
                    }
                    if (gameInfo.platformList.size > 1) {
                        showSelectGamePlatformDialog(gameInfo)
                    } else {
                        startGame(gameInfo.platformList[0].url)
                    }
                } else {
                    gameDetail(gameInfo.id)
                }
            }

            override fun onItemFocusChange(gameInfo: GameInfo, hasFocus: Boolean) {
                if (hasFocus) {
                    // Type 1 shows a download hint on Y and a detail hint on A, type 2 hides Y and
                    // shows the confirm text on A, and any other type shows Y with empty text.
                    // Losing focus hides Y and restores the confirm text.
                    val detail = if (gameInfo.type == 1) {
                        getString(R.string.game_download)
                    } else ""
                    val play = if (gameInfo.type == 1) {
                        getString(R.string.game_look_detail)
                    } else getString(R.string.btn_yes)
                    setBtnTextY(gameInfo.type != 2, detail)
                    setBtnTextA(true, play)
                } else {
                    setBtnTextY(false, "")
                    setBtnTextA(true, getString(R.string.btn_yes))
                }
            }
        })

        binding.rvGame.setFocusChangeDirection { direction ->
            if (View.FOCUS_UP == direction) {
                if (binding.rvType.childCount > 0) {
                    // Focus goes back to the selected category rather than the first one.
                    val view: View? = binding.rvType.getChildAt(typePosition)
                    view?.requestFocus()
                }
            } else if (View.FOCUS_LEFT == direction) {
                if (currentPage > 0) {
                    currentPage--
                    binding.rvGame.smoothScrollToPosition(currentPage)
                }
            } else if (View.FOCUS_RIGHT == direction) {
                // currentPage stays between 0 and totalPage; with 3 pages totalPage is 2, so right
                // works from pages 0 and 1 only.
                if (currentPage < totalPage) {
                    currentPage++
                    binding.rvGame.smoothScrollToPosition(currentPage)
                }
            }
        }

        binding.rvGame.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops, focus moves to the first game of the first fully
                    // visible page, so it follows a snapped swipe.
                    val pageManager = recyclerView.layoutManager as LinearLayoutManager?
                    pageManager?.let {
                        val position = it.findFirstCompletelyVisibleItemPosition()
                        val adapter = recyclerView.adapter as AllGamePageAdapter
                        val pageHolder = adapter.getViewHolder(position)
                        pageHolder?.let { allGamePageViewHolder ->
                            if (allGamePageViewHolder.rvInfo.childCount > 0) {
                                val view: View? = allGamePageViewHolder.rvInfo.getChildAt(0)
                                view?.requestFocus()
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val pageManager = recyclerView.layoutManager as LinearLayoutManager?
                pageManager?.let {
                    // The first visible page may be only partly on screen while scrolling, so the
                    // indicator changes as soon as the next page comes into view.
                    val firstVisibleItemPosition: Int =
                        pageManager.findFirstVisibleItemPosition()
                    updateIndicatorPosition(firstVisibleItemPosition)
                }

            }
        })

        viewModel.game.observe(this) { result ->
            allGameAdapter.refreshAdapterData(appGame(result, 8))
            currentPage = 0
            binding.rvGame.scrollToPosition(0)
        }
        viewModel.type.observe(this) { typeList ->
            this@AllGameActivity.typeList = typeList!!.toMutableList()
            if (this@AllGameActivity.typeList.isNotEmpty()) {
                val gameInfo = this@AllGameActivity.typeList[0]
                gameInfo.isSelect = true
                binding.platformName.text = gameInfo.name
            }
        }

        binding.platformLayout.setOnClickListener {
            showPopup()
        }

        // The first load uses category id 0 and platform 0.
        currentType?.let {
            loadGame(it.id, 0)
            viewModel.getTypeList(it.id)
        }
    }


    /**
     * Splits the list into pages of count items and sets totalPage. With 20 items and count 8,
     * maxCount is 2 and the loop runs i = 0..2, giving [0,8), [8,16) and [16,20), which is 3 pages
     * and totalPage 2. With 16 items the i = 2 slice is [16,16), which is empty and skipped,
     * giving 2 pages. With 5 items the loop runs once for one page.
     */
    private fun appGame(appInfoList: List<GameInfo>?, count: Int): MutableList<MutableList<GameInfo>> {
        val list = mutableListOf<MutableList<GameInfo>>()
        if (appInfoList.isNullOrEmpty()) {
            return list
        }
        val lengthSize = appInfoList.size
        val maxCount = lengthSize / count
        val targetN = ceil(maxCount.toDouble()).toInt()
        for (i in 0..targetN) {
            val start = i * count
            var end = (i + 1) * count
            if (end > lengthSize) {
                end = lengthSize
            }
            val subList = appInfoList.subList(start, end).toMutableList()
            if (subList.isNotEmpty()) {
                list.add(subList)
            }
        }
        totalPage = list.size - 1
        return list
    }

    /**
     * Called on every scroll callback; the indicator receives the checked and unchecked drawables
     * with each position.
     */
    fun updateIndicatorPosition(position: Int) {
        localIndicator.setSelectedPosition(
            position,
            getDrawable(R.mipmap.icon_indicator),
            getDrawable(R.mipmap.icon_indicator_uncheck)
        )
    }

    private fun gameDetail(gameId: Int) {
        startActivity(Intent(this, AppGameDetailActivity::class.java).apply {
            this.putExtra("gameId", gameId)
        })
    }

    /**
     * Keeps the current search text, so a category or platform change still respects what is
     * typed.
     */
    private fun loadGame(type: Int, typeID: Int) {
        loadGame(type, typeID, binding.etSearch.text.toString())
    }

    /**
     * type is the category id and typeID the platform id; 0 is passed when no platform is chosen.
     */
    private fun loadGame(type: Int, typeID: Int, key: String) {
        viewModel.getGameList(type, typeID, key)
    }

    private fun showPopup() {
        val popupBinding = PopupPaltformLayoutBinding.inflate(LayoutInflater.from(this))
        // Measuring with 0 specs, which means unspecified, gives the content's natural width; the
        // height is fixed at 400 pixels.
        popupBinding.root.measure(0, 0)
        val popupWidth = popupBinding.root.measuredWidth
        val popupWindow =
            PopupWindow(popupBinding.root, popupWidth, 400, false)
        // A background is set together with isOutsideTouchable so a touch outside can dismiss the
        // popup.
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true;
        popupWindow.isTouchable = true;
        popupWindow.isClippingEnabled = false
        popupWindow.isFocusable = true
        popupWindow.showAsDropDown(binding.platformName, -70, 0)
        // The adapter is given the platform list field, whose entries hold the selection flags
        // that the search listener reads.
        val adapter = PopupGamePlatformAdapter(this, typeList)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        popupBinding.rvInfo.layoutManager = layoutManager
        popupBinding.rvInfo.adapter = adapter
        adapter.addOnItemClickListener(object : PopupGamePlatformAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, gameInfo: ClassicGame) {
                binding.platformName.text = gameInfo.name
                binding.platformLayout.requestFocus()
                val size = typeList.size
                // Clears only the first selected entry, then flags the picked position; the
                // "change" payload lets the adapter rebind just those rows.
                for (i in 0 until size) {
                    val platform = typeList[i]
                    if (platform.isSelect) {
                        platform.isSelect = false
                        adapter.notifyItemChanged(i, "change")
                        break
                    }
                }
                typeList[position].isSelect = true
                adapter.notifyItemChanged(position, "change")
                // Reloads the current category with the picked platform id and the current search
                // text, then closes the popup.
                currentType?.let {
                    loadGame(it.id, gameInfo.id)
                }
                popupWindow.dismiss()
            }
        })
        val dropDrawable = getDrawable(R.drawable.icon_arrow_drop_down)
        val dropUpDrawable = getDrawable(R.drawable.icon_arrow_drop_up)
        // The arrow points up while the popup is open; the dismiss listener restores the down
        // arrow however the popup closes.
        binding.platformName.setCompoundDrawablesWithIntrinsicBounds(null, null, dropUpDrawable, null);
        popupWindow.setOnDismissListener {
            binding.platformName.setCompoundDrawablesWithIntrinsicBounds(null, null, dropDrawable, null);
        }
    }

    private fun showSelectGamePlatformDialog(gameInfo: GameInfo) {
        // One macroDialog is reused; an open one is dismissed and given new content built from
        // this game's platforms.
        if (macroDialog == null) {
            macroDialog = MacroDialog(this)
        } else {
            macroDialog?.dismiss()
        }
        macroDialog?.let { dialog ->
            val dialogBinding =
                DialogSelectGamePlatformLayoutBinding.inflate(LayoutInflater.from(this))
            dialogBinding.btnCancel.setOnClickListener {
                dialog.dismiss()
            }
            val platformList = gameInfo.platformList
            val adapter = SelectGamePlatformAdapter(this, platformList)
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            dialogBinding.rvInfo.layoutManager = layoutManager
            dialogBinding.rvInfo.adapter = adapter
            adapter.addOnItemClickListener(object : SelectGamePlatformAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, platformBean: PlatformBean) {
                    // The dialog closes before the chosen platform's URL is opened.
                    dialog.dismiss()
                    startGame(platformBean.url)
                }
            })
            dialog.setCancelable(true)
            dialog.setContentView(dialogBinding.root)
            dialog.show()
        }
    }

    fun startGame(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // When no installed app can handle the URL, nothing happens and no error is shown.
        if (intent.resolveActivity(packageManager) == null) {
            return
        } else {
            startActivity(intent)
        }
    }

    companion object {
        @JvmStatic
        fun onTypeListLoaded(activity: AllGameActivity, typeList: List<ClassicGame>?) {
            activity.typeList = typeList!!.toMutableList()
            if (activity.typeList.isNotEmpty()) {
                val gameInfo = activity.typeList[0]
                gameInfo.isSelect = true
                activity.binding.platformName.text = gameInfo.name
            }
        }
    }
}

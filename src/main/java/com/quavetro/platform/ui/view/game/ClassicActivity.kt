/*
 * Shows game categories as tabs over a ViewPager2. onCreate fetches ClassicTypeViewModel, attaches
 * this activity as its view for loading callbacks, then initView observes classicLiveData and asks
 * for the data. Each list that arrives builds the pager adapter. A TabLayoutMediator creates one
 * TextView tab per entry through onTabConfigured. A page-change callback enlarges and bolds the
 * selected tab's text. The mediator is kept so onDestroy can detach it.
 */
package com.quavetro.platform.ui.view.game

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityClassicBinding
import com.quavetro.platform.js.createViewModelProviderWithExtras
import com.quavetro.platform.js.toKotlinClass
import com.quavetro.platform.ui.adapter.ClassicPagerAdapter
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.ClassicGame
import com.quavetro.platform.ui.viewmodel.game.ClassicTypeViewModel
import com.google.android.material.tabs.TabLayoutMediator

class ClassicActivity : BaseActivity(), BaseView {

    private lateinit var binding: ActivityClassicBinding
    private lateinit var viewModel: ClassicTypeViewModel

    private val activeSize = 16
    private val normalSize = 14

    private val activeColor = R.color.white
    private val normalColor = R.color.white_70

    private var mediator: TabLayoutMediator? = null

    private var mIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClassicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setApplyWindowInsets()

        // 按默认key从ViewModelStore中获取ViewModel
        val store = viewModelStore
        val factory = defaultViewModelProviderFactory
        val extras = defaultViewModelCreationExtras
        // Uses the key that ViewModelProvider.get(Class) builds by default,
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus the qualified class name, so any
        // lookup by class in this store gets the same instance.
        val provider = createViewModelProviderWithExtras(extras, "defaultCreationExtras", store, factory, extras)
        val modelClass = toKotlinClass(
            ClassicTypeViewModel::class.java, "modelClass", ClassicTypeViewModel::class.java,
            "modelClass", "modelClass"
        )
        // Kotlin gives no qualifiedName for local or anonymous classes, and the key cannot be
        // built without one.
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        viewModel = provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$className", ClassicTypeViewModel::class.java
        ) as ClassicTypeViewModel
        // Attached before initView because initView starts the request whose loading and error
        // callbacks come back to this view.
        viewModel.attachView(this)

        initView()
    }

    private fun initView() {
        // Starting page comes from the "index" extra, and is 0 when the extra is absent.
        mIndex = intent.getIntExtra("index", 0)

        binding.topLine.btnBack.setOnClickListener(this::onBackClick)
        binding.topLine.tvTitle.text = getString(R.string.game_classic)
        binding.topLine.ivAction.setImageResource(R.mipmap.icon_game_search)
        binding.topLine.ivAction.setOnClickListener(this::onSearchClick)
        // Every emission rebuilds the pager from the new list.
        viewModel.classicLiveData.observe(this, this::initViewPager)
        viewModel.getClassicGame()
    }

    private fun initViewPager(list: List<ClassicGame>) {
        val classicAdapter = ClassicPagerAdapter(this, list)
        binding.viewPager.adapter = classicAdapter
        // 禁止滑动
        binding.viewPager.isUserInputEnabled = false
        // 设置默认选中
        binding.viewPager.setCurrentItem(mIndex, false)

        // 对ViewPager2滑动时动态刷新title字体大小
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val tabCount = binding.tabLayout.tabCount
                for (i in 0 until tabCount) {
                    // A missing tab, or a custom view that is not a TextView, ends the whole loop,
                    // so later tabs keep their current style.
                    val tabAt = binding.tabLayout.getTabAt(i) ?: return
                    val textView = tabAt.customView as TextView? ?: return
                    if (tabAt.position == position) {
                        // 选中大小
                        textView.textSize = activeSize * 1f
                        textView.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        // 正常大小
                        textView.textSize = normalSize * 1f
                        textView.typeface = Typeface.DEFAULT
                    }
                }
            }
        })
        // 将tabLayout和ViewPager绑定起来
        mediator =
            TabLayoutMediator(binding.tabLayout, binding.viewPager, { tab, position ->
                onTabConfigured(list, tab, position)
            }).apply {
                attach()
            }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onSearchClick(view: View) {
        this.startActivity(Intent(this, SearchActivity::class.java))
    }

    private fun onTabConfigured(
        list: List<ClassicGame>,
        tab: TabLayout.Tab,
        position: Int
    ) {
        val textView = TextView(this)
        // ColorStateList takes the first state set that matches, and the empty set matches
        // everything, so it must come last: selected tabs are white, all others white_70.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )
        val colors = intArrayOf(getColor(activeColor), getColor(normalColor))
        val colorStateList = ColorStateList(states, colors)
        // Throws IndexOutOfBoundsException when position is not below list.size.
        textView.text = list[position].name
        textView.textSize = 14.0f
        textView.gravity = Gravity.CENTER
        textView.setTextColor(colorStateList)
        tab.customView = textView
    }

    override fun showLoading() {
        openLoading()
    }

    override fun onError(e: Throwable?, message: String?) {
        closeLoading()
    }

    override fun hideLoading() {
        closeLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The mediator is still null if no list ever arrived; detach unlinks the tab layout from
        // the pager.
        mediator?.detach()
    }

    companion object {
        /**
         * Static entry point that forwards to the private onTabConfigured.
         */
        @JvmStatic
        fun configureTab(activity: ClassicActivity, list: List<ClassicGame>, tab: TabLayout.Tab, position: Int) {
            activity.onTabConfigured(list, tab, position)
        }
    }
}

/*
 * Fills a LinearLayout with one inflated card per community news entry from GameMainActivity's
 * mainData, each showing its text and first avatar image. Focusing a card enlarges it and pushes
 * its image and button texts to the activity, and losing focus shrinks it and restores the default
 * texts. Clicking a card logs an analytics event and opens HtmlViewActivity on the news page for
 * that entry. onResume then moves focus to the first card.
 */
package com.quavetro.platform.landscape.game

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.bumptech.glide.Glide

import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentMainInfoLayoutBinding
import com.quavetro.platform.databinding.ItemMainInfoNewLayoutBinding
import com.quavetro.platform.landscape.adapter.MainInfoAdapter
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.CommunityNews
import com.quavetro.platform.ui.view.user.HtmlViewActivity
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil

class MainInfoFragment : BaseFragment() {
    private lateinit var binding: FragmentMainInfoLayoutBinding

    private var adapter: MainInfoAdapter? = null

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainInfoLayoutBinding.inflate(inflater, container, false)

        initView()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Posted so it runs after the cards from initView are attached; with no news entries
        // childCount is 0 and nothing gets focus.
        binding.gameLayout.post {
            // 让第一个条目获得焦点
            val gameLayout: ViewGroup = binding.gameLayout
            if (gameLayout.childCount > 0) {
                gameLayout.getChildAt(0)?.requestFocus()
            }
        }
    }

    private fun initView() {
        val list = ArrayList<CommunityNews>()
        // Clearing first stops a second initView from stacking duplicate cards; a null mainData or
        // communityList leaves the layout empty.
        binding.gameLayout.removeAllViews()
        val mainData = activity?.let { (it as GameMainActivity).mainData }
        var infoList = mainData?.communityList
        infoList?.let {
            list.addAll(infoList)
        }
        repeat(list.size) {
            val item = additionMenuView(list[it])
            binding.gameLayout.addView(item)
        }
    }

    private fun additionMenuView(data: CommunityNews): View {
        val newBinding =
            ItemMainInfoNewLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        newBinding.tvGameName.text = data.content

        // The image URL is the OSS host joined with the first avatar path, or the host alone when
        // avatar is empty; Glide shows icon_game_loading while loading and icon_game_fail on
        // failure.
        var images = AppUtil.getOssHost()

        var item: String = ""
        if (data.avatar.isNotEmpty()) {
            item = data.avatar[0]
        }
        Glide.with(requireContext())
            .load(String.format("%s%s", images, item))
            .placeholder(R.mipmap.icon_game_loading)
            .error(R.mipmap.icon_game_fail)
            .into(newBinding.ivInfo)

        newBinding.itemLayout.setOnClickListener {
            AnalyticsManager.getInstance()
                .logGameElementClick(AnalyticsManager.GameEntranceName.NEWS.value, data.content)
            val androidConfig = AppUtil.getAndroidConfig()
            val intent = Intent(requireContext(), HtmlViewActivity::class.java)
            // The page is androidConfig.news plus the entry id and pushType=1, e.g. id 42 gives
            // ?id=42&pushType=1; with no config the click only logs the event.
            if (androidConfig != null) {
                intent.putExtra(
                    "html",
                    "${androidConfig.news}?id=${data.id}&pushType=1"
                )
                startActivity(intent)
            }
        }
        // A reported 33 asks the activity to switch to item 2; other values are ignored.
        newBinding.itemLayout.setMineFocusChangeListener { position ->
            if (33 == position) {
                (requireActivity() as GameMainActivity).currentItem(2)
            }
        }
        // This one LayoutParams object is changed and reassigned on each focus change; reassigning
        // it makes the card re-measure at the new size.
        val layoutItem = newBinding.itemLayout.layoutParams as LinearLayout.LayoutParams
        // Sizes are read once per card, dp_160 by dp_90 when unfocused and dp_240 by dp_135 when
        // focused, and toInt truncates them to whole pixels.
        val wSmall = requireContext().resources.getDimension(R.dimen.dp_160).toInt()
        val hSmall = requireContext().resources.getDimension(R.dimen.dp_90).toInt()

        val wBig = requireContext().resources.getDimension(R.dimen.dp_240).toInt()
        val hBig = requireContext().resources.getDimension(R.dimen.dp_135).toInt()

        newBinding.tvMarqueeGameName.visibility = View.GONE
        newBinding.tvGameName.visibility = View.VISIBLE
        // pos is the has-focus flag: gaining focus switches to the large size and to this card's
        // background image, and losing it goes back to the small size.
        newBinding.itemLayout.setOnFocusChangeListener { itemView, pos ->
            if (pos) {
                layoutItem.width = wBig
                layoutItem.height = hBig
                newBinding.itemLayout.layoutParams = layoutItem
                val imagesResOther =
                    String.format(
                        "%s%s",
                        images,
                        item
                    )
                activity?.let {
                    (it as GameMainActivity).setBaseLayout(imagesResOther)
                    //更改按钮文案
                    it.setBtnTextA(true, getString(R.string.info_look_detail))
                    it.setBtnTextB(false, "")
                    newBinding.tvMarqueeGameName.setText(data.content)
                }
            } else {
                layoutItem.width = wSmall
                layoutItem.height = hSmall
                newBinding.itemLayout.layoutParams = layoutItem
                // Losing focus restores button A to btn_yes and passes true with empty text for B,
                // the same defaults MainHostFragment uses for non-PC items.
                activity?.let {
                    (it as GameMainActivity).setBtnTextA(true, getString(R.string.btn_yes))
                    (it as GameMainActivity).setBtnTextB(true, "")
                }
            }
        }

        return newBinding.root
    }



    override fun showLoading() {
        openLoadingLand()
    }

    override fun hideLoading() {
        closeLoading()
    }

    companion object {
        @JvmStatic
        fun onCommunityNewsClick(data: CommunityNews, fragment: MainInfoFragment, view: View) {
            AnalyticsManager.getInstance()
                .logGameElementClick(AnalyticsManager.GameEntranceName.NEWS.value, data.content)
            val androidConfig = AppUtil.getAndroidConfig()
            val intent = Intent(fragment.requireContext(), HtmlViewActivity::class.java)
            if (androidConfig != null) {
                intent.putExtra(
                    "html",
                    "${androidConfig.news}?id=${data.id}&pushType=1"
                )
                fragment.startActivity(intent)
            }
        }

        @JvmStatic
        fun onFocusMove(fragment: MainInfoFragment, position: Int) {
            if (33 == position) {
                (fragment.requireActivity() as GameMainActivity).currentItem(2)
            }
        }
    }
}

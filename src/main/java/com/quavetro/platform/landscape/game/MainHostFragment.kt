/*
 * Shows a horizontal row of hosts from GameMainActivity's mainData, with a PC streaming entry
 * always placed first. Item focus pushes a background image and button texts to the activity, and
 * certain focus moves out of the row make the activity switch items. Clicking the PC entry starts
 * PcActivity. Clicking any other host asks MainHostViewModel for its detail; the observed detail
 * either launches the installed app or opens its download link. The resume flag gates both the
 * click and the delivered detail.
 */
package com.quavetro.platform.landscape.game

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentMainHostLayoutBinding
import com.quavetro.platform.landscape.adapter.MainHostAdapter
import com.quavetro.platform.landscape.viewmodel.MainHostViewModel
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.HostData
import com.quavetro.platform.ui.model.HostDetail
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.Constants
import com.limelight.PcActivity

import java.net.URLEncoder

class MainHostFragment : BaseFragment() {
    private lateinit var binding: FragmentMainHostLayoutBinding

    private var adapter: MainHostAdapter? = null
    private lateinit var viewModel: MainHostViewModel

    /**
     * True only between onResume and onPause; clicks and host details that arrive while it is
     * false are dropped, so a late response cannot launch an app after the screen is left.
     */
    var resume = false

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainHostLayoutBinding.inflate(inflater, container, false)
        viewModel =
            ViewModelProvider(this)[MainHostViewModel::class.java]
        viewModel.attachView(this)

        initView()
        load()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        resume = false
    }

    override fun onResume() {
        super.onResume()
        resume = true
        // Posted so it runs after the RecyclerView lays out its children; before layout,
        // childCount can still be 0. Child 0 is normally the PC entry that load puts first.
        binding.rvInfo.post {
            // 让第一个条目获得焦点
            val rvInfo: ViewGroup = binding.rvInfo
            if (rvInfo.childCount > 0) {
                rvInfo.getChildAt(0)?.requestFocus()
            }
        }
    }

    private fun initView() {
        adapter = MainHostAdapter(requireContext(), arrayListOf<HostData>())
        binding.rvInfo.let { rv ->
            requireContext().let {
                val linearLayoutManager = LinearLayoutManager(it)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                rv.layoutManager = linearLayoutManager
            }
            rv.adapter = adapter
            // A reported 33 switches the activity to item 1 and View.FOCUS_DOWN to item 3; other
            // values change nothing.
            rv.setFocusChangeListener { position ->
                if (33 == position) {
                    (requireActivity() as GameMainActivity).currentItem(1)
                }

                if (View.FOCUS_DOWN == position) {
                    (requireActivity() as GameMainActivity).currentItem(3)
                }
            }
        }

        adapter?.addOnItemClickListener(object : MainHostAdapter.OnItemClickListener {
            // Only a gain of focus changes the background, but the button texts are refreshed on
            // both gain and loss.
            override fun change(index: Int, images: String, focus: Boolean) {
                if (focus) {
                    activity?.let {
                        (it as GameMainActivity).setBaseLayout(images)
                    }
                }

                showBtnText(focus)
            }

            override fun onItemClick(index: Int, data: HostData) {
                if (!resume) return
                AnalyticsManager.getInstance()
                    .logGameElementClick(AnalyticsManager.GameEntranceName.STREAMING.value, data.name)
                // The PC entry opens streaming at once; other hosts wait for their detail through
                // the hostDetail observer below.
                if (Constants.HOST_PC_ID == data.id) {
                    startActivity(Intent(requireContext(), PcActivity::class.java))
                } else {
                    viewModel.getHostDetail(data.id)
                }
            }

            override fun changeImg(img: Int, focus: Boolean) {
                activity?.let {
                    (it as GameMainActivity).setBaseLayout(img)
                    showBtnText(focus)
                }
            }

        })
        viewModel.hostDetail.observe(viewLifecycleOwner) {
            if (!resume) {
                return@observe
            }
            // A null detail from the view model throws NullPointerException here.
            openHostApp(it!!)
        }
    }

    private fun load() {
        val list = ArrayList<HostData>()
        val mainData = activity?.let {
            (it as GameMainActivity).mainData
        }

        var hostList = mainData?.hostList
        hostList?.let {
            list.addAll(hostList)
        }

        // The PC entry is inserted at index 0, so the list has at least one item even when
        // mainData or hostList is null.
        list.add(0, HostData(Constants.HOST_PC_ID, getString(R.string.host_pc), R.mipmap.pic_host_pc))
        adapter?.refreshAdapterData(list)
    }

    private fun openHostApp(hostData: HostDetail) {
        val packageName = hostData.packageName
        if (TextUtils.isEmpty(packageName)) return
        val isFind = AppUtil.checkPackInfo(requireActivity(), packageName)
        // When the package is not installed, a null androidUrl ends the call; otherwise the URL is
        // opened with ACTION_VIEW.
        if (!isFind) {
            var uriData = hostData.androidUrl ?: return
            uriData = if (uriData.contains("play.google.com")) {
                val googleUrl = URLEncoder.encode(uriData, "UTF-8")
                "https://www.google.com/url?q=$googleUrl"
            } else {
                uriData
            }
            val uri: Uri =
                Uri.parse(uriData)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Returning when no activity can handle the URI keeps startActivity from throwing
            // ActivityNotFoundException.
            if (intent.resolveActivity(requireActivity().packageManager) == null) {
                return
            }
            startActivity(intent)
        } else {
            //通过包名获取已安装应用的启动 Intent
            val packageInfo =
                requireContext().packageManager.getLaunchIntentForPackage(hostData.packageName)
            if (packageInfo != null) {
                // Assigning flags replaces any existing flags with FLAG_ACTIVITY_NEW_TASK alone; a
                // null launch intent does nothing.
                packageInfo.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                requireContext().startActivity(packageInfo)
            }
        }
    }

    /**
     * True sets button A to confirm_moonlight and passes false for B; false sets A to btn_yes and
     * passes true for B.
     */
    private fun showBtnText(isHostPc: Boolean) {
        if (isHostPc) {
            (requireActivity() as GameMainActivity)
                .setBtnTextA(true, getString(R.string.confirm_moonlight))
            (requireActivity() as GameMainActivity).setBtnTextB(false, "")
        } else {
            (requireActivity() as GameMainActivity)
                .setBtnTextA(true, getString(R.string.btn_yes))
            (requireActivity() as GameMainActivity).setBtnTextB(true, "")
        }
    }


    override fun showLoading() {
        openLoadingLand()
    }

    override fun hideLoading() {
        closeLoading()
    }

    companion object {
        @JvmStatic
        fun onFocusMove(fragment: MainHostFragment, position: Int) {
            if (33 == position) {
                (fragment.requireActivity() as GameMainActivity).currentItem(1)
            }

            if (View.FOCUS_DOWN == position) {
                (fragment.requireActivity() as GameMainActivity).currentItem(3)
            }
        }

        @JvmStatic
        fun onHostDetailLoaded(fragment: MainHostFragment, detail: HostDetail?) {
            if (!fragment.resume) {
                return
            }
            fragment.openHostApp(detail!!)
        }
    }
}

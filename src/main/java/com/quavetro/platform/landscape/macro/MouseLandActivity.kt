/*
 * Shows the mouse button layout and returns the chosen button to the caller as an activity result.
 * On creation every TextView anywhere under mouseLayout becomes clickable with this activity as
 * listener. A click looks the view's tag up in MouseManager, and a match finishes with RESULT_OK
 * carrying type 1, the incoming position and the button's key.
 */
package com.quavetro.platform.landscape.macro

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityMouseLandBinding
import com.quavetro.platform.manager.MouseManager
import com.quavetro.platform.ui.base.BaseLandActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.Mouse

class MouseLandActivity : BaseLandActivity(), BaseView, View.OnClickListener {
    private lateinit var binding: ActivityMouseLandBinding

    private var position: Int = 0
    private val mouseHash: ArrayMap<TextView, Mouse> = ArrayMap()
    private var selectMouse: Mouse? = null

    override fun setContentView(): View {
        binding = ActivityMouseLandBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        associationBluetooth()
        initView()

    }


    private fun initView() {
        hideFunBar()
        viewEmptyBg(true)
        showBtnBack(true, getString(R.string.mapper_mouse))
        setBtnTextA(true, getString(R.string.btn_yes))
        setBtnTextB(true, getString(R.string.back))
        intent?.let {
            // Defaults to 0 if the caller sent none; it is echoed back unchanged so the caller
            // knows which slot the result belongs to.
            position = it.getIntExtra("position", 0)
        }
        val mutableList = getTextViews(binding.mouseLayout)
        mutableList.forEach {
            it.setOnClickListener(this)
        }

    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onError(throwable: Throwable?, interfaceName: String?) {

    }

    private fun updateTextView() {
        mouseHash.forEach {
            it.key?.let { textView ->
                textView.setBackgroundResource(R.drawable.pressed_button_style_7)
                textView.setTextColor(getColor(R.color.white_30))
            }

        }

        mouseHash.clear()
    }

    /**
     * Walks the tree depth first, so views come back in layout order; nested ViewGroups are
     * searched recursively and a TextView at any level is included.
     */
    fun getTextViews(root: ViewGroup): ArrayList<TextView> {
        val list: ArrayList<TextView> = ArrayList()
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            if (child is TextView) {
                list.add(child)
            }
            if (child is ViewGroup) {
                list.addAll(getTextViews(child))
            }
        }
        return list
    }

    override fun onClick(v: View) {
        if (v is TextView) {
            // Views without a tag are ignored; the tag's string form is the key name passed to
            // MouseManager, and if no Mouse matches, the screen stays open.
            val keyName = v.tag
            keyName?.let {
                println("keyName" + keyName.toString())
                selectMouse = MouseManager.getMouse(keyName.toString())
                selectMouse?.let {

                    val intent = Intent().apply {
                        putExtra("type", 1)
                        putExtra("position", position)
                        putExtra("keyCode", it.key)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }

        }
    }

}

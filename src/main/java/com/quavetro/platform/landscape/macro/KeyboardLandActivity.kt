/*
 * Shows a keyboard layout in which every ImageView found anywhere under buttonLayout acts as a
 * key. Clicking a key looks up a Keyboard by the view's tag through KeyboardManager, switches that
 * view to the key's selected image, and finishes with RESULT_OK carrying type 0x02, the caller's
 * position and the key's code. imageKeyboard records which views were switched to selected images,
 * so that updateImageView can restore their default images and then empty the record.
 */
package com.quavetro.platform.landscape.macro

import android.content.Intent
import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityKeyboardLandBinding
import com.quavetro.platform.manager.KeyboardManager
import com.quavetro.platform.ui.base.BaseLandActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.Keyboard

class KeyboardLandActivity : BaseLandActivity(), BaseView, View.OnClickListener {

    /**
     * Read from the launching intent, defaulting to 0, and echoed back so the caller knows which
     * slot the key belongs to.
     */
    private var position: Int = 0
    /**
     * Maps each view changed to its selected image to the Keyboard it stands for, so that its
     * default image can be restored later.
     */
    private val imageKeyboard = ArrayMap<ImageView, Keyboard>()
    private var checkedBoard: Keyboard? = null

    private lateinit var binding: ActivityKeyboardLandBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        associationBluetooth()
        initView()
    }

    override fun setContentView() : View {
        binding = ActivityKeyboardLandBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun initView() {
        hideFunBar()
        viewEmptyBg(true)
        showBtnBack(true, getString(R.string.mapper_keyboard))
        setBtnTextA(true, getString(R.string.btn_yes))
        setBtnTextB(true, getString(R.string.back))
        val intent = intent
        if (intent != null) {
            position = intent.getIntExtra("position", 0)
        }
        val buttonLayout = binding.buttonLayout
        // Nested layouts are searched as well, so keys grouped in rows still receive this activity
        // as their click listener.
        val imageViews = getImageViews(buttonLayout)
        val iterator: Iterator<ImageView> = imageViews.iterator()
        while (iterator.hasNext()) {
            val imageView = iterator.next()
            imageView.setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        // A view without a tag, or with a tag that KeyboardManager does not recognise, does
        // nothing and the activity stays open.
        if (v is ImageView) {
            val tag = v.getTag()
            if (tag == null) {
                return
            }
            val keyboard = KeyboardManager.getKeyboard(tag.toString())
            // Assigned before the null check, so an unrecognised tag also clears any earlier
            // selection.
            checkedBoard = keyboard
            if (keyboard == null) {
                return
            }
            imageKeyboard[v] = keyboard
            v.setImageResource(checkedBoard!!.getSelectImage())
            val intent = Intent()
            intent.putExtra("type", 0x02)
            intent.putExtra("position", position)
            intent.putExtra("keyCode", checkedBoard!!.getKey())
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun getImageViews(viewGroup: ViewGroup): ArrayList<ImageView> {
        val imageViews = ArrayList<ImageView>()
        val childCount = viewGroup.childCount
        // Depth-first in child order; for a layout holding two rows of three ImageViews, the list
        // holds the first row's three views and then the second row's three.
        for (i in 0..<childCount) {
            val view = viewGroup.getChildAt(i)
            if (view is ImageView) {
                imageViews.add(view)
            }
            if (view is ViewGroup) {
                imageViews.addAll(getImageViews(view))
            }
        }
        return imageViews
    }

    private fun updateImageView() {
        // Every recorded view goes back to its Keyboard's default image.
        for (entry in imageKeyboard.entries) {
            val imageView = entry.key
            val keyboard = entry.value
            if (imageView != null) {
                imageView.setImageResource(keyboard.getDefaultImage())
            }
        }
        // Emptied afterwards so that a later call does not reset the same views again.
        imageKeyboard.clear()
    }

    override fun onError(throwable: Throwable?, interfaceName: String?) { }

    override fun showLoading() { }

    override fun hideLoading() { }
}

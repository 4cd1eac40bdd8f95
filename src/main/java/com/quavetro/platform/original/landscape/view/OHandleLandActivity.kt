/*
 * Lets the user pick one controller button from the key codes carried in the launching Intent,
 * then returns that choice to the caller. initView reads a MacroMapperEvent under
 * "macroMapperEvent" and a list position under "position". It turns the event's settingValues into
 * ButtonSupport items through initButtonKeys and shows them in a six-column grid. Tapping an item
 * sets a RESULT_OK result holding type 0, the saved position and the item's keyCode, then finishes
 * the activity. onHandleItemClick in the companion performs the same result step for a given
 * adapter and position.
 */
package com.quavetro.platform.original.landscape.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityHandleLandBinding
import com.quavetro.platform.manager.LatestManager
import com.quavetro.platform.original.landscape.adapter.ItemOHandleLandAdapter
import com.quavetro.platform.ui.base.BaseLandActivity
import com.quavetro.platform.ui.model.ButtonSupport
import com.quavetro.platform.ui.model.MacroMapperEvent
import com.quavetro.platform.view.GridSpaceItemDecoration

class OHandleLandActivity : BaseLandActivity() {
    private lateinit var binding: ActivityHandleLandBinding
    private var buttonSupport: ButtonSupport? = null
    /**
     * This holds the position received from the caller, which defaults to 0 when the extra is
     * absent, and it is sent back unchanged in the result Intent.
     */
    private var currentPosition: Int = 0

    override fun setContentView(): View {
        // Inflates the layout and keeps the binding that initView later uses to set up
        // recyclerHandle.
        binding = ActivityHandleLandBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The list keeps the input order and drops any code for which LatestManager.getSupportButton
     * returns null; for example, codes [a, b, c] with b unsupported give a two-item list [a, c].
     */
    private fun initButtonKeys(keyCodes: IntArray): MutableList<ButtonSupport> {
        val buttonKeys = mutableListOf<ButtonSupport>()
        keyCodes.forEach { keyCode ->
            val supportButton = LatestManager.getSupportButton(keyCode)
            supportButton?.let { buttonKeys.add(it) }
        }
        return buttonKeys
    }

    private fun initView() {
        hideFunBar()
        viewEmptyBg(true)
        showBtnBack(true, getString(R.string.mapper_handle))
        setBtnTextA(true, getString(R.string.btn_yes))
        setBtnTextB(true, getString(R.string.back))
        intent?.let {
            val macroMapperEvent = it.getParcelableExtra<MacroMapperEvent?>("macroMapperEvent")
            currentPosition = it.getIntExtra("position", 0)
            macroMapperEvent?.let { mapperEvent ->
                val settingValues = mapperEvent.settingValues
                // If the event is missing or settingValues is null or empty, no layout manager or
                // adapter is attached, so the grid stays empty and no result is ever set.
                if (settingValues != null && settingValues.isNotEmpty()) {
                    val buttonKeys = initButtonKeys(settingValues)
                    // The column count 6 is passed to both the layout manager and the spacing
                    // decoration.
                    val gridLayoutManager = GridLayoutManager(this, 6)
                    binding.recyclerHandle.layoutManager = gridLayoutManager
                    binding.recyclerHandle.isNestedScrollingEnabled = true
                    val space = 10
                    val gridSpaceItemDecoration = GridSpaceItemDecoration(6, space, false)
                    gridSpaceItemDecoration.setEndFromSize(0)
                    binding.recyclerHandle.addItemDecoration(gridSpaceItemDecoration)
                    val itemHandleLandAdapter = ItemOHandleLandAdapter(this, buttonKeys)
                    binding.recyclerHandle.adapter = itemHandleLandAdapter

                    // Return the chosen key code to the caller
                    itemHandleLandAdapter.addOnItemClickListener { position ->
                        buttonSupport = itemHandleLandAdapter.dataList[position] as ButtonSupport?
                        buttonSupport?.let { support ->
                            val resultIntent = Intent()
                            // The result carries type 0, the caller's original position and the
                            // chosen keyCode, and setResult is called before finish so the caller
                            // receives it.
                            resultIntent.putExtra("type", 0)
                            resultIntent.putExtra("position", currentPosition)
                            resultIntent.putExtra("keyCode", support.keyCode)
                            setResult(Activity.RESULT_OK, resultIntent)
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        associationBluetooth()
        initView()
    }

    companion object {
        @JvmStatic
        fun onHandleItemClick(activity: OHandleLandActivity, itemHandleLandAdapter: ItemOHandleLandAdapter, position: Int) {
            // This stores the selection on the activity just as the listener in initView does, so
            // buttonSupport always holds the last tapped item that produced a result.
            activity.buttonSupport = itemHandleLandAdapter.dataList[position] as ButtonSupport?
            activity.buttonSupport?.let { support ->
                val resultIntent = Intent()
                resultIntent.putExtra("type", 0)
                resultIntent.putExtra("position", activity.currentPosition)
                resultIntent.putExtra("keyCode", support.keyCode)
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
        }
    }
}

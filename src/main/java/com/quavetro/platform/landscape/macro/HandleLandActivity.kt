/*
 * Shows a six-column grid built from the native keys in the connected hardware's key mapping and
 * returns the chosen key to the caller. The caller supplies a "position" extra. Clicking an item
 * finishes with RESULT_OK carrying type 0x00, that same position, and a keyCode converted from the
 * item's value by AdaptableManager.hexTextInteger. If the intent, hardware info or key mapping is
 * missing, the grid is never set up and only the title and buttons appear.
 */
package com.quavetro.platform.landscape.macro

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityHandleLandBinding
import com.quavetro.platform.landscape.adapter.ItemHandleLandAdapter
import com.quavetro.platform.manager.AdaptableManager
import com.quavetro.platform.manager.LatestManager
import com.quavetro.platform.ui.base.BaseLandActivity
import com.quavetro.platform.ui.model.Adaptable
import com.quavetro.platform.ui.model.ButtonSupport
import com.quavetro.platform.view.GridSpaceItemDecoration

class HandleLandActivity : BaseLandActivity() {

    /**
     * Echoed back in the result so the caller can match the chosen key to the slot it asked about.
     */
    private var currentPosition: Int = 0
    private var adaptable: Adaptable? = null

    private lateinit var binding: ActivityHandleLandBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        associationBluetooth()
        initView()
    }

    override fun setContentView() : View {
        binding = ActivityHandleLandBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun initView() {
        hideFunBar()
        viewEmptyBg(true)
        showBtnBack(true, getString(R.string.mapper_handle))
        setBtnTextA(true, getString(R.string.btn_yes))
        setBtnTextB(true, getString(R.string.back))
        val intent = intent
        if (intent == null) {
            return
        }
        // Defaults to 0 when the caller passed no "position" extra.
        currentPosition = intent.getIntExtra("position", 0)
        val hardwareInfo = GMacroApplication.instance.getHardwareInfo()
        // Each early return below leaves the RecyclerView without an adapter, so no result can be
        // produced and the user can only leave by going back.
        if (hardwareInfo == null) {
            return
        }
        val keyMapping = hardwareInfo.getKeyMapping()
        if (keyMapping == null) {
            return
        }
        val nativeKey = keyMapping.getNativeKey()
        // Six spans, so for example twelve native keys fill two full rows.
        val gridLayoutManager = GridLayoutManager(this, 6)
        binding.recyclerHandle.setLayoutManager(gridLayoutManager)
        binding.recyclerHandle.setNestedScrollingEnabled(true)
        val gridSpaceItemDecoration = GridSpaceItemDecoration(6, 10, false)
        gridSpaceItemDecoration.setEndFromSize(0)
        binding.recyclerHandle.addItemDecoration(gridSpaceItemDecoration)
        val itemAdapter = ItemHandleLandAdapter(this, nativeKey)
        binding.recyclerHandle.setAdapter(itemAdapter)
        itemAdapter.addOnItemClickListener { position ->
            val data = itemAdapter.getDataList().get(position)
            // The nullable cast makes a null list entry end the click quietly, while a non-null
            // entry that is not an Adaptable throws ClassCastException.
            adaptable = data as Adaptable?
            if (adaptable == null) {
                return@addOnItemClickListener
            }
            val resultIntent = Intent()
            // Type 0x00 tags the result as a key from this grid; KeyboardLandActivity returns 0x02
            // for the same extras.
            resultIntent.putExtra("type", 0x00)
            resultIntent.putExtra("position", currentPosition)
            resultIntent.putExtra("keyCode", AdaptableManager.hexTextInteger(adaptable!!.getValue()))
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Keeps the order of ids and skips any id for which LatestManager returns no button, so an
     * empty array, or one with no known ids, gives an empty list.
     */
    private fun initButtonKeys(ids: IntArray): List<ButtonSupport> {
        val buttonList: MutableList<ButtonSupport> = ArrayList<ButtonSupport>()
        for (id in ids) {
            val button = LatestManager.getSupportButton(id)
            if (button != null) {
                buttonList.add(button)
            }
        }
        return buttonList
    }

    companion object {
        /**
         * Static form of the item click handler that works on an explicitly passed activity and
         * adapter, with the same result extras and finish.
         */
        @JvmStatic
        fun onHandleItemClick(activity: HandleLandActivity, itemAdapter: ItemHandleLandAdapter, position: Int) {
            val data = itemAdapter.getDataList().get(position)
            activity.adaptable = data as Adaptable?
            if (activity.adaptable == null) {
                return
            }
            val resultIntent = Intent()
            resultIntent.putExtra("type", 0x00)
            resultIntent.putExtra("position", activity.currentPosition)
            resultIntent.putExtra("keyCode", AdaptableManager.hexTextInteger(activity.adaptable!!.getValue()))
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }
    }
}

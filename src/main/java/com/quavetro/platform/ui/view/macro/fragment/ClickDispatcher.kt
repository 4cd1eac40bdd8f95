/*
 * Routes a view click to one of several handlers, chosen by an integer id fixed at construction,
 * after casting the stored target and extra objects to the types that branch expects. Ids 0 to 6
 * forward to handler functions on fragments, an activity and a view, passing the clicked view
 * along. Ids 7 and 8 act directly on a list adapter and a permission dialog, and any other id is
 * handled as a banner item click. The id must match the runtime types of target and extra, because
 * a wrong pairing throws ClassCastException only when the click happens.
 */
package com.quavetro.platform.ui.view.macro.fragment

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavetro.platform.databinding.DialogCycleTimeLayoutBinding
import com.quavetro.platform.databinding.DialogGenderLayoutBinding
import com.quavetro.platform.databinding.DialogModifyLayoutBinding
import com.quavetro.platform.ui.adapter.ItemAppAdapter
import com.quavetro.platform.ui.model.MacroConfig
import com.quavetro.platform.ui.model.MacroLightPositionAndData
import com.quavetro.platform.ui.view.mapper.fragment.MapperNativeFragment
import com.quavetro.platform.ui.view.user.PersonalActivity
import com.quavetro.platform.view.RecordView
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnBannerListener

/**
 * Both payload objects are held as Any and cast again on every click, so this one listener class
 * serves every branch.
 */
class ClickDispatcher(val id: Int, val target: Any, val extra: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when(id ) {
            0 -> {
                // These bare casts narrow target and extra by smart cast for the call below, and
                // they throw if the wrong object was supplied.
                target as ConfigNativeFragment
                extra as MacroConfig
                ConfigNativeFragment.confirmDeleteConfig(target, extra, v)
            }

            1 -> {
                target as SelectLampPositionFragment
                // The element type of this list cast is unchecked, so a list holding other
                // elements is not caught here.
                extra as List<MacroLightPositionAndData>
                SelectLampPositionFragment.onSelectAllClick(target, extra, v)
            }

            2 -> {
                target as SeniorMacroFragment
                extra as DialogCycleTimeLayoutBinding
                SeniorMacroFragment.onCycleTimeConfirm(target, extra, v)
            }

            3 -> {
                target as MapperNativeFragment
                extra as ItemAppAdapter
                MapperNativeFragment.onBindGameConfirm(target, extra, v)
            }

            4 -> {
                target as PersonalActivity
                extra as DialogModifyLayoutBinding
                PersonalActivity.onModifyNickConfirm(target, extra, v)
            }

            5 -> {
                target as PersonalActivity
                extra as DialogGenderLayoutBinding
                PersonalActivity.onGenderConfirm(target, extra, v)
            }

            6 -> {
                target as RecordView
                extra as Context
                RecordView.onRecordClick(target, extra, v)
            }

            7 -> {
                val adapter = target as com.lxj.easyadapter.MultiItemTypeAdapter
                val holder = extra as com.lxj.easyadapter.ViewHolder
                // If adapter.mOnItemClickListener is null the click is ignored.
                if (adapter.mOnItemClickListener != null) {
                    // Item position without the header views
                    val position = holder.adapterPosition - adapter.mHeaderViews.size()
                    // With two header views and an adapter position of 5, the listener receives 3.
                    adapter.mOnItemClickListener!!.onItemClick(position)
                }
            }

            8 -> {
                val dialog = target as Dialog
                val chainTask = extra as com.permissionx.guolindev.request.ChainTask
                dialog.dismiss()
                chainTask.finish()
            }

            else -> {
                // Ids outside 0 to 8 land here. The listener field is read by reflection on every
                // click. A null listener reports nothing, and the position tag is cast to Int,
                // which throws if the item view carries no such tag.
                target as BannerAdapter<*, *>
                extra as RecyclerView.ViewHolder
                // The banner library's own item click, reporting the bound data and real position;
                // its listener field is private to the library.
                val listener = BannerAdapter::class.java.getDeclaredField("mOnBannerListener")
                    .apply { isAccessible = true }.get(target) as OnBannerListener<Any?>?
                listener?.OnBannerClick(extra.itemView.getTag(com.youth.banner.R.id.banner_data_key),
                    extra.itemView.getTag(com.youth.banner.R.id.banner_pos_key) as Int)
            }
        }
    }
}

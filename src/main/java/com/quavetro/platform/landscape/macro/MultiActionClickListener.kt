/*
 * Routes one click, by the kind fixed at construction, to one of four direction-image handlers or
 * to a permission retry. The owner, binding, image and extras fields are untyped and are cast
 * inside the chosen branch. A caller must therefore pair kind with matching objects, or the click
 * throws ClassCastException. Kinds 0 to 3 pass a fragment, a dialog binding, the slot image, the
 * pool array and the clicked view to a static handler on that fragment type. Every other kind
 * dismisses a rationale dialog and hands the stored list back to its ChainTask.
 */
package com.quavetro.platform.landscape.macro

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import com.quavetro.platform.databinding.DialogDirectionLandLayoutBinding
import com.quavetro.platform.databinding.DialogDirectionLayoutBinding
import com.quavetro.platform.original.landscape.view.OSeniorMacroLandFragment
import com.quavetro.platform.original.portrait.view.OSeniorMacroFragment
import com.quavetro.platform.ui.view.macro.fragment.SeniorMacroFragment
import com.permissionx.guolindev.request.ChainTask

// Click listener shared by several screens; kind selects the action
class MultiActionClickListener(
    val owner: View.OnCreateContextMenuListener,
    val binding: Any,
    val image: Any,
    val extras: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Kinds 0 and 1 need the landscape dialog binding, and 2 and 3 the portrait one; 0 and 3
        // call onDirectionImageClick, while 1 and 2 call selectDirectionImage.
        when (kind) {
            0 -> {
                val dialogBinding = binding as DialogDirectionLandLayoutBinding
                val frag = owner as SeniorMacroLandFragment
                val slot = image as ImageView
                val pool = extras as Array<Any>
                SeniorMacroLandFragment.onDirectionImageClick(frag, dialogBinding, slot, pool, view)
            }

            1 -> {
                val dialogBinding = binding as DialogDirectionLandLayoutBinding
                val frag = owner as OSeniorMacroLandFragment
                val slot = image as ImageView
                val pool = extras as Array<Any>
                OSeniorMacroLandFragment.selectDirectionImage(frag, dialogBinding, slot, pool, view)
            }

            2 -> {
                val dialogBinding = binding as DialogDirectionLayoutBinding
                val frag = owner as OSeniorMacroFragment
                val slot = image as ImageView
                val pool = extras as Array<Any>
                OSeniorMacroFragment.selectDirectionImage(frag, dialogBinding, slot, pool, view)
            }

            3 -> {
                val dialogBinding = binding as DialogDirectionLayoutBinding
                val frag = owner as SeniorMacroFragment
                val slot = image as ImageView
                val pool = extras as Array<Any>
                SeniorMacroFragment.onDirectionImageClick(frag, dialogBinding, slot, pool, view)
            }

            else -> {
                // Any kind outside 0 to 3 lands here, so owner must then be a RationaleDialog and
                // binding a ChainTask.
                val dialog: Dialog = owner as com.permissionx.guolindev.dialog.RationaleDialog
                val task = binding as ChainTask
                // The cast cannot check element types, so a list of other elements passes here and
                // fails only where its items are read.
                val deferred = image as List<String>

                // The dialog is dismissed before task.requestAgain receives the list.
                dialog.dismiss()
                task.requestAgain(deferred)
            }
        }
    }
}

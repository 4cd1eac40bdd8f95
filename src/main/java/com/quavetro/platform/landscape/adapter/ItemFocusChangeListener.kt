/*
 * Bundles the values one list item's focus handling needs into a View.OnFocusChangeListener, and
 * forwards each focus gain or loss, with the view and its new state, to the static
 * MainInfoAdapter.onItemFocusChange.
 */
package com.quavetro.platform.landscape.adapter

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.quavetro.platform.ui.model.CommunityNews

import kotlin.jvm.internal.Ref

/**
 * All fields are read-only and fixed at construction, but titleRef is a mutable holder, so its
 * content can change after this listener is built.
 */
class ItemFocusChangeListener(
    val holder: RecyclerView.ViewHolder,
    val layoutParams: LinearLayout.LayoutParams,
    val position: Int,
    val viewType: Int,
    val mainInfoAdapter: MainInfoAdapter,
    val count: Int,
    val title: String,
    val titleRef: Ref.ObjectRef<String?>,
    val news: CommunityNews,
    val index: Int,
    val flags: Int
) :
    View.OnFocusChangeListener {
    // Hands the focus change on to the adapter's item focus handler
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        MainInfoAdapter.onItemFocusChange(
            holder,
            layoutParams,
            position,
            viewType,
            mainInfoAdapter,
            count,
            title,
            titleRef,
            news,
            index,
            flags,
            view,
            hasFocus
        )
    }
}

/*
 * Draws a row of page-indicator dots across the bottom of a RecyclerView and fills in the dot for
 * the page that a PagerSnapHelper has snapped to. The owner has to call onAttachedToRecyclerView,
 * which attaches the snap helper and a scroll listener. Each time scrolling stops, the listener
 * stores the snapped view's adapter position and invalidates the decorations, so onDrawOver
 * redraws the dots. If that call is never made, currentPosition stays 0.
 */
package com.quavetro.platform.landscape.view

import android.graphics.Canvas
import android.graphics.Paint

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

class PagerIndicatorDecoration(
    private val indicatorHeight: Int,
    private val radius: Int,
    private val padding: Int,
    private val selectedColor: Int,
    private val unselectedColor: Int
) : RecyclerView.ItemDecoration() {

    private val snapHelper = PagerSnapHelper()
    /**
     * Starts at 0, so the first dot is selected until the first scroll settles.
     */
    private var currentPosition: Int = 0

    private fun updateCurrentPosition(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        currentPosition = layoutManager.getPosition(snapView)
        // Forces onDrawOver to run again so the highlight moves to the new page.
        recyclerView.invalidateItemDecorations()
    }

    fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateCurrentPosition(recyclerView)
                }
            }
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val adapter = parent.adapter ?: return
        val itemCount = adapter.itemCount
        // A single page or an empty adapter gets no dots.
        if (itemCount <= 1) return

        // Width of all the dots plus the gaps between them. For example, with radius 4, padding 8
        // and 3 items, this is 24 + 16 = 40.
        val totalWidth = (radius * 2 * itemCount) + (padding * (itemCount - 1))
        // Centres the row. For example, if the parent is 200 wide, startX is 80 and the dot
        // centres are at 84, 100 and 116.
        val startX = (parent.width - totalWidth) / 2f
        // Vertical centre of the dots, so they sit inside the bottom band of height
        // indicatorHeight.
        val startY = parent.height - indicatorHeight + radius

        for (i in 0 until itemCount) {
            val centerX = startX + radius + (radius * 2 + padding) * i
            val paint = Paint().apply {
                color = if (i == currentPosition) selectedColor else unselectedColor
                isAntiAlias = true
            }
            c.drawCircle(centerX, startY.toFloat(), radius.toFloat(), paint)
        }
    }
}

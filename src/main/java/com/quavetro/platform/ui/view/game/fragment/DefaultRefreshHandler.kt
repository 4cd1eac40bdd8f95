package com.quavetro.platform.ui.view.game.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Pull-to-refresh listener that hands the refresh to the fragment's own handler.
 */
class DefaultRefreshHandler(private val handler: (RefreshLayout) -> Unit) : OnRefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        handler(refreshLayout)
    }
}

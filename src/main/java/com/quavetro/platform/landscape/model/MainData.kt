/*
 * Plain mutable holder for game, app-game, host and community-news lists, where null means a list
 * was never set, as distinct from an empty one.
 */
package com.quavetro.platform.landscape.model

import com.quavetro.platform.ui.model.CommunityNews
import com.quavetro.platform.ui.model.GameInfo
import com.quavetro.platform.ui.model.HostData

/**
 * All four lists start as null.
 */
class MainData {
    var gameInfoList: List<GameInfo>? = null
    var appGameList: List<GameInfo>? = null
    var hostList: List<HostData>? = null
    var communityList: List<CommunityNews>? = null
}

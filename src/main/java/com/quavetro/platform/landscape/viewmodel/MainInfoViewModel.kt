/*
 * Ties a view model with no state or methods to MainInfoFragment.
 */
package com.quavetro.platform.landscape.viewmodel

import com.quavetro.platform.landscape.game.MainInfoFragment
import com.quavetro.platform.ui.base.BaseViewModel

class MainInfoViewModel : BaseViewModel<MainInfoFragment>() {



}

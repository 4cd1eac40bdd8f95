/*
 * An empty view model that only binds SeniorRockerFragment as its view type through BaseViewModel.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.view.macro.fragment.SeniorRockerFragment;

public class SeniorRockerViewModel extends BaseViewModel<SeniorRockerFragment> {
}

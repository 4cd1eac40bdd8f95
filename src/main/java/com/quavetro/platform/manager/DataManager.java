/*
 * Supplies the trigger-curve options, ids 1 to 3 with labels read from string resources, for
 * selection lists.
 */
package com.quavetro.platform.manager;

import android.content.Context;

import com.quavetro.platform.R;
import com.quavetro.platform.landscape.model.GeneralBean;

import java.util.ArrayList;
import java.util.List;

public class DataManager {

  /**
   * Labels are resolved through context on each call, so they follow its current locale.
   */
  public static List<GeneralBean> triggerCurve(Context context) {
    List<GeneralBean> triggerCurveList = new ArrayList<>();
    triggerCurveList.add(new GeneralBean(1, context.getString(R.string.trigger_default)));
    triggerCurveList.add(new GeneralBean(2, context.getString(R.string.trigger_fast)));
    triggerCurveList.add(new GeneralBean(3, context.getString(R.string.trigger_slow)));
    return triggerCurveList;
  }

}

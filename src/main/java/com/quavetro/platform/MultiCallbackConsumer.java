/*
 * Sends RxJava callbacks from several classes to static handlers chosen by the type fixed at
 * construction. The same consumer serves error callbacks and, for some types, success callbacks,
 * so each branch casts the value to what its handler expects.
 */
package com.quavetro.platform;

import com.quavetro.platform.ui.adapter.ItemMRecommendAdapter;
import com.quavetro.platform.ui.adapter.ItemSRecommendAdapter;
import com.quavetro.rtc.model.DataBean;
import com.quavetro.rtc.rtc.RtcManager;

import io.reactivex.functions.Consumer;

// Routes callbacks of several classes to their static handlers by type
public final class MultiCallbackConsumer implements Consumer {
   public final int type;

   public MultiCallbackConsumer(int type) {
      this.type = type;
   }

   @Override
   public final void accept(Object value) throws Exception {
      switch (type) {
         case 0:
            GMacroApplication.onRobotTimeFailure((Throwable)value);
            return;
         case 1:
            GMacroApplication.onDefaultConfigFailure((Throwable)value);
            return;
         case 2:
            ItemMRecommendAdapter.onDownloadError((Throwable)value);
            return;
         case 3:
            ItemSRecommendAdapter.onLoadError((Throwable)value);
            return;
         case 4:
            // This DataBean is the rtc model type, not the one in the http base package; a value
            // of any other class fails the cast.
            RtcManager.onStopVoiceChatSuccess((DataBean)value);
            return;
         case 5:
            RtcManager.onStopVoiceChatError((Throwable)value);
            return;
         default:
            // Every type above 5 ends up here.
            RtcManager.onPauseAudioChatSuccess((DataBean)value);
      }
   }
}

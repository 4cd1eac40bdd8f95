/*
 * Passes RxJava success values to static handlers on GMacroApplication. The handler is chosen by
 * the type fixed at construction, and the stored application is passed along with the value cast
 * to DataBean.
 */
package com.quavetro.platform;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

// Routes API responses to the application's handlers by type
public final class ApplicationCallbackConsumer implements Consumer {
   public final int type;

   public final GMacroApplication application;

   public ApplicationCallbackConsumer(GMacroApplication application, int type) {
      this.type = type;
      this.application = application;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Type 0 is the robot time reply; every other type, including the 1 used for config, goes to
      // the config handler.
      switch (this.type) {
         case 0:
            GMacroApplication.onRobotTimeResponse(this.application, (DataBean)value);
            return;
         default:
            GMacroApplication.onDefaultConfigResponse(this.application, (DataBean)value);
      }
   }
}

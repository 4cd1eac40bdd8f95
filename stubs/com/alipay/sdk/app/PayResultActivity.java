// Stand-in for com.alipay.sdk.app.PayResultActivity (Alipay SDK, which no registry serves).
package com.alipay.sdk.app;

import android.app.Activity;

/** The activity that receives the answer of the Alipay app. */
public class PayResultActivity extends Activity {
}

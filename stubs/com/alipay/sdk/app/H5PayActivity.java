// Stand-in for com.alipay.sdk.app.H5PayActivity (Alipay SDK, which no registry serves).
package com.alipay.sdk.app;

import android.app.Activity;

/** The activity that hosts an H5 payment page. */
public class H5PayActivity extends Activity {
}

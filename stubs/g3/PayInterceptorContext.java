// Stand-in for g3.PayInterceptorContext, the shrunk context class of the Alipay SDK's H5 pay (Alipay SDK, which no registry serves).
package g3;

import android.app.Activity;

/** Where an H5 payment was started: the activity, the page URL and the interceptor's name. */
public final class PayInterceptorContext {
    public final Activity activity;
    public final String url;
    public final String name;

    public PayInterceptorContext(Activity activity, String url, String name) {
        this.activity = activity;
        this.url = url;
        this.name = name;
    }
}

/*
 * Wraps an Android Play Billing client and a main-thread Handler in untyped slot fields whose
 * meaning depends on which constructor filled them, recorded in kind. getInstance keeps one shared
 * holder built from a Context: it creates the client in secondary and starts its connection, and
 * tertiary holds a Handler for posting messages. querySkuDetails reads the product ID as a String
 * from primary, which that constructor leaves null, so it must be assigned before the call. Every
 * billing failure goes through reportFailure, which posts the message and then notifies the
 * listener.
 */
package app.runtime;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.quavetro.platform.ui.view.RobotWebActivity;

import java.util.Collections;
import java.util.concurrent.Executors;

public final class RuntimeHolder
   {
   /**
    * Volatile so a thread that sees a non-null instance in getInstance also sees its fields fully
    * set.
    */
   public static volatile RuntimeHolder instance;

   /**
    * Set once per constructor: 0 for the billing holder, 20 for the activity holder, otherwise
    * whatever the caller passes.
    */
   public final int kind;
   public Object primary;
   public Object secondary;
   public Object tertiary;
   public Object quaternary;

   public RuntimeHolder( final Context context )
      {
      this.kind = 0;
      final Context applicationContext = context.getApplicationContext();
      this.tertiary = new Handler( Looper.getMainLooper() );
      // Play Billing 7 requires pending one-time purchases to be enabled. Construction stops in
      // build when getApplicationContext returns null.
      final BillingClient billingClient = BillingClient.newBuilder( applicationContext )
            .setListener( new BindResponseHandler( this ) )
            .enablePendingPurchases( PendingPurchasesParams.newBuilder().enableOneTimeProducts().build() )
            .build();
      // The client is stored before startConnection is called, so the billing methods below find it
      // in secondary.
      this.secondary = billingClient;
      billingClient.startConnection( new FocusRunnable( this ) );
      }

   /**
    * Leaves secondary null, so the billing methods are not meant for this holder; quaternary gets
    * a fresh single-thread executor per construction.
    */
   public RuntimeHolder( final RobotWebActivity robotWebActivity )
      {
      this.kind = 20;
      this.primary = robotWebActivity;
      this.tertiary = new Handler( Looper.getMainLooper() );
      this.quaternary = Executors.newSingleThreadExecutor();
      }

   /**
    * Only primary carries data here; with tertiary null, postToast and reportFailure cannot be
    * used on such a holder.
    */
   public RuntimeHolder( final Object value, final int kind )
      {
      this.kind = kind;
      this.secondary = null;
      this.tertiary = null;
      this.quaternary = null;
      this.primary = value;
      }

   public RuntimeHolder( final int kind, final Object primary, final Object secondary, final Object tertiary, final Object quaternary )
      {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
      this.quaternary = quaternary;
      }

   /**
    * Only kind is set; all four slots stay at their default null.
    */
   public RuntimeHolder( final int kind, boolean renamed )
      {
      super();
      this.kind = kind;
      }

   /**
    * The outer check skips the lock once the holder exists, and the inner check stops two racing
    * threads from each building a billing client. A context passed after the first call is
    * ignored.
    */
   public static RuntimeHolder getInstance(final Context context)
      {
      if ( instance == null ){
         synchronized( RuntimeHolder.class ){
            if ( instance == null ){
               instance = new RuntimeHolder( context );
               }
            }
         }
      return instance;
      }

   public void launchBillingFlow(final Activity activity, final ProductDetails productDetails) {
      // When the client is not ready, the failure is reported and nothing else happens. A null
      // product returns silently.
      if (!((BillingClient)this.secondary).isReady()) {
         this.reportFailure("\u5185\u8d2d\u670d\u52a1\u672a\u5c31\u7eea");
         return;
      }
      if (productDetails == null) {
         return;
      }
      // The library attaches the one-time offer token itself when the details carry one.
      final BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .build();
      final BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(Collections.singletonList(productDetailsParams))
            .build();
      // A flow that cannot start also comes back through onPurchasesUpdated with its response code.
      ((BillingClient)this.secondary).launchBillingFlow(activity, billingFlowParams);
   }

   /**
    * Posting to the main-looper Handler lets callers on any thread show the message.
    */
   public void postToast(final String s) {
      ((Handler)this.tertiary).post(new com.ss.bytertc.base.media.a(11, this, s));
   }

   /**
    * The callback gets both this holder and the purchase, so the result can be tied back to the
    * purchase it answers.
    */
   public void acknowledgePurchase(final Purchase purchase) {
      final AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.getPurchaseToken())
            .build();
      ((BillingClient)this.secondary).acknowledgePurchase(acknowledgeParams, new PurchaseCallback(this, purchase));
   }

   /**
    * Order matters: readiness is checked before the product ID, so an unconnected client reports
    * the readiness message even when primary is empty.
    */
   public void querySkuDetails() {
      if (!((BillingClient)this.secondary).isReady()) {
         this.reportFailure("\u5185\u8d2d\u670d\u52a1\u672a\u5c31\u7eea");
         return;
      }
      // Null, "" and whitespace-only IDs such as "  " all fall through to the ID failure below,
      // since "  ".trim() is empty.
      if (this.primary != null) {
         if (!((String)this.primary).trim().isEmpty()) {
            final QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                  .setProductId((String)this.primary)
                  .setProductType(BillingClient.ProductType.INAPP)
                  .build();
            // The query is for exactly one in-app product; the details arrive asynchronously in
            // the handler, not as a return value.
            final QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                  .setProductList(Collections.singletonList(product))
                  .build();
            ((BillingClient)this.secondary).queryProductDetailsAsync(params, new BindResponseHandler(this));
            return;
         }
      }
      this.reportFailure("\u8c37\u6b4c\u5546\u54c1ID\u4e0d\u80fd\u4e3a\u7a7a");
   }

   /**
    * Shows the message and hands it to the listener in quaternary as a failed purchase, so the
    * payment screen can end the flow. Nothing is bought.
    */
   void reportFailure(final String message) {
      // The message is posted before the listener is told, so the listener call runs on the
      // caller's thread while the toast waits for the main thread.
      this.postToast(message);
      BindResponseHandler.notifyListener(this, BindResponseHandler.PURCHASE_FAILED, message);
   }
}

package app.runtime;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * Connection state of the billing holder's client. A failed setup leaves the client not ready, so
 * querySkuDetails and launchBillingFlow report the failure when a purchase is attempted.
 */
public final class FocusRunnable implements BillingClientStateListener
   {
   private static final String TAG = "RuntimeHolder";

   private final RuntimeHolder holder;

   public FocusRunnable( final RuntimeHolder holder )
      {
      this.holder = holder;
      }

   @Override
   public void onBillingSetupFinished( final BillingResult billingResult )
      {
      if ( billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK ){
         Log.w( TAG, "billing setup failed: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage() );
         }
      }

   /**
    * A connection that was up and dropped is opened again, so the next purchase finds the client
    * ready.
    */
   @Override
   public void onBillingServiceDisconnected()
      {
      ( (BillingClient) this.holder.secondary ).startConnection( this );
      }
   }

package app.runtime;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

/**
 * Answer to acknowledgePurchase: the purchase reaches the listener as paid only once Play has
 * accepted the acknowledgement.
 */
public final class PurchaseCallback implements AcknowledgePurchaseResponseListener
   {
   private final RuntimeHolder holder;
   private final Purchase purchase;

   public PurchaseCallback( final RuntimeHolder holder, final Purchase purchase )
      {
      this.holder = holder;
      this.purchase = purchase;
      }

   @Override
   public void onAcknowledgePurchaseResponse( final BillingResult billingResult )
      {
      if ( billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK ){
         BindResponseHandler.notifyListener( this.holder, BindResponseHandler.PURCHASE_SUCCESS, this.purchase );
         }
      else{
         BindResponseHandler.notifyListener( this.holder, BindResponseHandler.PURCHASE_FAILED, billingResult.getDebugMessage() );
         }
      }
   }

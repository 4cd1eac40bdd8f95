package app.runtime;

import android.os.Handler;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Receives Play Billing's purchase updates and product answers for the billing holder and passes
 * them on to the PayListener held in its quaternary.
 */
public final class BindResponseHandler implements PurchasesUpdatedListener, ProductDetailsResponseListener
   {
   static final int PRODUCTS_INFO = 0;
   static final int PURCHASE_SUCCESS = 1;
   static final int PAY_CANCEL = 2;
   static final int PURCHASE_FAILED = 3;

   private final RuntimeHolder holder;

   public BindResponseHandler( final RuntimeHolder holder )
      {
      this.holder = holder;
      }

   /**
    * Paid purchases are acknowledged first and reach the listener from PurchaseCallback. A pending
    * purchase is not paid yet: Play sends it here again once its state changes.
    */
   @Override
   public void onPurchasesUpdated( final BillingResult billingResult, final List<Purchase> purchases )
      {
      final int responseCode = billingResult.getResponseCode();
      if ( responseCode == BillingClient.BillingResponseCode.OK && purchases != null ){
         for ( final Purchase purchase : purchases ){
            if ( purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED ){
               continue;
               }
            if ( purchase.isAcknowledged() ){
               notifyListener( this.holder, PURCHASE_SUCCESS, purchase );
               }
            else{
               this.holder.acknowledgePurchase( purchase );
               }
            }
         }
      else if ( responseCode == BillingClient.BillingResponseCode.USER_CANCELED ){
         notifyListener( this.holder, PAY_CANCEL, null );
         }
      else{
         notifyListener( this.holder, PURCHASE_FAILED, billingResult.getDebugMessage() );
         }
      }

   /**
    * Only the first product is passed on; querySkuDetails asks for exactly one.
    */
   @Override
   public void onProductDetailsResponse( final BillingResult billingResult, final List<ProductDetails> productDetailsList )
      {
      if ( billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null && !productDetailsList.isEmpty() ){
         notifyListener( this.holder, PRODUCTS_INFO, productDetailsList.get( 0 ) );
         }
      else{
         notifyListener( this.holder, PURCHASE_FAILED, billingResult.getDebugMessage() );
         }
      }

   /**
    * Runs the event on the main looper through the handler in the holder's tertiary, against the
    * listener set at that moment; with no listener the event is dropped.
    */
   static void notifyListener( final RuntimeHolder holder, final int event, final Object value )
      {
      ( (Handler) holder.tertiary ).post( () -> {
         final PayListener listener = (PayListener) holder.quaternary;
         if ( listener == null ){
            return;
            }
         switch ( event ){
            case PRODUCTS_INFO:
               listener.onProductsInfo( (ProductDetails) value );
               break;
            case PURCHASE_SUCCESS:
               listener.onPurchaseSuccess( (Purchase) value );
               break;
            case PAY_CANCEL:
               listener.onPayCancel();
               break;
            default:
               listener.onPurchaseFailed( (String) value );
               break;
            }
         } );
      }
   }

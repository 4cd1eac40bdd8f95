package app.runtime;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

/**
 * Outcome of a Google Play purchase run by the billing holder. Every call arrives on the main
 * thread.
 */
public interface PayListener
   {
   /**
    * The product queried by querySkuDetails was found; the screen launches the billing flow with
    * it.
    */
   void onProductsInfo( ProductDetails productDetails );

   /**
    * The purchase is paid and acknowledged.
    */
   void onPurchaseSuccess( Purchase purchase );

   /**
    * The user left the billing flow without paying.
    */
   void onPayCancel();

   /**
    * Billing is unavailable, the product was not found, or Play reported an error. msg is the
    * reason, for logs.
    */
   void onPurchaseFailed( String msg );
   }

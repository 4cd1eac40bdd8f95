package app.computers;

import org.bouncycastle.crypto.i_2;

/**
 * Holds a mutable service name, returned as is by getServiceName.
 */
public final class NamedService implements i_2 {
   public String serviceName;

   @Override
   public String getServiceName() {
      return this.serviceName;
   }
}

/*
 * Mutable holder for a single service name string with a getter.
 */
package app.computers;

public final class NamedService {
   public String serviceName;

   public String getServiceName() {
      return this.serviceName;
   }
}

/*
 * WeakReference whose equality follows the referenced DeviceSession: two references are equal only
 * when both referents are live sessions with equal controllers. hashCode uses the session's own
 * hashCode, or 0 once cleared. A cleared reference equals nothing, not even itself.
 */
package app.refs;

import app.ble.DeviceSession;

import java.lang.ref.WeakReference;

public final class WeakValueRef extends WeakReference {
   public WeakValueRef(Object referent) {
      super(referent);
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof WeakReference)) {
         return false;
      } else {
         WeakReference otherRef = (WeakReference)other;
         DeviceSession session = (DeviceSession)this.get();
         other = otherRef.get();
         boolean result;
         if (session != null && other instanceof DeviceSession && session.getController().equals(((DeviceSession)other).getController())) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }
   }

   @Override
   public final int hashCode() {
      int hash;
      if (this.get() != null) {
         hash = ((DeviceSession)this.get()).hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }
}

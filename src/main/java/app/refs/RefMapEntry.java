/*
 * Map.Entry pairing a string key with a weak session reference, as built by WeakValueMap.entrySet.
 * Equality and hashing combine the key with WeakValueRef's controller-based comparison; getValue
 * yields null once the session is collected, and setValue always throws.
 */
package app.refs;

import app.ble.DeviceSession;

import java.util.Map;

public final class RefMapEntry implements Map.Entry {
   public final String key;
   public final WeakValueRef valueRef;

   public RefMapEntry(String key, WeakValueRef valueRef) {
      this.key = key;
      this.valueRef = valueRef;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this == other) {
         return true;
      } else if (!(other instanceof RefMapEntry)) {
         return false;
      } else {
         RefMapEntry entry = (RefMapEntry)other;
         if (!this.key.equals(entry.key) || !this.valueRef.equals(entry.valueRef)) {
            result = false;
         }

         return result;
      }
   }

   @Override
   public final Object getKey() {
      return this.key;
   }

   @Override
   public final Object getValue() {
      return (DeviceSession)this.valueRef.get();
   }

   @Override
   public final int hashCode() {
      // Combines the same two parts that equals compares, so equal entries with live sessions hash
      // alike.
      return this.key.hashCode() * 31 + this.valueRef.hashCode();
   }

   @Override
   public final Object setValue(Object value) {
      value = (DeviceSession)value;
      throw new UnsupportedOperationException("Not implemented");
   }
}

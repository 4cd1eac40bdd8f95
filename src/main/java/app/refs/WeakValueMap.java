/*
 * Map from string keys to DeviceSession values held only weakly, so a mapped session can still be
 * garbage-collected. Each value sits in a WeakValueRef; reads unwrap it and treat a cleared
 * reference like a missing key. Puts, removals, size and isEmpty call purgeCleared to drop entries
 * whose session is gone, while entrySet and values return fresh snapshots of live sessions only.
 */
package app.refs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.ble.DeviceSession;
import app.support.RefFactory;

public final class WeakValueMap implements Map {
   public final RefFactory guard;
   public final HashMap entries;

   public WeakValueMap() {
      RefFactory factory = new RefFactory(3);
      this.entries = new HashMap();
      this.guard = factory;
   }

   /**
    * Removes through the iterator so the HashMap stays consistent while being walked.
    */
   public final void purgeCleared() {
      Iterator iterator = this.entries.entrySet().iterator();

      while(iterator.hasNext()) {
         if (((WeakValueRef)((Map.Entry)iterator.next()).getValue()).get() == null) {
            iterator.remove();
         }
      }

   }

   /**
    * Null both for an unknown key and for one whose session was collected.
    */
   @Override
   public final DeviceSession get(Object key) {
      WeakValueRef ref = (WeakValueRef)this.entries.get(key);
      DeviceSession session;
      if (ref != null) {
         session = (DeviceSession)ref.get();
      } else {
         session = null;
      }

      return session;
   }

   /**
    * Purging after every put keeps dead references from accumulating.
    */
   public final void putValue(String key, DeviceSession session) {
      HashMap map = this.entries;
      map.put(key, new WeakValueRef(session));
      this.purgeCleared();
   }

   @Override
   public final void clear() {
      this.entries.clear();
   }

   @Override
   public final boolean containsKey(Object key) {
      boolean result;
      // A key whose session was collected counts as absent.
      if (this.entries.containsKey(key) && this.get(key) != null) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final boolean containsValue(Object value) {
      Iterator iterator = this.entries.values().iterator();

      while(iterator.hasNext()) {
         DeviceSession session = (DeviceSession)((WeakValueRef)iterator.next()).get();
         // Matches by controller identity (==), not equals; only DeviceSession arguments can
         // match.
         if (value instanceof DeviceSession && session != null && session.getController() == ((DeviceSession)value).getController()) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final Set entrySet() {
      // Snapshot: each live session is rewrapped in a new reference and entry, so changing the
      // result leaves the map untouched.
      HashSet result = new HashSet();
      Iterator iterator = this.entries.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         WeakValueRef ref = (WeakValueRef)entry.getValue();
         if (ref.get() != null) {
            String key = (String)entry.getKey();
            DeviceSession session = (DeviceSession)ref.get();
            result.add(new RefMapEntry(key, new WeakValueRef(session)));
         }
      }

      return result;
   }

   @Override
   public final boolean isEmpty() {
      this.purgeCleared();
      return this.entries.isEmpty();
   }

   @Override
   public final Set keySet() {
      // Returned without purging, so it can hold keys whose sessions were collected; removing from
      // this view removes map entries.
      return this.entries.keySet();
   }

   @Override
   public final Object put(Object key, Object value) {
      String name = (String)key;
      DeviceSession session = (DeviceSession)value;
      // Read before the overwrite so the previous live session, or null, is returned.
      DeviceSession previous = this.get(name);
      this.putValue(name, session);
      return previous;
   }

   @Override
   public final void putAll(Map map) {
      Iterator iterator = map.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         this.putValue((String)entry.getKey(), (DeviceSession)entry.getValue());
      }

   }

   @Override
   public final Object remove(Object key) {
      // Returns null when the entry existed but its session was already collected.
      WeakValueRef ref = (WeakValueRef)this.entries.remove(key);
      this.purgeCleared();
      DeviceSession session;
      if (ref != null) {
         session = (DeviceSession)ref.get();
      } else {
         session = null;
      }

      return session;
   }

   @Override
   public final int size() {
      this.purgeCleared();
      return this.entries.size();
   }

   @Override
   public final Collection values() {
      ArrayList result = new ArrayList();
      Iterator iterator = this.entries.values().iterator();

      while(iterator.hasNext()) {
         WeakValueRef ref = (WeakValueRef)iterator.next();
         if (ref.get() != null) {
            result.add((DeviceSession)ref.get());
         }
      }

      return result;
   }
}

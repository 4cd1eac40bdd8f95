/*
 * Holds one static SharedLock built with argument 3.
 */
package app.refs;

import app.support.SharedLock;

public abstract class RefMapDefaults {
   public static final SharedLock sharedLock = new SharedLock(3);
}

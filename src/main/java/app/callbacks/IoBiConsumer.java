/*
 * Callback taking two objects whose accept may throw IOException.
 */
package app.callbacks;

import java.io.IOException;

public interface IoBiConsumer {
   void accept(Object first, Object second) throws IOException;
}

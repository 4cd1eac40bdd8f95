/*
 * Subtype of IoBiConsumer that declares nothing beyond the inherited accept.
 */
package app.callbacks;

public interface PairWriter extends IoBiConsumer {
}

/*
 * Marker interface that declares no methods for implementers to provide.
 */
package com.talneno.platform.listener;

public interface InputEventListener {
}

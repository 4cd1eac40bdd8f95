/*
 * Generic callback whose single receive method hands over one value of type T.
 */
package com.quavetro.platform.mapper.inner;

public interface SettingModeCallback<T> {
    void receive(T t);
}

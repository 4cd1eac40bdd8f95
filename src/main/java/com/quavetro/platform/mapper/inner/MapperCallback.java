/*
 * Generic result callback: success carries a value of type T, and error carries a message string.
 */
package com.quavetro.platform.mapper.inner;

public interface MapperCallback<T> {

    void success(T t);

    void error(String message);

}

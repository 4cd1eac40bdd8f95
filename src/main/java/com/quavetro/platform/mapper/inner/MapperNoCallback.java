/*
 * Completion callback that reports only an int code and no result value.
 */
package com.quavetro.platform.mapper.inner;

public interface MapperNoCallback {
    void complete(int code);
}

/*
 * Lets an object pass itself to a KeyMappingVisitor through accept.
 */
package com.quavetro.platform.mapper.inner;

public interface KeyMappingVisitable {
    void accept(KeyMappingVisitor visitor);
}

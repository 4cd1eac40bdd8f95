/*
 * Visitor with one visit overload for each of three mapping types, so callers can branch on
 * NormalMapping, JoyStickMapping or ComposedMapping without casts.
 */
package com.quavetro.platform.mapper.inner;

import com.quavetro.platform.mapper.event.ComposedMapping;
import com.quavetro.platform.mapper.event.JoyStickMapping;
import com.quavetro.platform.mapper.event.NormalMapping;

public interface KeyMappingVisitor {
    void visit(NormalMapping mapping);

    void visit(JoyStickMapping mapping);

    void visit(ComposedMapping mapping);
}

/*
 * Menu listener whose select, edit and used methods each pass a MapperConfig, plus show(boolean)
 * and a no-argument cancel.
 */
package com.quavetro.platform.mapper.inner;

import com.quavetro.platform.mapper.model.MapperConfig;

public interface OnClickLMenuListener {
    void select(MapperConfig config);
    void show(boolean show);
    void edit(MapperConfig config);
    void cancel();
    void used(MapperConfig config);
}

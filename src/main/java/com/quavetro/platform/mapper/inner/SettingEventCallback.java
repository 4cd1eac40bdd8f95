/*
 * Setting callback: initSettingEvents supplies the list, createKeyView gets an int[] location with
 * a SettingEvent, and cancel and used take nothing.
 */
package com.quavetro.platform.mapper.inner;

import com.quavetro.platform.mapper.model.SettingEvent;

import java.util.List;

public interface SettingEventCallback {
    void createKeyView(int[] location, SettingEvent event);
    List<SettingEvent> initSettingEvents();
    void cancel();
    void used();
}

/*
 * Adapts GameMainActivity's event handlers to the Kotlin Function1 interface, so one class can
 * serve as many event callbacks. The type chosen at construction picks which static handler
 * receives the event, cast to Event. That handler's return value becomes the function result.
 */
package com.quavetro.platform.landscape.game;

import com.quavetro.platform.landscape.inter.Event;

import kotlin.jvm.functions.Function1;

public final class GameMainEventHandler implements Function1 {
    public final int type;
    public final GameMainActivity activity;

    @Override
    public final Object invoke(Object event) {
        switch (this.type) {
            case 0: {
                return GameMainActivity.onModeSwitchResult(this.activity, (Event)event);
            }
            case 1: {
                return GameMainActivity.onDeviceSaved(this.activity, (Event)event);
            }
            case 2: {
                return GameMainActivity.onModeEvent(this.activity, (Event)event);
            }
            case 3: {
                return GameMainActivity.onEquipmentEvent(this.activity, (Event)event);
            }
            case 4: {
                return GameMainActivity.onBluetoothDisconnectEvent(this.activity, (Event)event);
            }
            case 5: {
                return GameMainActivity.onDeviceListEvent(this.activity, (Event)event);
            }
            case 6: {
                return GameMainActivity.onAppVersionEvent(this.activity, (Event)event);
            }
            case 7: {
                return GameMainActivity.openConfigActivity(this.activity, (Event)event);
            }
        }
        // Types 0 to 7 return early; every other value, including negatives, reaches the main data
        // handler.
        return GameMainActivity.onMainDataEvent(this.activity, (Event)event);
    }

    public GameMainEventHandler(GameMainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}

/*
 * Turns Android battery and power broadcasts into BatteryEvent objects posted on the default
 * EventBus. The action string is first reduced to a code (0 battery changed, 1 power disconnected,
 * 2 power connected), and each code then fills the event differently. A null or unknown action
 * posts nothing.
 */
package com.quavetro.platform.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.quavetro.platform.event.BatteryEvent;

import org.greenrobot.eventbus.EventBus;

public class BatteryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        char c;
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        BatteryEvent batteryEvent = new BatteryEvent();
        switch (action.hashCode()) {
            case -1886648615:
                if (action.equals("android.intent.action.ACTION_POWER_CONNECTED")) {
                    c = 2;
                    break;
                }
                c = '\uffff';
                break;
            case -1538406691:
                if (action.equals("android.intent.action.BATTERY_CHANGED")) {
                    c = 0;
                    break;
                }
                c = '\uffff';
                break;
            case 1019184907:
                if (action.equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
                    c = 1;
                    break;
                }
                c = '\uffff';
                break;
            default:
                c = '\uffff';
                break;
        }
        if (c == 0) {
            // Percent is level divided by scale, done in float so int division cannot cut it to 0.
            // Level 45 of scale 100 gives 45.0, and level 2 of scale 3 gives 66.67, which the int
            // cast below truncates to 66.
            float level = ((float) intent.getIntExtra("level", -1) / intent.getIntExtra("scale", -1)) * 100.0f;
            int status = intent.getIntExtra("status", -1);
            boolean charging = true;
            // Only CHARGING and FULL count as charging, and every other status, including the -1
            // default, counts as not charging.
            if (status != BatteryManager.BATTERY_STATUS_CHARGING && status != BatteryManager.BATTERY_STATUS_FULL) {
                charging = false;
            }
            batteryEvent.setBatteryLevel((int) level);
            batteryEvent.setCharging(charging);
            EventBus.getDefault().post(batteryEvent);
        } else if (c == 1) {
            batteryEvent.setCharging(false);
            EventBus.getDefault().post(batteryEvent);
        } else if (c == 2) {
            batteryEvent.setCharging(true);
            EventBus.getDefault().post(batteryEvent);
        }
    }
}

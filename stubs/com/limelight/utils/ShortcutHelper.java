// Stand-in for the streaming client's launcher shortcut helper: one dynamic shortcut per PC,
// opening the PC's app list through ShortcutTrampoline.
package com.limelight.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.limelight.ShortcutTrampoline;
import com.limelight.nvstream.http.ComputerDetails;

import java.util.Collections;

import app.pc.App;

public class ShortcutHelper {
    public final Object shortcutManager;
    private final Context context;

    public ShortcutHelper(Context context) {
        this.context = context;
        this.shortcutManager = context.getSystemService(ShortcutManager.class);
    }

    /**
     * Returns the dynamic shortcut with this id, or null.
     */
    public ShortcutInfo findShortcut(String id) {
        for (ShortcutInfo info : ((ShortcutManager) shortcutManager).getDynamicShortcuts()) {
            if (info.getId().equals(id)) {
                return info;
            }
        }
        return null;
    }

    // Id of an app's shortcut: the PC's uuid followed by the app id.
    public static String getShortcutId(ComputerDetails computer, App app) {
        return computer.uuid + app.id;
    }

    /**
     * Updates the PC's shortcut, or adds it when forceAdd is set and there is none yet.
     */
    public void publishShortcut(ComputerDetails computer, boolean forceAdd, boolean newlyPaired) {
        Intent intent = new Intent(context, ShortcutTrampoline.class)
                .setAction(Intent.ACTION_VIEW)
                .putExtra("UUID", computer.uuid)
                .putExtra("Name", computer.name)
                .putExtra("NewPair", newlyPaired);
        ShortcutInfo info = new ShortcutInfo.Builder(context, computer.uuid)
                .setShortLabel(computer.name)
                .setIntent(intent)
                .build();
        ShortcutManager manager = (ShortcutManager) shortcutManager;
        if (findShortcut(computer.uuid) != null) {
            manager.updateShortcuts(Collections.singletonList(info));
        } else if (forceAdd) {
            manager.addDynamicShortcuts(Collections.singletonList(info));
        }
    }

    /**
     * Removes the PC's shortcut and disables pinned copies, which then show reason.
     */
    public void disableShortcut(ComputerDetails computer, String reason) {
        ShortcutManager manager = (ShortcutManager) shortcutManager;
        manager.removeDynamicShortcuts(Collections.singletonList(computer.uuid));
        manager.disableShortcuts(Collections.singletonList(computer.uuid), reason);
    }
}

// Stand-in for the streaming client's app grid adapter: one text cell per app of a PC, hidden apps
// left out unless they are shown. Box art is not loaded.
package com.limelight.grid;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.limelight.nvstream.http.ComputerDetails;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import app.tasks.AppHolder;

public class AppGridAdapter extends BaseAdapter {
    private final Context context;
    public final ComputerDetails computer;
    public final String uniqueId;
    public final boolean showHiddenApps;
    private final HashSet<Integer> hiddenAppIds = new HashSet<>();
    private final ArrayList<AppHolder> allApps = new ArrayList<>();
    private final ArrayList<AppHolder> itemList = new ArrayList<>();

    // prefs are the user's stream settings; with no box art loaded, the stand-in reads none of them.
    public AppGridAdapter(Context context, SharedPreferences prefs, ComputerDetails computer, String uniqueId, boolean showHiddenApps) {
        this.context = context;
        this.computer = computer;
        this.uniqueId = uniqueId;
        this.showHiddenApps = showHiddenApps;
    }

    /**
     * Replaces the hidden app ids; with hideNow set, hidden apps leave the grid at once.
     */
    public void updateHiddenApps(Collection<Integer> newHiddenAppIds, boolean hideNow) {
        hiddenAppIds.clear();
        hiddenAppIds.addAll(newHiddenAppIds);
        if (hideNow && !showHiddenApps) {
            itemList.clear();
            for (AppHolder app : allApps) {
                if (!hiddenAppIds.contains(app.app.id)) {
                    itemList.add(app);
                }
            }
            notifyDataSetChanged();
        }
    }

    public void addApp(AppHolder app) {
        allApps.add(app);
        if (showHiddenApps || !hiddenAppIds.contains(app.app.id)) {
            itemList.add(app);
        }
    }

    public void removeApp(AppHolder app) {
        allApps.remove(app);
        itemList.remove(app);
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(itemList.get(i).toString());
        return view;
    }
}

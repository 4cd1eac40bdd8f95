/*
 * Describes the lamp effects and lamp positions a controller offers, as localized model objects
 * built from string resources. getMode defines five big modes, each owning its own list of small
 * modes, and getBigMode and getSmallMode look entries up by id. initLampPosition and
 * getLampPosition do the same for lamp positions. Every lookup rebuilds the whole list, so results
 * are fresh objects and a caller's changes to them do not persist.
 */
package com.quavetro.platform.manager;

import android.content.Context;

import com.quavetro.platform.R;
import com.quavetro.platform.ui.model.LampPosition;
import com.quavetro.platform.ui.model.LightBigMode;
import com.quavetro.platform.ui.model.LightSmallMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 灯光控制
 */
public class LightManager {

    /**
     * 初始化灯光模式
     */
    public static List<LightBigMode> getMode(Context context){
        // Big mode ids run 0 to 4 in list order. Small mode ids restart at 0 inside each big mode,
        // so a small mode is identified only by its pair of ids.
        List<LightBigMode> modes = new ArrayList<>();

        LightBigMode normal = new LightBigMode();
        normal.setId(0);
        normal.setName(context.getString(R.string.lamp_big_mode_light));
        List<LightSmallMode> list = new ArrayList<>();
        // Big modes 0 and 1 reuse small_mode1 and small_mode2 for their first entries, so the same
        // label appears under two big modes with the same ids.
        list.add(new LightSmallMode(0,context.getString(R.string.small_mode1)));
        list.add(new LightSmallMode(1,context.getString(R.string.small_mode2)));
        list.add(new LightSmallMode(2,context.getString(R.string.small_mode3)));
        normal.setSmallMode(list);
        modes.add(normal);

        LightBigMode lifespan = new LightBigMode();
        lifespan.setId(1);
        lifespan.setName(context.getString(R.string.lamp_big_mode_breathe));
        List<LightSmallMode> lifespanList = new ArrayList<>();
        lifespanList.add(new LightSmallMode(0,context.getString(R.string.small_mode1)));
        lifespanList.add(new LightSmallMode(1,context.getString(R.string.small_mode2)));
        lifespan.setSmallMode(lifespanList);
        modes.add(lifespan);

        LightBigMode colorfulGradient = new LightBigMode();
        colorfulGradient.setId(2);
        colorfulGradient.setName(context.getString(R.string.lamp_big_mode_colorful_gradient));
        List<LightSmallMode> gradientList = new ArrayList<>();
        gradientList.add(new LightSmallMode(0,context.getString(R.string.small_mode4)));
        gradientList.add(new LightSmallMode(1,context.getString(R.string.small_mode5)));
        colorfulGradient.setSmallMode(gradientList);
        modes.add(colorfulGradient);

        LightBigMode colorfulHorseRacing = new LightBigMode();
        colorfulHorseRacing.setId(3);
        colorfulHorseRacing.setName(context.getString(R.string.lamp_big_mode_colorful_horse_racing));
        List<LightSmallMode> colorfulHorseRacingList = new ArrayList<>();
        // This is the largest group: five small modes with ids 0 to 4.
        colorfulHorseRacingList.add(new LightSmallMode(0,context.getString(R.string.small_mode6)));
        colorfulHorseRacingList.add(new LightSmallMode(1,context.getString(R.string.small_mode7)));
        colorfulHorseRacingList.add(new LightSmallMode(2,context.getString(R.string.small_mode8)));
        colorfulHorseRacingList.add(new LightSmallMode(3,context.getString(R.string.small_mode9)));
        colorfulHorseRacingList.add(new LightSmallMode(4,context.getString(R.string.small_mode10)));
        colorfulHorseRacing.setSmallMode(colorfulHorseRacingList);
        modes.add(colorfulHorseRacing);

        LightBigMode monochromeHorseRacing = new LightBigMode();
        monochromeHorseRacing.setId(4);
        monochromeHorseRacing.setName(context.getString(R.string.lamp_big_mode_monochrome_horse_racing));
        List<LightSmallMode> monochromeHorseRacingList = new ArrayList<>();
        monochromeHorseRacingList.add(new LightSmallMode(0,context.getString(R.string.small_mode11)));
        monochromeHorseRacingList.add(new LightSmallMode(1,context.getString(R.string.small_mode12)));
        monochromeHorseRacing.setSmallMode(monochromeHorseRacingList);
        modes.add(monochromeHorseRacing);

        return modes;
    }

    /**
     * 获取灯光大类信息
     * @param id 索引
     */
    public static LightBigMode getBigMode(Context context,int id){
        // Linear scan over freshly built modes, which re-reads every name from resources; an
        // unknown id returns null.
        List<LightBigMode> modes = getMode(context);
        for (LightBigMode mode : modes){
            if(mode.getId() == id )return mode;
        }
        return null;
    }

    /**
     * 获取灯光小类信息
     * @param bigModeId 大类索引
     * @param smallModeId 小类索引
     */
    public static LightSmallMode getSmallMode(Context context,int bigModeId,int smallModeId){
        LightBigMode mode = getBigMode(context, bigModeId);
        // An unknown big mode id ends the search early with null.
        if(mode == null)return null;
        List<LightSmallMode> smallModes = mode.getSmallMode();
        for (LightSmallMode smallMode : smallModes){
            // For example, (3, 4) returns the small_mode10 entry, while (1, 2) returns null
            // because the breathe mode holds only ids 0 and 1.
            if(smallMode.getId() == smallModeId)return smallMode;
        }
        return null;
    }

    public static List<LampPosition> initLampPosition(Context context){
        // Position ids 0 to 5 follow list order.
        List<LampPosition> list = new ArrayList<>();
        list.add(new LampPosition(0,context.getString(R.string.lamp_position_left_rocker)));
        list.add(new LampPosition(1,context.getString(R.string.lamp_position_right_rocker)));
        list.add(new LampPosition(2,context.getString(R.string.lamp_position_left_atmosphere)));
        list.add(new LampPosition(3,context.getString(R.string.lamp_position_right_atmosphere)));
        list.add(new LampPosition(4,context.getString(R.string.lamp_position_home)));
        list.add(new LampPosition(5,context.getString(R.string.lamp_position_backlight)));
        return list;
    }


    public static LampPosition getLampPosition(Context context,int key){
        List<LampPosition> list = initLampPosition(context);
        for (LampPosition trans : list){
            // An unknown key returns null; each call re-reads all six names from resources.
            if(trans.getId() == key)return trans;
        }
        return null;
    }
}

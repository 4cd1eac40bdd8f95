/*
 * Builds the option lists for the Kinect motion mapping choice, each headed by a close entry whose
 * key code and flag are -1. getModeList turns device key codes into options through
 * getKinectMappingMode. supportKinectMapping instead filters the fixed default list by flag values
 * 0 to 3. Every call creates new objects, so no state is shared between callers.
 */
package com.quavetro.platform.manager;

import android.content.Context;

import com.quavetro.platform.R;
import com.quavetro.platform.ui.model.KinectMappingMode;

import java.util.ArrayList;
import java.util.List;

/**
 * kinect自动手柄映射
 */
public class KinectMappingModeEvent {
    /**
     * Key codes are single bits 1, 2, 4 and 8, separate from the flags 0 to 3 paired with them
     * below.
     */
    public static final int CROSS_KEY =0x01;//十字键
    public static final int LEFT_ROCKER=0x02;//左摇杆
    public static final int RIGHT_ROCKER=0x04;//右摇杆
    public static final int MOUSE = 0x08;//鼠标

    public static List<KinectMappingMode> getDefaultMappingMode(Context context){
        List<KinectMappingMode> modes = new ArrayList<>();
        // The second argument of each entry matches the flag getKinectMappingMode sets for the
        // same key; for example, MOUSE pairs with 3.
        modes.add(new KinectMappingMode(-1,-1,context.getString( R.string.setting_close)));
        modes.add(new KinectMappingMode(CROSS_KEY,0,context.getString( R.string.kinect_motion_DPad)));
        modes.add(new KinectMappingMode(LEFT_ROCKER,1,context.getString( R.string.kinect_motion_left)));
        modes.add(new KinectMappingMode(RIGHT_ROCKER,2,context.getString( R.string.kinect_motion_right)));
        modes.add(new KinectMappingMode(MOUSE,3,context.getString( R.string.kinect_motion_mouse)));
        return modes;
    }


    /**
     * 获取kinect映射类型
     * @param key 类型
     */
    private static KinectMappingMode getKinectMappingMode(Context context,int key){
        // -1 is the close code; returning null lets getModeList skip it instead of adding a second
        // close entry.
        if(key==-1)return null;
        KinectMappingMode transKinect = new KinectMappingMode();
        transKinect.setKeyCode(key);
        switch (key){
            case LEFT_ROCKER:
                transKinect.setFlag(1);
                transKinect.setName(context.getString( R.string.kinect_motion_left));
                break;

            case RIGHT_ROCKER:
                transKinect.setFlag(2);
                transKinect.setName( context.getString(R.string.kinect_motion_right));
                break;

            case CROSS_KEY:
                transKinect.setFlag(0);
                transKinect.setName(context.getString(R.string.kinect_motion_DPad));
                break;

            case MOUSE:
                transKinect.setFlag(3);
                transKinect.setName(context.getString(R.string.kinect_motion_mouse));
                break;
            // An unknown key falls through with only its key code set and is still returned; its
            // flag and name stay as the no-argument constructor leaves them.
            default:break;
        }

        return transKinect;
    }


    public static List<KinectMappingMode> getModeList(Context context,List<Integer> intList){
        List<KinectMappingMode> modes = new ArrayList<>();
        modes.add(new KinectMappingMode(-1,-1,context.getString( R.string.setting_close)));
        // The close entry is added first, so the result is never empty. For example, [4, -1, 1]
        // gives close, right rocker, cross key. Duplicate keys give duplicate options.
        if(intList == null || intList.isEmpty())return modes;
        KinectMappingMode transKinect = null;
        for (Integer key : intList){
            transKinect = getKinectMappingMode(context,key);
            if(transKinect == null)continue;
            modes.add(transKinect);
        }
        return modes;

    }



    /**
     * Matches on flags, not key codes. For example, support {3, 0} yields close, cross key, mouse,
     * in the default list's order whatever the array's order.
     */
    public static List<KinectMappingMode> supportKinectMapping(Context context,int[] support){
        List<KinectMappingMode> supportMode = new ArrayList<>();
        supportMode.add(new KinectMappingMode(-1,-1,context.getString( R.string.setting_close)));


        List<KinectMappingMode> list = getDefaultMappingMode(context);
        for(KinectMappingMode trans : list){
            if(trans == null)continue;
            int flag = trans.getFlag();
            for(int s : support){
                if(s == flag){
                    supportMode.add(trans);
                    // The break adds each default mode at most once, even if support repeats its
                    // flag.
                    break;
                }
            }

        }


        return supportMode;
    }
}

/*
 * Defines the mouse button codes and the Mouse entries that pair each code with a name and a
 * default icon. getMouseList builds all the entries, and both getMouse overloads search a freshly
 * built list, one by code and one by name.
 */
package com.quavetro.platform.manager;

import com.quavetro.platform.R;
import com.quavetro.platform.ui.model.Mouse;

import java.util.ArrayList;
import java.util.List;

public class MouseManager {
    /**
     * Codes run 1 to 7 as plain numbers, not bits, so 3 is the middle button, not left plus right.
     */
    public static final int MOUSE_LEFT = 0x01;//鼠标左键
    public static final int MOUSE_RIGHT = 0x02;//鼠标右键
    public static final int MOUSE_CENTER = 0x03;//鼠标中键
    public static final int MOUSE_ROLLER_UP = 0x04;//鼠标滚轮上
    public static final int MOUSE_ROLLER_DOWN = 0x05;  //鼠标滚轮下
    public static final int MOUSE_FORWARD =0x06; //鼠标前进
    public static final int MOUSE_RETREAT =0x07; //鼠标后退


    public static List<Mouse> getMouseList(){
        List<Mouse> list = new ArrayList<>();
        Mouse left = new Mouse();
        left.setKey(MOUSE_LEFT);
        // Each name is the exact identifier text of its constant, which getMouse(String) matches
        // against.
        left.setName("MOUSE_LEFT");
        left.setDefaultImage(R.mipmap.icon_mouse_left_touch);
        list.add(left);

        Mouse right = new Mouse();
        right.setKey(MOUSE_RIGHT);
        right.setName("MOUSE_RIGHT");
        right.setDefaultImage(R.mipmap.icon_mouse_right_touch);
        list.add(right);


        Mouse center = new Mouse();
        center.setKey(MOUSE_CENTER);
        center.setName("MOUSE_CENTER");
        center.setDefaultImage(R.mipmap.icon_mouse_mid_touch);
        list.add(center);


        Mouse rollerUp = new Mouse();
        rollerUp.setKey(MOUSE_ROLLER_UP);
        rollerUp.setName("MOUSE_ROLLER_UP");
        rollerUp.setDefaultImage(R.mipmap.icon_mouse_roller_up);
        list.add(rollerUp);

        Mouse rollerDown = new Mouse();
        rollerDown.setKey(MOUSE_ROLLER_DOWN);
        rollerDown.setName("MOUSE_ROLLER_DOWN");
        rollerDown.setDefaultImage(R.mipmap.icon_mouse_roller_down);
        list.add(rollerDown);

        Mouse forward = new Mouse();
        forward.setKey(MOUSE_FORWARD);
        forward.setName("MOUSE_FORWARD");
        forward.setDefaultImage(R.mipmap.icon_mouse_forward);
        list.add(forward);

        Mouse retreat = new Mouse();
        retreat.setKey(MOUSE_RETREAT);
        retreat.setName("MOUSE_RETREAT");
        retreat.setDefaultImage(R.mipmap.icon_mouse_retreat);
        list.add(retreat);

        return list;
    }

    /**
     * Linear search; an unknown key such as 0 or 8 returns null.
     */
    public static Mouse getMouse(int key){
        List<Mouse> mouses = getMouseList();
        for (Mouse trans : mouses){
            if(trans == null)continue;
            if(trans.getKey() == key)return trans;
        }
        return null;
    }

    public static Mouse getMouse(String name){
        List<Mouse> mouses = getMouseList();
        for (Mouse trans : mouses){
            if(trans == null)continue;
            // Case-sensitive exact match: "MOUSE_CENTER" returns the entry with key 3, while
            // "mouse_center" returns null.
            if(trans.getName().equals(name))return trans;
        }

        return null;
    }
}

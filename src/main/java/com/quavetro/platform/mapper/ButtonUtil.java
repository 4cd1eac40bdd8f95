/*
 * Helpers for key mappings. They turn a stored Button into a KeyMapping subtype chosen by its
 * attribute, create fresh mappings from a key mask, rescale saved touch points to the current
 * screen, sort key views by number and validate macro input. Names and icons come from
 * NormalManager.getSettingEvent, with -1 as the icon when the mask has no entry there. The
 * validation methods report a problem by setting text on a new NotificationView and returning
 * false.
 */
package com.quavetro.platform.mapper;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Surface;
import android.view.WindowManager;

import com.quavetro.platform.R;
import com.quavetro.platform.manager.NormalManager;
import com.quavetro.platform.mapper.event.ComposedMapping;
import com.quavetro.platform.mapper.event.JoyStickMapping;
import com.quavetro.platform.mapper.event.KeyMapping;
import com.quavetro.platform.mapper.event.NormalMapping;
import com.quavetro.platform.mapper.model.Button;
import com.quavetro.platform.mapper.model.MapperDefine;
import com.quavetro.platform.mapper.model.SettingEvent;
import com.quavetro.platform.mapper.view.KeyView;
import com.quavetro.platform.mapper.view.NotificationView;
import com.quavetro.platform.util.ScreenUtil;

import java.util.List;

public class ButtonUtil {

    /**
     * Orders two key views by ascending getNumber; sortKeyViewList uses it as its comparator.
     */
    public static int compareKeyViews(KeyView lhs, KeyView rhs) {
        return compareByNumber(lhs, rhs);
    }

    /**
     * Rejects a termination key with the same code as the mapping being edited; that check runs
     * first. It then rejects any mapping whose name contains "/", which this check treats as a
     * composite key. A NotificationView is created on every call, but text is set only on the two
     * rejection paths.
     */
    public static boolean checkMacroTerminationKey(Context context, KeyMapping currentMapping, KeyMapping terminationKeyMapping) {
        NotificationView notificationView = new NotificationView(context);
        if (currentMapping.getCode() == terminationKeyMapping.getCode()) {
            notificationView.setText(context.getString(R.string.error_current_key_cannot_used_as_macro_termination_key));
            return false;
        } else if (currentMapping.getName().contains("/")) {
            notificationView.setText(context.getString(R.string.error_composite_key_cannot_used_as_macro_termination_key));
            return false;
        }
        return true;
    }

    /**
     * Rescales a point saved for a configWidth by configHeight screen by dividing each coordinate
     * by the config-to-screen ratio. For example, a 1920 by 1080 config on a 2400 by 1080 screen
     * gives widthScale 0.8, so x = 960 becomes 1200 and y is unchanged. The int cast truncates
     * toward zero. When both sizes match, the same Point instance is returned; otherwise a new one
     * is.
     */
    public static Point conversion(Point point, int configWidth, int configHeight) {
        int screenWidth = ScreenUtil.getScreenWidth();
        int screenHeight = ScreenUtil.getScreenHeight();
        if (screenWidth != configWidth || screenHeight != configHeight) {
            double widthScale = (double) configWidth / screenWidth;
            double heightScale = (double) configHeight / screenHeight;
            return new Point((int) (point.x / widthScale), (int) (point.y / heightScale));
        }
        return point;
    }

    /**
     * Makes a mapping for a newly chosen key: the two stick masks get a JoyStickMapping and any
     * other mask a NormalMapping. If initSettingList knows the mask, its label and icon replace
     * the name argument, so KEY_A becomes "A" with icon -1. Otherwise, as for KEY_M1, the given
     * name is kept, the image is -1 and the flag is set to -2, a value only this path assigns.
     */
    public static KeyMapping createNewKeyMapping(long keyCode, String name) {
        KeyMapping keyMapping;
        long code = keyCode;
        if (code == NormalManager.KEY_Joystick1 || code == NormalManager.KEY_Joystick2) {
            keyMapping = new JoyStickMapping();
        } else {
            keyMapping = new NormalMapping();
        }
        keyMapping.setCode(code);
        SettingEvent event = NormalManager.getSettingEvent(code);

        if (event != null) {
            keyMapping.setName(event.getName());
            keyMapping.setImage(event.getIcon());
        } else {
            keyMapping.setName(name);
            keyMapping.setImage(-1);
            keyMapping.setFlag(-2);
        }
        return keyMapping;
    }

    /**
     * Copies the button's point list and flag and adds the settings icon; getKeyMapping fills in
     * code and name afterwards.
     */
    private static ComposedMapping getComposedMapping(Button button, int type) {
        ComposedMapping composedMapping = new ComposedMapping();
        composedMapping.setPointList(button.getPointList());
        composedMapping.setFlag(button.getFlag());
        SettingEvent event = NormalManager.getSettingEvent(button.getCode());
        int icon = -1;
        if (event != null) {
            icon = event.getIcon();
        }
        composedMapping.setImage(icon);
        return composedMapping;
    }

    /**
     * Takes its position from the first point, so the button needs at least one point. Unlike
     * getNormalMapping there is no (0,0) fallback, and an empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    private static JoyStickMapping getJoyStickMapping(Button button) {
        JoyStickMapping joyStickMapping = new JoyStickMapping();
        joyStickMapping.setRadius(button.getRange());
        joyStickMapping.setSensitivity(button.getSensitivity());
        joyStickMapping.setPosition(button.getPointList().get(0));
        SettingEvent event = NormalManager.getSettingEvent(button.getCode());
        int icon = -1;
        if (event != null) {
            icon = event.getIcon();
        }
        joyStickMapping.setImage(icon);
        return joyStickMapping;
    }

    /**
     * Chooses the mapping subtype from the button attribute: 0x40 gives a composed mapping and
     * 0x20 a joystick mapping. Every other value, including the cross-screen and turbo types,
     * gives a NormalMapping that records the attribute as its type. Code and name are set here
     * last, so all three builders share them.
     */
    public static KeyMapping getKeyMapping(Button button) {
        long code = button.getCode();
        int type = button.getAttribute();
        KeyMapping mapping;
        if (type == MenuConstant.TYPE_COMPOSED) {
            mapping = getComposedMapping(button, type);
        } else if (type == MenuConstant.TYPE_JOYSTICK) {
            mapping = getJoyStickMapping(button);
        } else {
            mapping = getNormalMapping(button, type);
        }
        mapping.setCode(code);
        mapping.setName(button.getName());
        return mapping;
    }


    private static NormalMapping getNormalMapping(Button button, int type) {
        List<Point> mPoints = button.getPointList();
        // An empty point list gets a (0,0) entry so that get(0) below has an element and the
        // mapping is placed at the origin.
        if (mPoints.size() == 0) {
            mPoints.add(new Point(0, 0));
        }
        NormalMapping normalMapping = new NormalMapping();
        normalMapping.setType(type);
        normalMapping.setName(button.getName());
        normalMapping.setPosition(mPoints.get(0));
        normalMapping.setRadius(button.getRange());
        normalMapping.setFlag(button.getFlag());

        normalMapping.setSensitivity(button.getSensitivity());
        normalMapping.setDuring(button.getDuring());
        normalMapping.setSwipeDuring(button.getSwipeDuring());
        normalMapping.setSwipeRange(button.getSwipeRange());
        normalMapping.setOpposite(button.getOpposite());
        normalMapping.setInterval(button.getInterval());
        SettingEvent event = NormalManager.getSettingEvent(button.getCode());
        int icon = -1;
        if (event != null) {
            icon = event.getIcon();
        }
        normalMapping.setImage(icon);
        return normalMapping;
    }

    /**
     * 判断当前屏幕朝向是否是横屏朝向
     *
     * @return 是否是横屏朝向
     */
    public static boolean isLandscapeScreen(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Maps the display's Surface rotation constant to a count of 90-degree steps from 0 to 3.
     * Returns -1 only if the display reports none of the four constants.
     */
    public static int getRotation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 1;
            case Surface.ROTATION_180:
                return 2;
            case Surface.ROTATION_270:
                return 3;
        }
        return -1;
    }

    /**
     * 按编号比较
     *
     * @param lhs 左测值
     * @param rhs 右测值
     * @return 比较结果
     */
    private static int compareByNumber(KeyView lhs, KeyView rhs) {
        if (lhs.getNumber() < rhs.getNumber()) {
            return -1;
        } else if (lhs.getNumber() > rhs.getNumber()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 按键布局视图按编号排序
     *
     * @param viewList 全部的按键布局视图
     */
    public static void sortKeyViewList(List<KeyView> viewList) {
        viewList.sort(ButtonUtil::compareKeyViews);
    }

    /**
     * 检查是否至少添加了一个宏定义动作
     *
     * @param context     上下文对象
     * @param mapperDefine 当前宏定义
     * @return 是否已添加
     */
    public static boolean isAddMacroAction(Context context, MapperDefine mapperDefine) {
        // The null test comes first so that short-circuiting keeps getButtonList from being called
        // on null. An empty button list is treated the same as no definition.
        if (mapperDefine == null || mapperDefine.getButtonList().size() == 0) {
            NotificationView notificationView = new NotificationView(context);
            notificationView.setText(context.getString(R.string.error_add_least_one_macro_action));
            return false;
        }

        return true;
    }

    /**
     * Returns true for exactly the eight cross-screen types, 0x15 through 0x1c. Each is compared
     * on its own, so their order in the expression does not matter.
     */
    public static boolean crossScreen(int type){
        return type == MenuConstant.TYPE_CROSS_SCREEN_UP
                || type == MenuConstant.TYPE_CROSS_SCREEN_RIGHT
                || type == MenuConstant.TYPE_CROSS_SCREEN_DOWN
                || type == MenuConstant.TYPE_CROSS_SCREEN_LEFT
                || type == MenuConstant.TYPE_CROSS_SCREEN_UPPER_LEFT
                || type == MenuConstant.TYPE_CROSS_SCREEN_UPPER_RIGHT
                || type == MenuConstant.TYPE_CROSS_SCREEN_LOWER_LEFT
                || type == MenuConstant.TYPE_CROSS_SCREEN_LOWER_RIGHT;
    }


    /**
     * Narrows the generic joystick attribute 0x20 to a side. With KEY_Joystick2 (1 << 19) it
     * returns TYPE_BIND_RIGHT_JOYSTICK (0x04), and with KEY_Joystick1 it returns 0x02. Any other
     * attribute, or 0x20 with another code, comes back unchanged.
     */
    public static int getJoyStickAttribute(int attribute, long code) {
        int mAttribute = attribute;
        if (attribute == MenuConstant.TYPE_JOYSTICK) {
            if (code == NormalManager.KEY_Joystick1){
                mAttribute = MenuConstant.TYPE_BIND_LEFT_JOYSTICK;
            } else if(code == NormalManager.KEY_Joystick2){
                mAttribute = MenuConstant.TYPE_BIND_RIGHT_JOYSTICK;
            }
        }
        return mAttribute;
    }
}

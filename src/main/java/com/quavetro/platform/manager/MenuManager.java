/*
 * Builds the localized attribute menu trees shown to the user. First-level AttributeMenu groups
 * each wrap a list of second-level entries tagged with a MenuConstant type. initCustomMenus and
 * initNormalMenus share the click group but differ in the rest, initJoystickMenus returns one flat
 * entry, and initRecordMode lists the two recording modes. Each call creates new objects from
 * string resources, so a caller may change flags on the result without affecting later calls.
 */
package com.quavetro.platform.manager;

import android.content.Context;

import com.quavetro.platform.R;
import com.quavetro.platform.mapper.MenuConstant;
import com.quavetro.platform.mapper.model.AttributeMenu;
import com.quavetro.platform.ui.model.RecordVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state; every method is static and needs a Context only for string lookup.
 */
public class MenuManager {

    /**
     * 客户端自定义菜单
     *
     * @return 菜单
     */
    public static List<AttributeMenu> initCustomMenus(Context context) {
        // Three groups in fixed order: click, joystick binding, slide.
        List<AttributeMenu> attributes = new ArrayList<>();

        List<AttributeMenu> clickMenus = new ArrayList<>();
        // Leaf entries take a name, type, description and boolean. Only the first group and its
        // first entry get true here.
        clickMenus.add(new AttributeMenu(context.getString(R.string.menu_second_stage_touch),
                MenuConstant.TYPE_TAP, context.getString(R.string.menu_touch_normal), true));
        clickMenus.add(new AttributeMenu(context.getString(R.string.menu_second_stage_turbo),
                MenuConstant.TYPE_TURBO, context.getString(R.string.menu_touch_turbo), false));
        attributes.add(new AttributeMenu(context.getString(R.string.menu_first_stage_click), clickMenus, true));

        List<AttributeMenu> bindMenus = new ArrayList<>();
        bindMenus.add(new AttributeMenu(context.getString(R.string.menu_second_stage_left),
                MenuConstant.TYPE_BIND_LEFT_JOYSTICK, context.getString(R.string.menu_bind_left), false));
        bindMenus.add(new AttributeMenu(context.getString(R.string.menu_second_stage_right),
                MenuConstant.TYPE_BIND_RIGHT_JOYSTICK, context.getString(R.string.menu_bind_right), false));
        // Monopolize appears only in this menu; the normal menu's joystick group has just left and
        // right.
        bindMenus.add(new AttributeMenu(context.getString(R.string.menu_second_stage_monopolize),
                MenuConstant.TYPE_LEFT_ROCKER_MONOPOLIZES, context.getString(R.string.menu_bind_monopolizes), false));
        attributes.add(new AttributeMenu(context.getString(R.string.menu_first_stage_joystick), bindMenus, false));

        List<AttributeMenu> imitateMenus = new ArrayList<>();
        // Eight slide directions, four straight and four diagonal, each with its own
        // TYPE_CROSS_SCREEN_* value.
        imitateMenus.add(new AttributeMenu(context.getString(R.string.menu_up),
                MenuConstant.TYPE_CROSS_SCREEN_UP, context.getString(R.string.imitate_up), false));
        imitateMenus.add(new AttributeMenu(context.getString(R.string.menu_down),
                MenuConstant.TYPE_CROSS_SCREEN_DOWN, context.getString(R.string.imitate_down), false));
        imitateMenus.add(new AttributeMenu(context.getString(R.string.menu_left),
                MenuConstant.TYPE_CROSS_SCREEN_LEFT, context.getString(R.string.imitate_left), false));
        imitateMenus.add(new AttributeMenu(context.getString(R.string.menu_right),
                MenuConstant.TYPE_CROSS_SCREEN_RIGHT, context.getString(R.string.imitate_right), false));
        imitateMenus.add(new AttributeMenu(context.getString(R.string.menu_upper_left),
                MenuConstant.TYPE_CROSS_SCREEN_UPPER_LEFT, context.getString(R.string.imitate_left_upper), false));
        imitateMenus.add(new AttributeMenu(context.getString(R.string.menu_upper_right),
                MenuConstant.TYPE_CROSS_SCREEN_UPPER_RIGHT, context.getString(R.string.imitate_right_upper), false));
        imitateMenus.add(new AttributeMenu(context.getString(R.string.menu_down_left),
                MenuConstant.TYPE_CROSS_SCREEN_LOWER_LEFT, context.getString(R.string.imitate_left_down), false));
        imitateMenus.add(new AttributeMenu(context.getString(R.string.menu_down_right),
                MenuConstant.TYPE_CROSS_SCREEN_LOWER_RIGHT, context.getString(R.string.imitate_right_down), false));
        attributes.add(new AttributeMenu(context.getString(R.string.menu_first_stage_slide), imitateMenus, false));

        return attributes;
    }

    /**
     * 手柄 测试按键
     *
     * @return 结果
     */
    public static List<AttributeMenu> initJoystickMenus(Context context) {
        List<AttributeMenu> joystickMenus = new ArrayList<>();
        // A single leaf with no group wrapper, set to true like the first entry of the other
        // menus.
        joystickMenus.add(new AttributeMenu(context.getString(R.string.menu_second_stage_touch),
                MenuConstant.TYPE_JOYSTICK, context.getString(R.string.menu_joystick), true));
        return joystickMenus;
    }

    /**
     * 手柄 普通属性
     *
     * @return 结果
     */
    public static List<AttributeMenu> initNormalMenus(Context context) {
        // Four groups in fixed order: click, joystick binding, custom, macro. Unlike
        // initCustomMenus, there is no slide group.
        List<AttributeMenu> menus = new ArrayList<>();

        List<AttributeMenu> clickMenus = new ArrayList<>();
        // The click group is built the same way as in initCustomMenus, with tap set to true and
        // turbo to false.
        clickMenus.add(new AttributeMenu(context.getString(R.string.menu_second_stage_touch),
                MenuConstant.TYPE_TAP, context.getString(R.string.menu_touch_normal), true));
        clickMenus.add(new AttributeMenu(context.getString(R.string.menu_second_stage_turbo),
                MenuConstant.TYPE_TURBO, context.getString(R.string.menu_touch_turbo), false));
        menus.add(new AttributeMenu(context.getString(R.string.menu_first_stage_click),
                clickMenus, true));

        List<AttributeMenu> joystickMenus = new ArrayList<>();
        joystickMenus.add(new AttributeMenu(context.getString(R.string.menu_second_stage_left),
                MenuConstant.TYPE_BIND_LEFT_JOYSTICK, context.getString(R.string.menu_bind_left), false));
        joystickMenus.add(new AttributeMenu(context.getString(R.string.menu_second_stage_right),
                MenuConstant.TYPE_BIND_RIGHT_JOYSTICK, context.getString(R.string.menu_bind_right), false));
        menus.add(new AttributeMenu(context.getString(R.string.menu_first_stage_joystick),
                joystickMenus, false));

        List<AttributeMenu> customMenus = new ArrayList<>();
        // Each custom entry carries a distinct type: map view, assisted shooting, skill cancel.
        customMenus.add(new AttributeMenu(context.getString(R.string.menu_second_stage_map),
                MenuConstant.TYPE_LOOK_MAP, context.getString(R.string.menu_custom_map), false));
        customMenus.add(new AttributeMenu(context.getString(R.string.menu_second_stage_assist),
                MenuConstant.TYPE_AUXILIARY_SHOOTING, context.getString(R.string.menu_custom_assist), false));
        customMenus.add(new AttributeMenu(context.getString(R.string.menu_second_stage_cancel),
                MenuConstant.TYPE_CANCEL_SKILL_RELEASE, context.getString(R.string.menu_custom_cancel), false));
        menus.add(new AttributeMenu(context.getString(R.string.menu_first_stage_custom),
                customMenus, false));

        List<AttributeMenu> customizedMenus = new ArrayList<>();
        // All three macro entries share TYPE_MACRO_DEFINITION and the same description; only the
        // extra int 0, 1 or 2 tells pressed, release and cycle apart.
        customizedMenus.add(new AttributeMenu(context.getString(R.string.menu_second_stage_pressed),
                MenuConstant.TYPE_MACRO_DEFINITION, 0, context.getString(R.string.menu_macro), false));
        customizedMenus.add(new AttributeMenu(context.getString(R.string.menu_second_stage_release),
                MenuConstant.TYPE_MACRO_DEFINITION, 1, context.getString(R.string.menu_macro), false));
        customizedMenus.add(new AttributeMenu(context.getString(R.string.menu_second_stage_cycle),
                MenuConstant.TYPE_MACRO_DEFINITION, 2, context.getString(R.string.menu_macro), false));
        menus.add(new AttributeMenu(context.getString(R.string.menu_first_stage_customized),
                customizedMenus, false));

        return menus;
    }

    /**
     * 录屏模式
     *
     * @return 结果
     */
    public static List<RecordVideo> initRecordMode(Context context) {
        List<RecordVideo> recordVideos = new ArrayList<>();
        // Ids start at 1, not 0; only the first mode, everything, is passed true.
        recordVideos.add(new RecordVideo(1, context.getString(R.string.record_mode_everything), context.getString(R.string.record_everything_hint), true));
        recordVideos.add(new RecordVideo(2, context.getString(R.string.record_mode_smart), context.getString(R.string.record_smart_hint), false));
        return recordVideos;
    }

}

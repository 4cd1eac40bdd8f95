/*
 * Converts between in-memory configuration models and the database entities in both directions:
 * macro configurations, mapper configurations (including a web-facing variant) and equipment
 * records. Scalar fields are copied one to one. Nested lists, maps and objects are stored in the
 * entity as JSON strings written by Gson, and are parsed back with class literals or TypeTokens.
 * Each converter except getOtherEquipment returns a freshly built empty object when given null.
 * Parsing skips null or empty strings, so such fields keep the target object's defaults.
 */
package com.quavetro.platform.db.database;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavetro.platform.db.entity.Equipment;
import com.quavetro.platform.db.entity.MacroInfo;
import com.quavetro.platform.db.entity.MapperInfo;
import com.quavetro.platform.js.WebMapperInfo;
import com.quavetro.platform.mapper.ButtonUtil;
import com.quavetro.platform.mapper.event.KeyMapping;
import com.quavetro.platform.mapper.model.Button;
import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.mapper.model.MapperDefine;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.MacroBurst;
import com.quavetro.platform.ui.model.MacroConfig;
import com.quavetro.platform.ui.model.MacroKey;
import com.quavetro.platform.ui.model.MacroLightPositionAndData;
import com.talneno.platform.kr.model.MacroKinect;
import com.talneno.platform.kr.model.MacroLightEvent2;
import com.talneno.platform.kr.model.MacroMapping;
import com.talneno.platform.kr.model.MacroRocker2;
import com.talneno.platform.kr.model.MacroTrigger2;
import com.talneno.platform.kr.model.MacroVibrate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DBConfigHelper {

    /**
     * MacroConfig to MacroInfo; pid is stored as configId, and the returned object is never null.
     */
    public static MacroInfo transformDB(MacroConfig macroConfig) {
        Gson gson = new Gson();
        MacroInfo macroInfo = new MacroInfo();
        if (macroConfig == null) {
            return macroInfo;
        }
        macroInfo.setId(macroConfig.getId());
        macroInfo.setName(macroConfig.getName());
        macroInfo.setConfigMode(macroConfig.getConfigMode());
        macroInfo.setConfigId(macroConfig.getPid());
        macroInfo.setCreateTime(macroConfig.getCreateTime());
        macroInfo.setProject(macroConfig.getProject());
        macroInfo.setProductName(macroConfig.getProductName());
        macroInfo.setSpecification(macroConfig.getSpecification());
        // Gson writes a null value as the text "null". That text is not empty, so on the way back
        // fromJson("null") runs and yields null again, and a null list round-trips as null.
        macroInfo.setMacros(gson.toJson(macroConfig.getMacros()));
        // The turbos list is stored in the bursts column; the reverse method reads it back into
        // turbos.
        macroInfo.setBursts(gson.toJson(macroConfig.getTurbos()));
        macroInfo.setRocker(gson.toJson(macroConfig.getRocker()));
        macroInfo.setVibration(gson.toJson(macroConfig.getVibration()));
        macroInfo.setMappings(gson.toJson(macroConfig.getMappings()));
        macroInfo.setKinect(gson.toJson(macroConfig.getMacroKinect()));
        macroInfo.setLight(gson.toJson(macroConfig.getLightEvent()));
        macroInfo.setTrigger(gson.toJson(macroConfig.getTrigger()));
        macroInfo.setPositionLight(gson.toJson(macroConfig.getPositionInfoList()));
        return macroInfo;
    }

    /**
     * MacroInfo to MacroConfig. Column names map back as bursts to turbos, light to lightEvent,
     * kinect to macroKinect, positionLight to positionInfoList and configId to pid.
     */
    public static MacroConfig transformDB(MacroInfo macroInfo) {
        Gson gson = new Gson();
        MacroConfig macroConfig = new MacroConfig();
        if (macroInfo == null) {
            return macroConfig;
        }
        macroConfig.setId(macroInfo.getId());
        macroConfig.setName(macroInfo.getName());
        macroConfig.setConfigMode(macroInfo.getConfigMode());
        macroConfig.setPid(macroInfo.getConfigId());
        macroConfig.setCreateTime(macroInfo.getCreateTime());
        macroConfig.setProject(macroInfo.getProject());
        macroConfig.setProductName(macroInfo.getProductName());
        macroConfig.setSpecification(macroInfo.getSpecification());
        // TextUtils.isEmpty is true for both null and "", and in either case the field is left at
        // MacroConfig's default.
        if (!TextUtils.isEmpty(macroInfo.getMacros())) {
            // The anonymous TypeToken subclass records the full List<MacroKey> type, so Gson
            // builds MacroKey elements rather than generic maps.
            macroConfig.setMacros(gson.fromJson(macroInfo.getMacros(), new TypeToken<List<MacroKey>>() {
            }.getType()));
        }
        if (!TextUtils.isEmpty(macroInfo.getBursts())) {
            macroConfig.setTurbos(gson.fromJson(macroInfo.getBursts(), new TypeToken<List<MacroBurst>>() {
            }.getType()));
        }
        if (!TextUtils.isEmpty(macroInfo.getRocker())) {
            // Single objects need no TypeToken because a class literal already gives Gson the full
            // type.
            macroConfig.setRocker(gson.fromJson(macroInfo.getRocker(), MacroRocker2.class));
        }
        if (!TextUtils.isEmpty(macroInfo.getTrigger())) {
            macroConfig.setTrigger(gson.fromJson(macroInfo.getTrigger(), MacroTrigger2.class));
        }
        if (!TextUtils.isEmpty(macroInfo.getMappings())) {
            macroConfig.setMappings(gson.fromJson(macroInfo.getMappings(), new TypeToken<List<MacroMapping>>() {
            }.getType()));
        }
        if (!TextUtils.isEmpty(macroInfo.getVibration())) {
            macroConfig.setVibration(gson.fromJson(macroInfo.getVibration(), MacroVibrate.class));
        }
        if (!TextUtils.isEmpty(macroInfo.getLight())) {
            macroConfig.setLightEvent(gson.fromJson(macroInfo.getLight(), MacroLightEvent2.class));
        }
        if (!TextUtils.isEmpty(macroInfo.getKinect())) {
            macroConfig.setMacroKinect(gson.fromJson(macroInfo.getKinect(), MacroKinect.class));
        }
        if (!TextUtils.isEmpty(macroInfo.getPositionLight())) {
            macroConfig.setPositionInfoList(gson.fromJson(macroInfo.getPositionLight(), new TypeToken<List<MacroLightPositionAndData>>() {
            }.getType()));
        }

        return macroConfig;
    }

    /**
     * MapperConfig to MapperInfo. Only the Button content of each KeyMapping is kept. For example,
     * mappers [m1, null, m2] become a JSON array of two Buttons, and a null mappers list becomes
     * "[]".
     */
    public static MapperInfo transformDB(MapperConfig mapperConfig) {
        Gson gson = new Gson();
        MapperInfo mapperInfo = new MapperInfo();
        if (mapperConfig == null) {
            return mapperInfo;
        }
        mapperInfo.setId(mapperConfig.getId());
        mapperInfo.setMode(mapperConfig.getMode());
        mapperInfo.setName(mapperConfig.getName());
        mapperInfo.setPackageName(mapperConfig.getPackageName());
        mapperInfo.setOrientation(mapperConfig.getOrientation());
        mapperInfo.setConfigId(mapperConfig.getConfigId());
        mapperInfo.setGameName(mapperConfig.getGameName());
        mapperInfo.setType(mapperConfig.getType());
        mapperInfo.setHeight(mapperConfig.getHeight());
        mapperInfo.setWidth(mapperConfig.getWidth());
        mapperInfo.setProject(mapperConfig.getProject());
        mapperInfo.setProductName(mapperConfig.getProductName());
        mapperInfo.setSpecification(mapperConfig.getSpecification());
        List<Button> content = new ArrayList<>();
        List<KeyMapping> list = mapperConfig.getMappers();
        if (list != null) {
            for (KeyMapping mapping : list) {
                if (mapping == null) {
                    continue;
                }
                // A null content is still added and is written as a JSON null element, which
                // transformDB(MapperInfo) skips when reading back.
                content.add(mapping.getContent());
            }
        }
        mapperInfo.setButtons(gson.toJson(content));
        // The macros map is written whole, and a null map is stored as "null".
        mapperInfo.setMacros(gson.toJson(mapperConfig.getMacros()));
        mapperInfo.setCreateTime(mapperConfig.getCreateTime());
        return mapperInfo;
    }

    /**
     * MapperInfo to MapperConfig. The mappers list is always set and non-null: it is empty when
     * buttons is null, "" or "null".
     */
    public static MapperConfig transformDB(MapperInfo mapperInfo) {
        Gson gson = new Gson();
        MapperConfig mapperConfig = new MapperConfig();
        if (mapperInfo == null) {
            return mapperConfig;
        }
        mapperConfig.setId(mapperInfo.getId());
        mapperConfig.setMode(mapperInfo.getMode());
        mapperConfig.setName(mapperInfo.getName());
        mapperConfig.setPackageName(mapperInfo.getPackageName());
        mapperConfig.setHeight(mapperInfo.getHeight());
        mapperConfig.setWidth(mapperInfo.getWidth());
        mapperConfig.setGameName(mapperInfo.getGameName());
        mapperConfig.setConfigId(mapperInfo.getConfigId());
        mapperConfig.setOrientation(mapperInfo.getOrientation());
        mapperConfig.setType(mapperInfo.getType());
        mapperConfig.setCreateTime(mapperInfo.getCreateTime());
        mapperConfig.setProject(mapperInfo.getProject());
        mapperConfig.setProductName(mapperInfo.getProductName());
        mapperConfig.setSpecification(mapperInfo.getSpecification());
        List<KeyMapping> mappingsList = new ArrayList<>();
        List<Button> buttons;
        if (!TextUtils.isEmpty(mapperInfo.getButtons())) {
            buttons = gson.fromJson(mapperInfo.getButtons(), new TypeToken<List<Button>>() {
            }.getType());
            // fromJson returns null for the text "null", so an empty list stands in and the loop
            // below is skipped.
            if (buttons == null) {
                buttons = new ArrayList<>();
            }
            for (Button button : buttons) {
                if (button == null) {
                    continue;
                }
                // Each non-null Button is turned back into a KeyMapping by
                // ButtonUtil.getKeyMapping, in stored order.
                mappingsList.add(ButtonUtil.getKeyMapping(button));
            }
        }
        mapperConfig.setMappers(mappingsList);
        if (!TextUtils.isEmpty(mapperInfo.getMacros())) {
            // JSON object keys are strings, and the TypeToken makes Gson convert them back to
            // Long; for example {"3":{…}} yields key 3L.
            mapperConfig.setMacros(gson.fromJson(mapperInfo.getMacros(), new TypeToken<Map<Long, MapperDefine>>() {
            }.getType()));
        }
        return mapperConfig;
    }

    /**
     * WebMapperInfo to MapperInfo. The result is held in mapperConfig. Buttons and macros are
     * already typed, so they are written straight to JSON without the KeyMapping step used by
     * transformDB(MapperConfig).
     */
    public static MapperInfo transformWeb(WebMapperInfo mapperInfo) {
        Gson gson = new Gson();
        MapperInfo mapperConfig = new MapperInfo();
        if (mapperInfo == null) {
            return mapperConfig;
        }
        mapperConfig.setId(mapperInfo.getId());
        mapperConfig.setMode(mapperInfo.getMode());
        mapperConfig.setName(mapperInfo.getName());
        mapperConfig.setPackageName(mapperInfo.getPackageName());
        mapperConfig.setHeight(mapperInfo.getHeight());
        mapperConfig.setWidth(mapperInfo.getWidth());
        mapperConfig.setGameName(mapperInfo.getGameName());
        mapperConfig.setConfigId(mapperInfo.getConfigId());
        mapperConfig.setOrientation(mapperInfo.getOrientation());
        mapperConfig.setType(mapperInfo.getType());
        mapperConfig.setCreateTime(mapperInfo.getCreateTime());
        mapperConfig.setProject(mapperInfo.getProject());
        mapperConfig.setProductName(mapperInfo.getProductName());
        mapperConfig.setSpecification(mapperInfo.getSpecification());
        // A null buttons list is stored as "null", which transformWeb(MapperInfo) then reads back
        // as null.
        mapperConfig.setButtons(gson.toJson(mapperInfo.getButtons()));
        mapperConfig.setMacros(gson.toJson(mapperInfo.getMacros()));
        return mapperConfig;
    }

    /**
     * MapperInfo to WebMapperInfo. The result is held in mapperInfo. Buttons are parsed as Button
     * objects, not KeyMappings, and both JSON fields are left unset when empty.
     */
    public static WebMapperInfo transformWeb(MapperInfo mapperConfig) {
        Gson gson = new Gson();
        WebMapperInfo mapperInfo = new WebMapperInfo();
        if (mapperConfig == null) {
            return mapperInfo;
        }
        mapperInfo.setId(mapperConfig.getId());
        mapperInfo.setMode(mapperConfig.getMode());
        mapperInfo.setName(mapperConfig.getName());
        mapperInfo.setPackageName(mapperConfig.getPackageName());
        mapperInfo.setHeight(mapperConfig.getHeight());
        mapperInfo.setWidth(mapperConfig.getWidth());
        mapperInfo.setGameName(mapperConfig.getGameName());
        mapperInfo.setConfigId(mapperConfig.getConfigId());
        mapperInfo.setOrientation(mapperConfig.getOrientation());
        mapperInfo.setType(mapperConfig.getType());
        mapperInfo.setCreateTime(mapperConfig.getCreateTime());
        mapperInfo.setProject(mapperConfig.getProject());
        mapperInfo.setProductName(mapperConfig.getProductName());
        mapperInfo.setSpecification(mapperConfig.getSpecification());
        if (!TextUtils.isEmpty(mapperConfig.getButtons())) {
            mapperInfo.setButtons(gson.fromJson(mapperConfig.getButtons(), new TypeToken<List<Button>>() {
            }.getType()));
        }
        if (!TextUtils.isEmpty(mapperConfig.getMacros())) {
            mapperInfo.setMacros(gson.fromJson(mapperConfig.getMacros(), new TypeToken<Map<Long, MapperDefine>>() {
            }.getType()));
        }
        return mapperInfo;
    }

    /**
     * EquipmentDetail to Equipment with no JSON step; describe is stored as remark. Avatar,
     * isBtMatch, supportProtocol and advancedMacro are not copied, so a round trip through
     * Equipment returns them at EquipmentDetail's defaults.
     */
    public static Equipment transformDB(EquipmentDetail equipmentDetail) {
        Equipment equipment = new Equipment();
        if (equipmentDetail == null) {
            return equipment;
        }
        equipment.setId(equipmentDetail.getId());
        equipment.setName(equipmentDetail.getName());
        equipment.setBtName(equipmentDetail.getBtName());
        equipment.setSpecification(equipmentDetail.getSpecification());
        equipment.setProject(equipmentDetail.getProject());
        equipment.setRemark(equipmentDetail.getDescribe());
        equipment.setIsContact(equipmentDetail.getIsContact());
        equipment.setLogo(equipmentDetail.getLogo());
        equipment.setMac(equipmentDetail.getMac());
        equipment.setIsMultiHandle(equipmentDetail.getIsMultiHandle());
        equipment.setMatchBtName(equipmentDetail.getMatchBtName());
        equipment.setMatchProject(equipmentDetail.getMatchProject());
        return equipment;
    }


    /**
     * Equipment to EquipmentDetail; remark comes back as describe, and the match fields and mac
     * carry over unchanged.
     */
    public static EquipmentDetail transformDB(Equipment equipment) {
        EquipmentDetail equipmentDetail = new EquipmentDetail();
        if (equipment == null) {
            return equipmentDetail;
        }
        equipmentDetail.setId(equipment.getId());
        equipmentDetail.setName(equipment.getName());
        equipmentDetail.setBtName(equipment.getBtName());
        equipmentDetail.setSpecification(equipment.getSpecification());
        equipmentDetail.setProject(equipment.getProject());
        equipmentDetail.setDescribe(equipment.getRemark());
        equipmentDetail.setIsContact(equipment.getIsContact());
        equipmentDetail.setLogo(equipment.getLogo());
        equipmentDetail.setMac(equipment.getMac());
        equipmentDetail.setIsMultiHandle(equipment.getIsMultiHandle());
        equipmentDetail.setMatchBtName(equipment.getMatchBtName());
        equipmentDetail.setMatchProject(equipment.getMatchProject());
        return equipmentDetail;
    }


    /**
     * Builds an EquipmentDetail for the paired device. Project, btName and avatar come from the
     * argument's match fields, while id, name and the remaining listed flags are copied as they
     * are. Mac, matchBtName and matchProject stay unset. Unlike the converters, there is no null
     * guard, so the argument must be non-null.
     */
    public static EquipmentDetail getOtherEquipment(EquipmentDetail equipment) {
        EquipmentDetail equipmentDetail = new EquipmentDetail();
        // The matched project becomes this object's project, so later lookups by project resolve
        // to the paired device's project.
        equipmentDetail.setProject(equipment.getMatchProject());
        equipmentDetail.setBtName(equipment.getMatchBtName());
        equipmentDetail.setAvatar(equipment.getMatchAvatar());
        equipmentDetail.setId(equipment.getId());
        equipmentDetail.setName(equipment.getName());
        equipmentDetail.setIsBtMatch(equipment.getIsBtMatch());
        equipmentDetail.setIsContact(equipment.getIsContact());
        equipmentDetail.setIsMultiHandle(equipment.getIsMultiHandle());
        equipmentDetail.setLogo(equipment.getLogo());
        equipmentDetail.setDescribe(equipment.getDescribe());
        equipmentDetail.setSupportProtocol(equipment.getSupportProtocol());
        equipmentDetail.setAdvancedMacro(equipment.getAdvancedMacro());
        equipmentDetail.setSpecification(equipment.getSpecification());
        return equipmentDetail;
    }
}

/*
 * Picks and lists the app languages. initLanguageList builds the five supported LanguageMode
 * entries, and defaultLanguage matches a language tag against them, falling back to English. The
 * overloaded initLanguageList marks the entry whose value equals a saved choice.
 * getDefaultAreaAbbr reads the device default locale on its own.
 */
package com.quavetro.platform.manager;

import android.text.TextUtils;

import com.quavetro.platform.ui.model.LanguageMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 语言管理
 */
public class LanguageManager {
    /**
     * 通过语言标识判断默认语言
     * @param countryName 语言标识
     */
    public static LanguageMode defaultLanguage(String countryName){
        LanguageMode defaultMode = null;
        List<LanguageMode> modeList = initLanguageList();
        for (LanguageMode mode : modeList){
            if(mode == null || mode.getLocale() == null)continue;
            // Only Chinese adds its country, giving "zh_CN" or "zh_TW". Other languages match by
            // bare language code such as "ja", so "ja_JP" matches Japanese.
            String country = mode.getLocale().getLanguage();
            if(country.equals("zh"))
                country += "_"+mode.getLocale().getCountry();
            // This is a substring test, so the first list entry contained in countryName wins; for
            // example, "zh_TW" picks traditional Chinese.
            if(countryName.contains(country)){
                defaultMode = mode;
                break;
            }
        }
        // 未匹配到支持的语言，默认为英语
        if(defaultMode == null) {
        	// This is a new English entry, not the list's own, with the same value "en_US".
        	defaultMode = new LanguageMode("English", "en_US", Locale.ENGLISH);
        }
        return defaultMode;
    }

    public static String getDefaultAreaAbbr(){
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String countryName = locale.getCountry();
        if ("zh".equals(language)) {
            if ("CN".equals(countryName)) {
                return "CHN";
            } else {
                // Any Chinese locale other than CN, such as zh_HK, maps to TWN; unlisted languages
                // fall through to USA.
                return "TWN";
            }
        } else if ("ja".equals(language)) {
            return "JPN";
        } else if ("ko".equals(language)) {
            return "KOR";
        }

        return "USA";

    }


    /**
     * 初始化当前支持的语言列表
     */
    public static List<LanguageMode> initLanguageList(){
        List<LanguageMode> list = new ArrayList<>();
        list.add(new LanguageMode("简体中文","zh_CN",Locale.SIMPLIFIED_CHINESE));
        list.add(new LanguageMode("繁体中文","zh_TW",Locale.TRADITIONAL_CHINESE));
        list.add(new LanguageMode("English","en_US",Locale.ENGLISH));
        list.add(new LanguageMode("日本語","ja_JP",Locale.JAPANESE));
        list.add(new LanguageMode("한국어","ko_KR",Locale.KOREA));
        return list;
    }

    /**
     * 初始化语言列表，并将默认的语言标识为true
     * @param defaultLanguage 默认的语言
     */
    public static List<LanguageMode> initLanguageList(String defaultLanguage){
        List<LanguageMode> list = initLanguageList();
        for (LanguageMode mode : list){
            if (mode == null)continue;
            String value = mode.getValue();
            // Only the first exact match is checked. With no match nothing is checked, and because
            // the list is rebuilt on each call, earlier marks never carry over.
            if(!TextUtils.isEmpty(value) && value.equals(defaultLanguage)){
                mode.setCheck(true);
                break;
            }
        }
        return list;
    }


}

package com.quavetro.platform.ui.model;

import java.util.Locale;

/**
 * A language the app offers: the name shown, the value stored as the app language (e.g.
 * "zh_CN") and its Locale. check marks the language in use.
 */
public class LanguageMode {
    private String name;
    private String value;
    private Locale locale;
    private boolean check;

    public LanguageMode(String name, String value, Locale locale) {
        this.name = name;
        this.value = value;
        this.locale = locale;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public Locale getLocale() {
        return locale;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

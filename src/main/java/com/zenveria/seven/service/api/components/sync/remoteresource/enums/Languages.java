/*
 * Picks the content language from the device's default locale and pairs each constant with a
 * language-region tag read through getCode.
 */
package com.zenveria.seven.service.api.components.sync.remoteresource.enums;

import java.util.Locale;

public enum Languages {
    Chinese_simplified("zh-Hans"),
    English("en-us"),
    French("fr-fr"),
    German("de-de"),
    Italian("it-it"),
    Portuguese("pt-pt"),
    Russian("ru-ru"),
    Spanish("es-es");

    private String code;

    Languages(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Reads Locale.getDefault() on every call and switches on its two-letter language only, so the
     * region is ignored. Any Chinese locale gives Chinese_simplified, and unlisted languages,
     * English included, give English.
     */
    public static Languages getFromLocale(){
        switch (Locale.getDefault().getLanguage()) {
            case "zh":
                return Chinese_simplified;
            case "fr":
                return French;
            case "de":
                return German;
            case "it":
                return Italian;
            case "pt":
                return Portuguese;
            case "ru":
                return Russian;
            case "es":
                return Spanish;
            default:
                return English;
        }
    }
}

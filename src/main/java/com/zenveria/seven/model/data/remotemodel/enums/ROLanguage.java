/*
 * Picks the remote API's language tag for the device's default locale, and splits a tag back into
 * its bare language code.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import java.util.Locale;

public enum ROLanguage {
    Chinese_simplified("zh-Hans"),
    English("en-us"),
    French("fr-fr"),
    German("de-de"),
    Italian("it-it"),
    Portuguese("pt-pt"),
    Russian("ru-ru"),
    Spanish("es-es");


    private String value;

    ROLanguage(String value) {
        this.value = value;
    }

    /**
     * Only the language code of the default locale is read, so any region of Portuguese gives
     * Portuguese. Any language not listed falls back to English.
     */
    public static ROLanguage getFromLocale() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        switch (language) {
            case "zh": return Chinese_simplified;
            case "en": return English;
            case "fr": return French;
            case "de": return German;
            case "it": return Italian;
            case "pt":return Portuguese;
            case "ru": return Russian;
            case "es": return Spanish;
            default: return English;
        }
    }

    public String getValue() {
        return value;
    }

    public String getLanguage() {
        // Returns the text before the first hyphen, e.g. "zh-Hans" gives "zh" and "en-us" gives
        // "en". Every tag defined here holds a hyphen, so indexOf never yields -1.
        return value.substring(0, value.indexOf("-"));
    }
}

/*
 * Enumerates the app's languages, each with an integer type, a two-letter ISO 639-1 code and the
 * language's name in its own script.
 */
package com.draradex.solarmanpro.constant;

public enum SupportedLanguageType {
    /**
     * Type numbers do not follow declaration order: PT is 10 but third, and FR is 7 but seventh.
     * As a result ordinal() and getType() differ, and a lookup by number must compare getType();
     * values 3, 4, 5, 8, 9 and 11 are unused.
     */
    ZH(0x00000001, "zh", "简体中文"),

    EN(0x00000002, "en", "English"),

    PT(0x0000000A, "pt", "Português"),

    ES(0x00000006, "es", "Español"),

    NL(0x0000000C, "nl", "Nederlands"),

    PL(0x0000000D, "pl", "Polski"),

    FR(0x00000007, "fr", "Français"),

    KO(0x0000000E, "ko", "한국어"),

    VI(0x0000000F, "vi", "Tiếng Việt");

    private int type;

    private String code;

    private String typeValue;

    SupportedLanguageType(int type, String code, String typeValue) {
        this.type = type;
        this.code = code;
        this.typeValue = typeValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }
}

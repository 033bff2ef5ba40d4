/*
 * Holds language code constants for Chinese and US English.
 */
package com.iflytek.speech;

/**
 * 语言描述
 */

public final class SpeechFragmentKt {
    public static final String LANG_CN = "zh_cn";
    public static final String LANG_EN = "en_us";
}

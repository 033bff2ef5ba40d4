// Stand-in for TinyPinyin (com.github.promeg:tinypinyin, not served): hands on to pinyin4j
// (com.belerweb:pinyin4j). toPinyin gives, for each character of str, its readings in upper case
// without tones (a character with several readings gives each of them once) or the character
// itself when it has none, all joined by separator.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.LinkedHashSet;
import java.util.Set;

public final class Pinyin {
    private Pinyin() {
    }

    public static String toPinyin(String str, String separator) {
        if (str == null) return null;
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (i > 0) out.append(separator);
            String[] readings;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                throw new IllegalStateException(e);
            }
            if (readings == null || readings.length == 0) {
                out.append(c);
                continue;
            }
            Set<String> distinct = new LinkedHashSet<>();
            for (String reading : readings) distinct.add(reading);
            out.append(String.join(separator, distinct));
        }
        return out.toString();
    }
}

/*
 * Orders values by the Hanyu Pinyin spelling of their text: each compared string is converted with
 * pinyin4j and the results are compared as plain Strings. With a key extractor, the text comes
 * from that function. Without one, the elements themselves must be Strings, and nulls sort first.
 */
package com.velvara.commons.util;

import java.util.Comparator;
import java.util.function.Function;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChineseComparator<T> implements Comparator<T> {

    private static final Logger logger = LogManager.getLogger(ChineseComparator.class);

    private Function<T, String> keyExtractor;

    public ChineseComparator() {

    }

    public ChineseComparator(Function<T, String> keyExtractor) {
        this.keyExtractor = keyExtractor;
    }

    @Override
    public int compare(T o1, T o2) {

        if (keyExtractor != null) {

            String name1 = keyExtractor.apply(o1);
            String name2 = keyExtractor.apply(o2);
            // Unlike the branch below, nulls get no special ordering here; elements go straight to
            // the extractor and its keys straight to the converter.
            return hanziToPinyin(name1).compareTo(hanziToPinyin(name2));

        } else {

            if (o1 == null) {
                return o2 == null ? 0 : -1;
            }

            if (o2 == null) {
                return 1;
            }

            // This cast throws ClassCastException when T is not String and no extractor was given.
            return hanziToPinyin((String) o1).compareTo(hanziToPinyin((String) o2));
        }

    }

    // 将汉字转为拼音
    private String hanziToPinyin(String hanzi) {

        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        String pinyinStr = "";
        try {
            // A new default format is built for every call, and the empty separator joins the
            // syllables with nothing between them.
            pinyinStr = PinyinHelper.toHanYuPinyinString(hanzi, defaultFormat, "", true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // On a format error the key stays the empty string, so that value sorts before any
            // non-empty text.
            logger.error(e);
        }
        return pinyinStr;
    }
}

package com.yj.ecard.ui.views.sortlistview;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.Locale;

/**
 * Spells Chinese text in pinyin, for sorting and filtering names by letter.
 * <p>
 * The spelling comes from the platform's ICU transliterator ("Han-Latin"), which is public from
 * Android 10. On older systems Chinese characters are returned unchanged, so such names sort
 * under "#".
 */
public class CharacterParser {

    /**
     * ICU transform chain: Han characters become Latin pinyin, accents are stripped to ASCII, then
     * everything is lower-cased.
     */
    private static final String TRANSFORM = "Han-Latin; Latin-ASCII; Lower";

    private static CharacterParser instance;

    /**
     * Typed as Object so the field does not name the ICU class, which is public only from API 29.
     * It is created on first use and reused afterwards.
     */
    private Object transliterator;

    private CharacterParser() {
    }

    /**
     * Synchronized so that two threads racing on the first call never create two instances.
     */
    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * The pinyin of the text in lower case, syllables run together and without tone marks, e.g.
     * "张三" gives "zhangsan". Spaces are dropped, other characters kept (letters lower-cased); null
     * gives "".
     */
    public String getSelling(String chs) {
        if (chs == null || chs.length() == 0) {
            return "";
        }
        String spelled;
        // The SDK check keeps the ICU class from being touched below API 29. There the text passes
        // through unchanged.
        if (Build.VERSION.SDK_INT >= 29) {
            spelled = transliterate(chs);
        } else {
            spelled = chs;
        }
        // The transliterator separates syllables with spaces; names are matched without any.
        return spelled.replace(" ", "").toLowerCase(Locale.US);
    }

    @TargetApi(29)
    private synchronized String transliterate(String chs) {
        if (transliterator == null) {
            transliterator = android.icu.text.Transliterator.getInstance(TRANSFORM);
        }
        return ((android.icu.text.Transliterator) transliterator).transliterate(chs);
    }
}

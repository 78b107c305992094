/*
 * Turns text into lowercase, toneless pinyin through one lazily made instance. That instance holds
 * the output format pinyin4j needs, set once in the constructor and reused on every call.
 */
package com.ixneren.common.utils;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * 汉字转小写拼音（交给 pinyin4j）
 */
public final class PinyinHelper {

	private static PinyinHelper instance;
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinHelper() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static PinyinHelper getInstance() {
		if (instance == null) {
			instance = new PinyinHelper();
		}
		return instance;
	}

	public String toPinyin(String text) {
		StringBuilder sb = new StringBuilder();
		// Each char is converted on its own and the pieces are joined with no separator. A char
		// with several readings contributes only its first, and an empty string yields "".
		for (char c : text.toCharArray()) {
			String[] readings = null;
			try {
				readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (Exception e) {
				// not a Chinese character: kept as it is
			}
			// When pinyin4j gives no reading, the char itself is kept but lowercased, so "A1"
			// gives "a1".
			sb.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c).toLowerCase());
		}
		return sb.toString();
	}
}

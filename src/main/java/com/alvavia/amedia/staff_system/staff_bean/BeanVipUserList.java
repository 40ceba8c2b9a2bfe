/*
 * Pairs a user name with a URL and sorts users by the initial letter of the name. getHeadChar maps
 * the first character of the name to an uppercase letter. For a Chinese character in the range
 * U+4E00 to U+9FA5, it uses the first letter of its first toneless pinyin reading. Anything else
 * maps to '#'. compareTo orders users by these letters and puts '#' last. getHeadLetter recomputes
 * the letter from name on every call, so sorting repeats the pinyin lookup for each comparison.
 */
package com.alvavia.amedia.staff_system.staff_bean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

@Deprecated
public class BeanVipUserList implements Comparable {

    private String name;
    private String url;
    /**
     * Only setHeadLetter writes this field. getHeadLetter derives the letter from name instead, so
     * a value set here has no effect on sorting.
     */
    private char headLetter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public char getHeadLetter() {
        return getHeadChar(name);
    }

    public void setHeadLetter(char headLetter) {
        this.headLetter = headLetter;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public BeanVipUserList(String name, String url) {
        this.name = name;
        this.url = url;
    }

    @Override
    public int compareTo(Object o) {
        if (!(o instanceof BeanVipUserList)) {
            throw new ClassCastException();
        }
        BeanVipUserList other = (BeanVipUserList) o;
        if (getHeadLetter() == '#') {
            if (other.getHeadLetter() == '#') {
                return 0;
            } else {
                return 1;
            }
        } else {
            if (other.getHeadLetter() == '#') {
                return -1;
            } else {
                // Letters compare by char code, so A to Z sort in ascending order.
                if (other.getHeadLetter() > getHeadLetter()) {
                    return -1;
                } else if (other.getHeadLetter() == getHeadLetter()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        }
    }

    public static char getHeadChar(String name) {
        // A null, empty or blank name maps to '#'.
        if (name == null || name.trim().length() == 0) {
            return '#';
        }
        // The untrimmed name is used here, so " Bob" starts with a space, which is neither a
        // letter case nor Chinese, and maps to '#'.
        char headChar = name.toCharArray()[0];
        // These checks accept any cased Unicode letter, not only Latin ones, so 'é' becomes 'É'.
        if (Character.isUpperCase(headChar)) {
            return headChar;
        } else if (Character.isLowerCase(headChar)) {
            return Character.toUpperCase(headChar);
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        if (String.valueOf(headChar).matches("[\\u4E00-\\u9FA5]+")) {
            try {
                String[] readings = PinyinHelper.toHanyuPinyinStringArray(headChar, format);
                // A character with several readings uses only the first one. A null array is
                // guarded against here and falls through to '#'.
                if (readings != null && readings[0] != null) {
                    return readings[0].charAt(0);
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                return '#';
            }
        }
        return '#';
    }
}

/*
 * Static format checks for plate, ID and bank card numbers; each uses String.matches, so the whole
 * string must fit the pattern, and a null input returns false.
 */
package com.milavo.nstlines.util;

/**
 * 车牌、身份证号、银行卡号格式校验；null 视为不合法
 */
public class RegUtil {

    /** 省份简称 + 字母 + 5 位字母数字（新能源 6 位） */
    private static final String CAR_NUMBER =
            "[京冀辽皖苏鄂晋吉粤宁琼津豫黑鲁浙桂蒙闽川渝沪云湘新赣甘陕贵青藏][A-Z][A-Z0-9]{5,6}";

    /**
     * 15 位数字，或 17 位数字加一位数字/X
     */
    public static boolean isIdCardSimpleLegal(String idCard) {
        return idCard != null && idCard.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    /**
     * 16-19 位数字
     */
    public static boolean isLegalBankCardNo(String cardNo) {
        return cardNo != null && cardNo.matches("\\d{16,19}");
    }

    public static boolean isLegalCarNumber(String carNumber) {
        // Seven characters for a regular plate, eight for the six-character variant; letters must
        // be upper case, so a lower-case letter or a space fails.
        return carNumber != null && carNumber.matches(CAR_NUMBER);
    }
}

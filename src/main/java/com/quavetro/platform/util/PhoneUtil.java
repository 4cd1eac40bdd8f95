/*
 * Validates phone numbers with per-country regular expressions. isValidPhoneNumber strips
 * formatting characters, then dispatches on the uppercased country code to a Chinese, Japanese or
 * US rule set, or to a digits-only check for any other code. Each rule set accepts an optional
 * national prefix with or without "+". It returns true if any of its patterns matches the whole
 * cleaned string.
 */
package com.quavetro.platform.util;

import java.util.regex.Pattern;

/**
 * Description: 手机号工具类
 */
public class PhoneUtil {

    //判定手机号码是否合法
    private static boolean isPhoneNumber(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            return false;
        }
        // The generic rule needs seven or more characters, all digits, with no upper length limit.
        int minLength = 7;
        // 检查长度
        if (phoneNumber.length() < minLength) return false;
        // 检查是否全部是数字
        return phoneNumber.matches("\\d+");
    }

    /**
     * 验证手机号是否合法
     *
     * @param phoneNumber 手机号
     * @param countryCode 国家code，例如:CHN
     * @return 是否合法
     */
    public static boolean isValidPhoneNumber(String phoneNumber, String countryCode) {
        if (phoneNumber == null || countryCode == null) {
            return false;
        }

        // 清理手机号：保留+号和数字，去除空格、横线等
        String cleaned = phoneNumber.replaceAll("[^+\\d]", "");

        // 根据国家 code 进行不同规则的验证
        switch (countryCode.toUpperCase()) {
            case "CHN":
                return isValidChinesePhone(cleaned);
            case "JPN":
                return isValidJapanesePhone(cleaned);
            case "USA":
                return isValidUSPhone(cleaned);
            default:
                // The default branch checks the cleaned number with a leading "+" removed.
                return isPhoneNumber(cleaned.replaceFirst("^\\+", ""));
        }
    }

    /**
     * 验证中国手机号
     */
    private static boolean isValidChinesePhone(String phone) {
        // 中国大陆手机号：可选 +86 或 86 前缀，然后是1开头的11位数字
        String mobilePattern =
                "^(?:\\+?86)?1(?:3[0-9]|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8[0-9]|9[0-35-9])\\d{8}$";

        // 固定电话（带区号）：可选 +86/86 前缀，0 开头的区号，最后是7-8位数字
        String landlinePattern =
                "^(?:\\+?86)?0(?:10|2[0-578]|\\d{3})\\d{7,8}$";

        // 服务号码
        String servicePattern =
                "^(?:\\+?86)?(?:400|800)\\d{7}$";

        // The patterns are compiled on every call. A mobile number is 1, two digits from the
        // listed ranges and 8 more, 11 digits in all. Service numbers are 400 or 800 followed by 7
        // digits.
        Pattern mobile = Pattern.compile(mobilePattern);
        Pattern landline = Pattern.compile(landlinePattern);
        Pattern service = Pattern.compile(servicePattern);

        return mobile.matcher(phone).matches() ||
                landline.matcher(phone).matches() ||
                service.matcher(phone).matches();
    }

    /**
     * 验证日本手机号
     */
    private static boolean isValidJapanesePhone(String phone) {
        // 日本手机号：可选 +81 或 81 前缀
        // 手机：070/080/090/050 开头
        String mobilePattern =
                "^(?:\\+?81)?(?:070|080|090|050)\\d{8}$";

        // 固定电话：可选 +81/81 前缀 + 0 + 区号 + 号码
        String landlinePattern =
                "^(?:\\+?81)?0(?:[1-9]\\d?\\d?)\\d{7}$";

        // 特殊号码
        String tollFreePattern =
                "^(?:\\+?81)?(?:0120|0800)\\d{6}$";

        // 紧急电话
        String emergencyPattern =
                "^(?:\\+?81)?(?:110|119)$";

        // Mobile numbers are 11 digits, a 3-digit prefix plus 8. Toll-free ones are 10, 4 plus 6.
        // Landlines take 0, a one-to-three-digit area code not starting with 0, then 7 digits.
        Pattern mobile = Pattern.compile(mobilePattern);
        Pattern landline = Pattern.compile(landlinePattern);
        Pattern tollFree = Pattern.compile(tollFreePattern);
        Pattern emergency = Pattern.compile(emergencyPattern);

        return mobile.matcher(phone).matches() ||
                landline.matcher(phone).matches() ||
                tollFree.matcher(phone).matches() ||
                emergency.matcher(phone).matches();
    }

    /**
     * 验证美国手机号
     */
    private static boolean isValidUSPhone(String phone) {
        // 美国手机号：可选 +1 或 1 前缀，后跟10位数字
        // NANP格式：NXX-NXX-XXXX (N可以是2-9，X可以是0-9)
        String phonePattern =
                "^(?:\\+?1)?(?:[2-9][0-8]\\d[2-9]\\d{6})$";

        // 特殊号码：紧急电话、客户服务等
        String specialPattern =
                "^(?:\\+?1)?(?:911|311|511)$";

        // 免费电话号码
        String tollFreePattern =
                "^(?:\\+?1)?(?:800|888|877|866|855)\\d{7}$";

        // A regular number is 10 digits: an area code whose second digit is 0 to 8, then a 7-digit
        // local part starting 2 to 9. The short codes match only when nothing follows them.
        Pattern regular = Pattern.compile(phonePattern);
        Pattern special = Pattern.compile(specialPattern);
        Pattern tollFree = Pattern.compile(tollFreePattern);

        return regular.matcher(phone).matches() ||
                special.matcher(phone).matches() ||
                tollFree.matcher(phone).matches();
    }
}

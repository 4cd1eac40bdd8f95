/*
 * Static byte helpers for protocol data: big-endian int assembly, hex rendering, a 16-bit CRC and
 * single-bit reads. No method keeps any state between calls.
 */
package com.talneno.platform.util;

public class Utils {


    /**
     * 首先，创建一个大小为4的字节数组buffer，并将其初始化为全零。
     * 然后，从后向前遍历字节数组b，将每个字节的值逐个复制到buffer数组的相应位置。在循环中，如果x的索引小于0，则将0赋值给buffer数组。
     * 接下来，将buffer的四个字节按大端顺序移位后，按位或合成为一个整数值。
     * <p>
     * java内补码转正常数据
     *
     * @param b byte[]
     * @return int
     */
    public static int byteArrayToInt(byte[] b) {
        byte[] buffer = new byte[4];

        // Walks both arrays from the end, so only the last four bytes of b count and shorter input
        // is zero-padded on the left. For example, {0x01, 0x02} becomes {0,0,1,2} and yields 258,
        // {1,2,3,4,5} yields 0x02030405, and an empty array yields 0.
        for (int i = buffer.length - 1, x = b.length - 1; i >= 0; i--, x--) {
            if (x < 0) {
                buffer[i] = 0;
            } else {
                buffer[i] = b[x];
            }
        }

        // Masking with 0xff stops sign extension; without it, a byte 0xFF would become -1 and set
        // every higher bit. The result is still negative when the first buffered byte is 0x80 or
        // above.
        int int1 = (buffer[0] & 0xff) << 0x18;
        int int2 = (buffer[1] & 0xff) << 0x10;
        int int3 = (buffer[2] & 0xff) << 0x08;
        int int4 = buffer[3] & 0xff;

        return int1 | int2 | int3 | int4;
    }


    /**
     * 该方法将字节数组转换为十六进制字符串。
     * 它通过遍历字节数组中的每个字节，并将每个字节转换为两个对应的十六进制字符来实现。
     * 如果字节数组为空或长度为0，则返回null。
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length == 0) {
            return null;
        }
        for (byte b : src) {
            int v = b & 0xFF;
            String hv = Integer.toHexString(v);
            // Integer.toHexString gives a single digit below 0x10, so a zero is prepended: 0x0A
            // becomes "0a". Output is lowercase, unlike hexToString.
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * 该函数根据给定的字节数组 bt 计算并返回 CRC 值
     * 它使用 CRC 算法逐个字节地计算 CRC 值，并返回计算后的结果。
     */
    public static int crc(byte[] bt) {
        int crc = 0x0000;
        int polynomial = 0x1021;
        boolean c15;
        boolean bit;
        // Feeds bits most significant first, with polynomial 0x1021, initial value 0 and no final
        // XOR. For example, the single byte 0x80 gives 0x9188, and an empty array gives 0.
        for (byte b : bt) {
            for (int j = 0; j < 8; j++) {
                c15 = ((crc >> 15 & 1) == 1);
                bit = ((b >> (7 - j) & 1) == 1);
                // Bits shifted above bit 15 never feed back into bits 0 to 15, so masking once at
                // the end gives the same result as masking on every step.
                crc <<= 1;
                if (c15 ^ bit) crc ^= polynomial;
            }
        }
        crc &= 0xffff;
        return crc;
    }

    public static String hexToString(byte[] src) {
        String hex = "0123456789ABCDEF";
        char[] arr = hex.toCharArray();

        StringBuilder sb = new StringBuilder(src.length * 2);
        for (byte b : src) {
            // The & 0x0f after >> 4 drops the sign bits a negative byte carries: 0xA5 (-91) >> 4
            // is -6, which masks to 0xA, so the byte prints as "A5". Empty input gives "", and
            // null throws NullPointerException.
            sb.append(arr[b >> 4 & 0x0f]).append(arr[b & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * 得到某一bit位
     */
    public static int getBit(byte src, int num) {
        // Bit 0 is the least significant, and the result is 0 or 1. The byte is sign-extended to
        // int first, so for a negative byte any num from 8 to 31 returns 1; for example, src 0x05
        // with num 2 returns 1.
        return (src >> num) & 0x01;
    }





}

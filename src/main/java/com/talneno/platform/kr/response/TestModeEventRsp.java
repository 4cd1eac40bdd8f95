/*
 * Decodes a test-mode input report into a TestModeEvent. setData first runs the parent parsing and
 * builds a fresh event. It then assembles a key bitmask from five bytes, expands the mask into the
 * keys list through parseKeys, and stores the four stick axes and two trigger values. isEnd then
 * answers whether the event shows every stick centred at 128 with no key held.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.TestModeEvent;
import com.talneno.platform.util.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public class TestModeEventRsp extends EscalationRsp{

    private TestModeEvent testModeEvent;
    /**
     * The list is created once per object and is only appended to, so a second setData call adds
     * its keys after those from the first call.
     */
    public List<Long> keys=new ArrayList<>();

    /**
     * For each code in KeyEvent.getKeyList, adds the code if it shares bits with keyValue, then
     * hands the list to the event. It needs testModeEvent to exist already, so setData must create
     * the event before calling it.
     */
    private void parseKeys(long keyValue){
        for (Long key : KeyEvent.getKeyList()) {
            if ((key&keyValue) > 0L) {
                keys.add(key);
            }
        }
        testModeEvent.setKeys(keys);
    }

    public TestModeEvent getTestModeEvent() {
        return testModeEvent;
    }

    /**
     * 是否结束状态
     */
    public boolean isEnd(){
        if (testModeEvent == null) {
            return false;
        }
        // All four stick axes must equal exactly 128 to count as ended. For example, a left X
        // value of 127 returns false at once.
        int[] ints = {testModeEvent.getLeftRockerXValue(), testModeEvent.getLeftRockerYValue(), testModeEvent.getRightRockerXValue(), testModeEvent.getRightRockerYValue()};
        for (int i = 0; i < 4; i++) {
            if (128 != ints[i]) {
                return false;
            }
        }

        if (0L != testModeEvent.getKeyValue() || keys.size() != 0) {
            return false;
        }
        return true;
    }

    @Override
    public void setData(byte[] data) {
        super.setData(data);
        testModeEvent = new TestModeEvent();
        // Bytes 6, 7, 8 and 9 form the low 32 bits, with byte 6 lowest, and byte 12 supplies bits
        // 32..39. For example, data[6]=0x01 with the others 0 gives keyValue 1. data must hold at
        // least 13 bytes.
        long keyValue = ((long)(data[12] & 0xff) << 32 | (long)(data[9] & 0xff) << 24 | (data[8] & 0xff) << 16
                | (data[7] & 0xff) << 8 | data[6] & 0xff );
        testModeEvent.setKeyValue(keyValue);
        parseKeys(keyValue);
        // Each axis and trigger value is read as an unsigned byte, in the range 0..255.
        testModeEvent.setLeftRockerXValue(data[2]&0xff);
        testModeEvent.setLeftRockerYValue(data[3]&0xff);
        testModeEvent.setRightRockerXValue(data[4]&0xff);
        testModeEvent.setRightRockerYValue(data[5]&0xff);
        testModeEvent.setLeftKeyLTwoValue(data[10]&0xff);
        testModeEvent.setRightKeyRTwoValue(data[11]&0xff);
    }
}

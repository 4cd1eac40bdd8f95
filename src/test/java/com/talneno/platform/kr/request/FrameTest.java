package com.talneno.platform.kr.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talneno.platform.kr.response.QueryElectricQuantityRsp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The controller frames that every controller job sends and reads: [len, cmd, payload…, SN]. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FrameTest {

    @Test
    public void framesCarryLengthCommandAndAdvancingSerial() {
        QueryElectricQuantityReq req = new QueryElectricQuantityReq();
        byte[] first = req.getData();
        byte[] second = req.getData();
        assertEquals(3, first.length);
        assertEquals(3, first[0]);
        assertEquals(0x31, first[1]);
        assertEquals((byte) (first[2] + 1), second[2]);
        byte[] usb = req.getUsbData();
        assertEquals(0x05, usb[0]);
        assertEquals(3, usb[1]);
        assertEquals(0x31, usb[2]);
    }

    @Test
    public void replyForAnotherCommandIsLeftAndOwnReplyIsParsed() {
        QueryElectricQuantityReq req = new QueryElectricQuantityReq();
        assertTrue(req.setResponse(new byte[] {8, 0x30, 0, 1, 2, 3, 4, 5}));
        assertEquals(-1, req.getResult());

        assertFalse(req.setResponse(new byte[] {8, 0x31, 80, 1, 90, 85, 10, 7}));
        assertEquals(0, req.getResult());
        QueryElectricQuantityRsp rsp = req.getBeanRsp();
        assertEquals(80, rsp.getShowElectricity());
        assertEquals(1, rsp.getCharging());
        assertEquals(90, rsp.getChargingShowElectricity());
        assertEquals(85, rsp.getElectricity());
        assertEquals(10, rsp.getLowElectricity());
    }

    @Test
    public void otaFramesCarryTwoByteCommandAndNoSerial() {
        BaseReq<Object> req = new BaseReq<Object>(0x153) {
            @Override
            public Object getBeanRsp() {
                return null;
            }
        };
        assertArrayEquals(new byte[] {3, 0x53, 0x01}, req.getOTAData());
    }

    /** A macro config reply whose right stick differs from the left: the right stick's own values are read. */
    @Test
    public void macroConfigReplyKeepsTheRightStickSettings() {
        byte[] reply = new byte[62];
        reply[1] = 16; // trigger block
        reply[18] = 30; // stick block: two axes per side (+3..+22), then left (+23..+27) and right (+28..+32) extras
        byte[] left = {10, 90, 1, 2, 1};
        byte[] right = {20, 80, 0, 3, 0};
        System.arraycopy(left, 0, reply, 18 + 21, 5);
        System.arraycopy(right, 0, reply, 18 + 26, 5);
        reply[49] = 2; // vibration block
        QueryMacroConfigInfoReq req = new QueryMacroConfigInfoReq();
        req.handleResponse(reply);
        com.talneno.platform.kr.model.MacroRocker rocker = req.getBeanRsp().getMacroRocker();
        assertEquals(10, rocker.getDeathZoneLeft());
        assertEquals(20, rocker.getDeathZoneRight());
        assertEquals(80, rocker.getMaxOutRight());
        assertEquals(0, rocker.getCurveApplyRight());
        assertEquals(3, rocker.getCurveKeyRight());
        assertFalse(rocker.isLineCorrectionRight());
    }
}

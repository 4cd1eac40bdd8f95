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
}

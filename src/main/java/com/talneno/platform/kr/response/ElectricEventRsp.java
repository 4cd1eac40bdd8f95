/*
 * Decodes a battery report into a new ElectricEvent on each setData call.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.ElectricEvent;

/**
 * description: 电量响应数据
 */
public class ElectricEventRsp extends EscalationRsp {

    private ElectricEvent electricEvent;

    public ElectricEvent getElectricEvent() {
        return electricEvent;
    }

    @Override
    public void setData(byte[] data) {
        super.setData(data);
        electricEvent = new ElectricEvent();
        // Bytes 2 to 6 are read unsigned, each in 0 to 255, in the order of the five setters. The
        // report needs at least 7 bytes.
        electricEvent.setShowElectricity(0xFF & data[2]);
        electricEvent.setCharging(0xFF & data[3]);
        electricEvent.setChargingShowElectricity(0xFF & data[4]);
        electricEvent.setElectricity(0xFF & data[5]);
        electricEvent.setLowElectricity(0xFF & data[6]);
    }
}

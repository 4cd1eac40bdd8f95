/*
 * Holds integer strengths for the left and right motors. Each reads 0 until set and is stored
 * without range checks.
 */
package com.talneno.platform.kr.response;

public class QueryVibrateSettingRsp extends BaseRsp{

    private int leftMotor;
    private int rightMotor;

    public int getLeftMotor() {
        return leftMotor;
    }

    public int getRightMotor() {
        return rightMotor;
    }

    public void setLeftMotor(int leftMotor) {
        this.leftMotor = leftMotor;
    }

    public void setRightMotor(int rightMotor) {
        this.rightMotor = rightMotor;
    }
}

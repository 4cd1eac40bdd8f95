package com.quavetro.platform.ui.model;

import com.talneno.platform.kr.model.MacroKinect;
import com.talneno.platform.kr.model.MacroPoint;
import com.talneno.platform.kr.model.MacroRockerLinear;

import java.util.List;

/**
 * One command of a macro push. type names the command; the other fields hold only what that
 * command sends, e.g. value, method and speed for a burst rate, or mark1 to mark7 for the light,
 * trigger and vibration settings. The view models send the queued events one reply at a time.
 */
public class MacroEvent {

    private int type;
    private int value;
    private int method;
    private int index;
    private int keepTime;
    private int intervalTime;
    private int[] child;
    private int cycleTime;
    private int speed;
    private int mapping;
    private MacroRockerLinear rockerLinear;
    private MacroKinect macroKinect;
    private int length;
    private List<MacroPoint> macroPointList;
    private int mark1;
    private int mark2;
    private int mark3;
    private int mark4;
    private int mark5;
    private int mark6;
    private int mark7;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public int[] getChild() {
        return child;
    }

    public void setChild(int[] child) {
        this.child = child;
    }

    public int getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(int cycleTime) {
        this.cycleTime = cycleTime;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getMapping() {
        return mapping;
    }

    public void setMapping(int mapping) {
        this.mapping = mapping;
    }

    public MacroRockerLinear getRockerLinear() {
        return rockerLinear;
    }

    public void setRockerLinear(MacroRockerLinear rockerLinear) {
        this.rockerLinear = rockerLinear;
    }

    public MacroKinect getMacroKinect() {
        return macroKinect;
    }

    public void setMacroKinect(MacroKinect macroKinect) {
        this.macroKinect = macroKinect;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public List<MacroPoint> getMacroPointList() {
        return macroPointList;
    }

    public void setMacroPointList(List<MacroPoint> macroPointList) {
        this.macroPointList = macroPointList;
    }

    public int getMark1() {
        return mark1;
    }

    public void setMark1(int mark1) {
        this.mark1 = mark1;
    }

    public int getMark2() {
        return mark2;
    }

    public void setMark2(int mark2) {
        this.mark2 = mark2;
    }

    public int getMark3() {
        return mark3;
    }

    public void setMark3(int mark3) {
        this.mark3 = mark3;
    }

    public int getMark4() {
        return mark4;
    }

    public void setMark4(int mark4) {
        this.mark4 = mark4;
    }

    public int getMark5() {
        return mark5;
    }

    public void setMark5(int mark5) {
        this.mark5 = mark5;
    }

    public int getMark6() {
        return mark6;
    }

    public void setMark6(int mark6) {
        this.mark6 = mark6;
    }

    public int getMark7() {
        return mark7;
    }

    public void setMark7(int mark7) {
        this.mark7 = mark7;
    }
}

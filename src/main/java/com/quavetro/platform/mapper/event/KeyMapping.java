/*
 * Base for the key kinds: it holds the settings they all share and leaves accept, getContent and
 * getType to subclasses. Each subclass writes its own fields to a Parcel and then calls
 * writeKeyMapping. Its Parcel constructor reads the same fields before calling readKeyMapping, so
 * both sides follow one fixed order. Only the setters or readKeyMapping change the defaults.
 */
package com.quavetro.platform.mapper.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavetro.platform.mapper.inner.KeyMappingVisitable;
import com.quavetro.platform.mapper.model.Button;

/**
 * Shared settings for every key kind. The defaults hold until a setter runs. ScreenMappingVisitor
 * copies fields one by one, so a new field has to be added there as well, and to
 * writeKeyMapping and readKeyMapping.
 */
public abstract class KeyMapping implements KeyMappingVisitable, Parcelable {

    /**
     * code, image and flag start at 0 and name starts at null; only the fields below have non-zero
     * starting values.
     */
    protected long code;  //全局共用的code值
    protected int image;  //图片
    protected String name;  //显示名称
    protected int flag;  //标记
    protected int radius = 150;  //摇杆半径 摇杆状态有效
    protected int sensitivity = 3;  //鼠标平移灵敏度
    protected int swipeRange = 63;  //平移范围
    protected int swipeDuring = 0;  //平移持续时间（以ms为单位）
    protected int interval = 100; //滑动下一次事件的发生时间间隔（以ms为单位）
    protected int during = 100;//滑动用时多久（以ms为单位）
    protected int opposite = 0;//数据需要作对称处理

    public abstract Button getContent();

    /**
     * Writes the shared fields for a subclass's writeToParcel; readKeyMapping reads them back in
     * the same order.
     */
    protected void writeKeyMapping(Parcel dest) {
        // Writes eleven values in this order: a long, an int, a string, then eight ints.
        // readKeyMapping must read the same sequence, since a Parcel keeps no field names.
        dest.writeLong(code);
        dest.writeInt(image);
        dest.writeString(name);
        dest.writeInt(flag);
        dest.writeInt(radius);
        dest.writeInt(sensitivity);
        dest.writeInt(swipeRange);
        dest.writeInt(swipeDuring);
        dest.writeInt(interval);
        dest.writeInt(during);
        dest.writeInt(opposite);
    }

    protected void readKeyMapping(Parcel in) {
        // Overwrites every shared field, so a mapping read from a Parcel carries the sender's
        // values rather than the defaults of 150, 3, 63 and 100.
        code = in.readLong();
        image = in.readInt();
        name = in.readString();
        flag = in.readInt();
        radius = in.readInt();
        sensitivity = in.readInt();
        swipeRange = in.readInt();
        swipeDuring = in.readInt();
        interval = in.readInt();
        during = in.readInt();
        opposite = in.readInt();
    }

    public long getCode() {
        return code;
    }

    public int getDuring() {
        return during;
    }

    public int getFlag() {
        return flag;
    }

    public int getImage() {
        return image;
    }

    public int getInterval() {
        return interval;
    }

    public String getName() {
        return name;
    }

    public int getOpposite() {
        return opposite;
    }

    public int getRadius() {
        return radius;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public int getSwipeDuring() {
        return swipeDuring;
    }

    public int getSwipeRange() {
        return swipeRange;
    }

    /**
     * getContent uses this as the Button attribute. NormalMapping returns a settable value; the
     * joystick and composed kinds return a constant.
     */
    public abstract int getType();

    public void setCode(long code) {
        this.code = code;
    }

    public void setDuring(int during) {
        this.during = during;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpposite(int opposite) {
        this.opposite = opposite;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setSwipeDuring(int swipeDuring) {
        this.swipeDuring = swipeDuring;
    }

    public void setSwipeRange(int swipeRange) {
        this.swipeRange = swipeRange;
    }

}

/*
 * Holds one ordinary key at a single screen point, with a type that starts at 1 and can be
 * changed. getContent builds a Button from that point and every shared setting. The Parcel
 * constructor reads position, type and then the KeyMapping fields, mirroring writeToParcel.
 * ScreenMappingVisitor copies each of these fields into a new instance when it rebuilds mappings
 * from the screen.
 */
package com.quavetro.platform.mapper.event;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.quavetro.platform.mapper.inner.KeyMappingVisitor;
import com.quavetro.platform.mapper.model.Button;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通键位
 */
public class NormalMapping extends KeyMapping implements Parcelable {

    /**
     * Unlike the other kinds, the type is stored and sent through the Parcel. A NormalMapping can
     * therefore report a type other than 1 after setType or after being read back.
     */
    protected int type = 1;
    protected Point position;

    public NormalMapping() {
    }

    /**
     * Reads position, type, then the KeyMapping fields, matching writeToParcel; changing one order
     * without the other makes the reads garbled.
     */
    public NormalMapping(Parcel in) {
        position = in.readParcelable(Point.class.getClassLoader());
        type = in.readInt();
        readKeyMapping(in);
    }

    @Override
    public void accept(KeyMappingVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * position feeds both the point list and the center coordinates, so a null position throws
     * NullPointerException at setCenterX.
     */
    @Override
    public Button getContent() {
        List<Point> list = new ArrayList<>();
        list.add(position);
        Button button = new Button();
        button.setCode(getCode());
        button.setName(getName());
        button.setAttribute(getType());
        button.setRange(radius);
        button.setSensitivity(sensitivity);
        button.setPointList(list);
        button.setSwipeRange(swipeRange);
        button.setSwipeDuring(swipeDuring);
        button.setFlag(flag);
        button.setInterval(interval);
        button.setDuring(during);
        button.setOpposite(opposite);
        button.setCenterX(position.x);
        button.setCenterY(position.y);
        return button;
    }

    public Point getPosition() {
        return position;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setPosition(Point position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Position and type, then the fields inherited from KeyMapping.
        dest.writeParcelable(position, flags);
        dest.writeInt(type);
        writeKeyMapping(dest);
    }

    public static final Creator<NormalMapping> CREATOR = new Creator<NormalMapping>() {
        @Override
        public NormalMapping createFromParcel(Parcel in) {
            return new NormalMapping(in);
        }

        @Override
        public NormalMapping[] newArray(int size) {
            return new NormalMapping[size];
        }
    };
}

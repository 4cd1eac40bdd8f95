/*
 * Holds one analog stick key at a single screen point. getContent turns it into a Button whose
 * one-element point list and center coordinates both come from position, along with range,
 * sensitivity, swipe and timing values. The Parcel constructor reads position, then the shared
 * KeyMapping fields, in the order writeToParcel writes them.
 */
package com.quavetro.platform.mapper.event;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.quavetro.platform.mapper.MenuConstant;
import com.quavetro.platform.mapper.inner.KeyMappingVisitor;
import com.quavetro.platform.mapper.model.Button;

import java.util.ArrayList;
import java.util.List;

/**
 * Analog stick key with a fixed type of 32. Position and the KeyMapping fields are written to a
 * Parcel.
 */
public class JoyStickMapping extends KeyMapping implements Parcelable {

    private Point position;

    public JoyStickMapping() {
    }

    public JoyStickMapping(Parcel in) {
        position = in.readParcelable(Point.class.getClassLoader());
        readKeyMapping(in);
    }

    @Override
    public void accept(KeyMappingVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * position must be set first, because position.x is read directly; a default-built instance
     * has a null position and throws NullPointerException here.
     */
    @Override
    public Button getContent() {
        List<Point> list = new ArrayList<>();
        list.add(position);
        Button button = new Button();
        button.setCode(getCode());
        button.setName(getName());
        button.setAttribute(getType());
        // The radius becomes the Button range, 150 unless it was changed.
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

    public void setPosition(Point point) {
        position = point;
    }

    @Override
    public int getType() {
        // Fixed for every instance; there is no setter for it and it is not written to the Parcel,
        // unlike NormalMapping's type.
        return MenuConstant.TYPE_JOYSTICK;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(position, flags);
        writeKeyMapping(dest);
    }

    public static final Creator<JoyStickMapping> CREATOR = new Creator<JoyStickMapping>() {
        @Override
        public JoyStickMapping createFromParcel(Parcel in) {
            return new JoyStickMapping(in);
        }

        @Override
        public JoyStickMapping[] newArray(int size) {
            return new JoyStickMapping[size];
        }
    };
}

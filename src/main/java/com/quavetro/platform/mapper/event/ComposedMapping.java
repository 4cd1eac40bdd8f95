/*
 * Holds one key bound to several screen points; ScreenMappingVisitor builds it and the view
 * visitors read it through getPoints. getContent packs the code, name, type, flag and points into
 * a Button. The Parcel constructor and writeToParcel move position, the points and the shared
 * fields in one order.
 */
package com.quavetro.platform.mapper.event;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.quavetro.platform.mapper.MenuConstant;
import com.quavetro.platform.mapper.inner.KeyMappingVisitor;
import com.quavetro.platform.mapper.model.Button;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One key bound to several points, type 64. Position, the point list and the KeyMapping fields
 * are written to a Parcel.
 */
public class ComposedMapping extends KeyMapping implements Parcelable {

    protected List<Point> pointList = new ArrayList<>();
    protected Point position;

    public ComposedMapping() {
    }

    /**
     * Reads in the same order writeToParcel writes: position first, then the points, then the
     * KeyMapping fields.
     */
    public ComposedMapping(Parcel in) {
        position = in.readParcelable(Point.class.getClassLoader());
        // createTypedArrayList gives a fresh ArrayList, so a mapping read from a Parcel can still
        // grow through addPoint.
        pointList = in.createTypedArrayList(Point.CREATOR);
        readKeyMapping(in);
    }

    @Override
    public void accept(KeyMappingVisitor visitor) {
        visitor.visit(this);
    }

    public void addPoint(Point position) {
        pointList.add(position);
    }

    @Override
    public Button getContent() {
        // Only code, name, type, flag and points go into the Button. Range, sensitivity, swipe and
        // timing values are not set here, unlike the normal and joystick kinds.
        Button button = new Button();
        button.setCode(getCode());
        button.setName(getName());
        button.setAttribute(getType());
        button.setFlag(getFlag());
        button.setPointList(pointList);
        return button;
    }

    /**
     * Copies the points into a new array in list order; an empty list gives a zero-length array.
     */
    public Point[] getPoints() {
        Point[] points = new Point[pointList.size()];
        pointList.toArray(points);
        return points;
    }

    public void setPointList(List<Point> pointList) {
        this.pointList = pointList;
    }

    public void setPoints(Point[] points) {
        // Arrays.asList returns a fixed-size list backed by the array, so a later addPoint throws
        // UnsupportedOperationException.
        pointList = Arrays.asList(points);
    }

    public void setPosition(Point point) {
        position = point;
    }

    @Override
    public int getType() {
        return MenuConstant.TYPE_COMPOSED;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(position, flags);
        dest.writeTypedList(pointList);
        writeKeyMapping(dest);
    }

    public static final Creator<ComposedMapping> CREATOR = new Creator<ComposedMapping>() {
        @Override
        public ComposedMapping createFromParcel(Parcel in) {
            return new ComposedMapping(in);
        }

        @Override
        public ComposedMapping[] newArray(int size) {
            return new ComposedMapping[size];
        }
    };
}

/*
 * Places key icons on a BoardSettingLayout. addKeyViews saves the target layout and an offset,
 * then calls accept on each mapping so the matching visit overload runs. Each overload subtracts
 * the offset from the stored points before calling addKeyView. Because the layout and offset live
 * in fields, addKeyViews must set them before any visit.
 */
package com.quavetro.platform.mapper.controller;

import android.graphics.Point;

import com.quavetro.platform.mapper.event.ComposedMapping;
import com.quavetro.platform.mapper.event.JoyStickMapping;
import com.quavetro.platform.mapper.event.KeyMapping;
import com.quavetro.platform.mapper.event.NormalMapping;
import com.quavetro.platform.mapper.inner.KeyMappingVisitor;
import com.quavetro.platform.mapper.view.BoardSettingLayout;

import java.util.Collection;

public class AddKeyViewsVisitor implements KeyMappingVisitor {

    private int deviationX;
    private int deviationY;
    private BoardSettingLayout settingView;

    /**
     * Returns a new shifted Point rather than changing the stored one; for example (400, 200) with
     * deviation (0, 50) gives (400, 150).
     */
    private Point compensateDeviation(Point point) {
        return new Point(point.x - deviationX, point.y - deviationY);
    }

    /**
     * 加载键位图标
     *
     * @param keys 多个按键数据
     */
    public void addKeyViews(BoardSettingLayout settingView, int deviationX, int deviationY, Collection<KeyMapping> keys) {
        this.settingView = settingView;
        this.deviationX = deviationX;
        this.deviationY = deviationY;
        for (KeyMapping key : keys) {
            key.accept(this);
        }
    }

    @Override
    public void visit(NormalMapping mapping) {
        Point point = compensateDeviation(mapping.getPosition());
        settingView.addKeyView(mapping, 0, 0, point.x, point.y);
    }

    @Override
    public void visit(JoyStickMapping mapping) {
        Point point = compensateDeviation(mapping.getPosition());
        settingView.addKeyView(mapping, 0, mapping.getRadius(), point.x, point.y);
    }

    @Override
    public void visit(ComposedMapping mapping) {
        Point[] points = mapping.getPoints();
        // The pre-increment in the call gives indexes starting at 1, from 1 up to points.length. A
        // composed key with no points adds nothing.
        for (int i = 0; i < points.length; ) {
            Point point = compensateDeviation(points[i]);
            settingView.addKeyView(mapping, ++i, 0, point.x, point.y);
        }
    }
}

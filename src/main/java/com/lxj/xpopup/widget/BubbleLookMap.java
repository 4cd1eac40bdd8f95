/*
 * Maps each BubbleLayout.Look constant, by ordinal, to a case number for switch statements: BOTTOM
 * 1, TOP 2, LEFT 3, RIGHT 4.
 */
package com.lxj.xpopup.widget;

public abstract class BubbleLookMap {
    public static final int[] $SwitchMap$com$lxj$xpopup$widget$BubbleLayout$Look = new int[BubbleLayout.Look.values().length];

    static {
        // Each store has its own try, so a Look constant missing at run time leaves its slot 0
        // without stopping the others.
        try {
            $SwitchMap$com$lxj$xpopup$widget$BubbleLayout$Look[BubbleLayout.Look.BOTTOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lxj$xpopup$widget$BubbleLayout$Look[BubbleLayout.Look.TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lxj$xpopup$widget$BubbleLayout$Look[BubbleLayout.Look.LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lxj$xpopup$widget$BubbleLayout$Look[BubbleLayout.Look.RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}

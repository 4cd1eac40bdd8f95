/*
 * Implements one drag-helper callback for several kinds of draggable target, picked by the mode
 * fixed at construction: 0 a PhotoViewContainer, 1 a PopupDrawerLayout, 2 a
 * PositionPopupContainer, 3 a SideSheetBehavior, and 4 a BottomSheetBehavior. Several methods also
 * treat any unlisted mode as a BottomSheetBehavior. The overrides switch on mode and cast target
 * to the matching type, so a mode paired with the wrong target throws ClassCastException when
 * first called. The clamp and range methods limit where a captured view may go, and
 * onPositionChanged keeps linked views in step while it moves. onViewReleased decides where the
 * view settles or whether the popup is dismissed.
 */
package com.lxj.xpopup.widget;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.sidesheet.SideSheetCallback;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.enums.DragOrientation;
import com.lxj.xpopup.enums.LayoutStatus;
import com.lxj.xpopup.enums.PopupPosition;

import dragging.DragCallback;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

import app.tasks.DispatchRunnable;

public final class b_2 extends DragCallback {
    /**
     * Selects the branch in every switch below and never changes after construction.
     */
    public final int mode;
    /**
     * Held as Object and cast on each call to the type that mode implies.
     */
    public final Object target;

    public b_2(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    public void onDrawerMoved(int left) {
        PopupDrawerLayout drawer = (PopupDrawerLayout) target;
        PopupPosition position = drawer.position;
        if (position == PopupPosition.Left) {
            drawer.mChild.getMeasuredWidth();
            drawer.mChild.getMeasuredWidth();
            drawer.mChild.getMeasuredWidth();
        } else if (position == PopupPosition.Right) {
            drawer.getMeasuredWidth();
            drawer.mChild.getMeasuredWidth();
            drawer.getMeasuredWidth();
        }
    }

    @Override
    public final void onPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // Mode 2 leaves the move as it is. Mode 4, or any unlisted mode, passes the new top to v.w
        // of the BottomSheetBehavior.
        switch (mode) {
            case 0: {
                PhotoViewContainer v = (PhotoViewContainer) target;
                // Moves v.viewPager by the same dy when another child is dragged, so both stay together.
                if (changedView != v.viewPager) {
                    v.viewPager.offsetTopAndBottom(dy);
                }
                // percent is |top| / v.maxOffset and both views shrink alike. With v.maxOffset 400 and top -200,
                // percent is 0.5 and the scale is 0.9.
                float distance = Math.abs(top);
                float percent = (distance * 1f / v.maxOffset);
                v.viewPager.setScaleX(1-0.2f*percent);
                v.viewPager.setScaleY(1-0.2f*percent);
                changedView.setScaleX(1-0.2f*percent);
                changedView.setScaleY(1-0.2f*percent);
                if(v.dragChangeListener !=null){
                    ((ImageViewerPopupView)v.dragChangeListener).tv_pager_indicator.setAlpha(1- percent);
                }
                return;
            }
            case 1: {
                PopupDrawerLayout drawer = (PopupDrawerLayout) target;
                View background = drawer.placeHolder;
                if (changedView == background) {
                    // Dragging the background snaps it back to the origin. The content then moves
                    // by dx instead, clamped by PopupDrawerLayout.fixLeft.
                    background.layout(0, 0, background.getMeasuredWidth(), drawer.placeHolder.getMeasuredHeight());
                    int newLeft = PopupDrawerLayout.fixLeft(drawer, drawer.mChild.getLeft() + dx);
                    View content = drawer.mChild;
                    content.layout(newLeft, content.getTop(), drawer.mChild.getMeasuredWidth() + newLeft, drawer.mChild.getBottom());
                    onDrawerMoved(newLeft);
                } else {
                    // A drag on the content itself is reported directly, already limited by
                    // clampHorizontal.
                    onDrawerMoved(left);
                }
                return;
            }
            case 2:
                break;
            case 3: {
                // Side sheet: passes the view held in v.q, through its margin params, to v.a_3.S
                // along with the sheet's current left and right, then reapplies the params. A
                // missing or cleared reference, or null params, skips that step. A slide offset
                // from v.a_3.o(left) then goes to each SideSheetCallback in v.u.
                SideSheetBehavior v = (SideSheetBehavior) target;
                Reference viewRef = v.q;
                View siblingView;
                if (viewRef != null) {
                    siblingView = (View) viewRef.get();
                } else {
                    siblingView = null;
                }
                if (siblingView != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) siblingView.getLayoutParams();
                    if (layoutParams != null) {
                        v.a_3.S(layoutParams, changedView.getLeft(), changedView.getRight());
                        siblingView.setLayoutParams(layoutParams);
                    }
                }
                Set callbacks = v.u;
                if (!callbacks.isEmpty()) {
                    float slideOffset = v.a_3.o(left);
                    Iterator iterator = callbacks.iterator();
                    while (iterator.hasNext()) {
                        ((SideSheetCallback) iterator.next()).onSlide(changedView, slideOffset);
                    }
                }
                break;
            }
            default:
                ((BottomSheetBehavior) target).w(top);
                return;
        }
    }

    @Override
    public int clampVertical(View child, int top, int dy) {
        // Mode 1, and any mode not listed, uses the inherited DragCallback rule.
        switch (mode) {
            default: {
                return super.clampVertical(child, top, dy);
            }
            case 0: {
                PhotoViewContainer v = (PhotoViewContainer) target;
                int childh = v.viewPager.getTop();
                // Half of dy is added to the top of v.viewPager, and the result is clamped to plus or
                // minus v.maxOffset. With top 100, dy 30 and v.maxOffset 80, the raw 115 gives 80, and -115 would
                // give -80.
                int ret = dy / 2 + childh;
                if (ret >= 0) {
                    return  Math.min(ret, v.maxOffset);
                }
                int reallyRet = -ret;
                return - Math.min(reallyRet, v.maxOffset);
            }
            case 2: {
                // Keeps top only for movement in the allowed direction: upward (dy < 0) for
                // DragToUp, downward (dy > 0) for DragToBottom. Every other case returns 0. For
                // example, with DragToUp and top -40, dy -15 keeps -40, while dy 15 gives 0.
                PositionPopupContainer v = (PositionPopupContainer) target;
                if (v.dragOrientation == DragOrientation.DragToUp) {
                    if (dy < 0) return top;
                } else if (v.dragOrientation == DragOrientation.DragToBottom) {
                    if (dy > 0) return top;
                }
                return 0;
            }
            case 3: {
                // The side sheet keeps its current top, so vertical motion has no effect.
                return child.getTop();
            }
            case 4: {
                BottomSheetBehavior v = (BottomSheetBehavior) target;
                return clamp(top, v.z(), getVerticalRange());
            }
        }
    }

    @Override
    public int getVerticalRange() {
        switch (mode) {
            default: {
                return super.getVerticalRange();
            }
            case 0: {
                return 1;
            }
            // For mode 2, vertical and horizontal ranges are opposites. DragToUp and DragToBottom
            // report 1 here and 0 horizontally; DragToLeft and DragToRight report the reverse; any
            // other orientation reports 0 for both.
            case 2: {
                PositionPopupContainer v = (PositionPopupContainer) target;
                if(v.dragOrientation==DragOrientation.DragToUp||v.dragOrientation==DragOrientation.DragToBottom)return 1;
                return 0;
            }
            case 4: {
                BottomSheetBehavior v = (BottomSheetBehavior) target;
                return v. I ? v.T : v.G;
            }
        }
    }

    @Override
    public int clampHorizontal(View child, int left, int dx) {
        switch (mode) {
            default: {
                return super.clampHorizontal(child, left, dx);
            }
            case 1: {
                PopupDrawerLayout drawer = (PopupDrawerLayout) target;
                // The background may move freely here, because onPositionChanged lays it back at
                // the origin and moves the content instead; the content itself is bounded by
                // fixLeft.
                if (child == drawer.placeHolder) {
                    return left;
                }
                return PopupDrawerLayout.fixLeft(drawer, left);
            }
            // Horizontal mirror of the vertical rule: DragToLeft keeps left only when dx < 0,
            // DragToRight only when dx > 0, and every other case returns 0.
            case 2: {
                PositionPopupContainer v = (PositionPopupContainer) target;
                if (v.dragOrientation == DragOrientation.DragToLeft) {
                    if (dx < 0) return left;
                } else if (v.dragOrientation == DragOrientation.DragToRight) {
                    if (dx > 0) return left;
                }
                return 0;
            }
            case 3: {
                SideSheetBehavior v = (SideSheetBehavior) target;
                return clamp(left, v.a_3.A(), v.a_3.z());
            }
            case 4: {
                // The bottom sheet keeps its current left, so horizontal motion has no effect.
                return child.getLeft();
            }
        }
    }

    @Override
    public int getHorizontalRange(View child) {
        switch (mode) {
            default: {
                return super.getHorizontalRange(child);
            }
            case 1: {
                return 1;
            }
            case 2: {
                PositionPopupContainer v = (PositionPopupContainer) target;
                if(v.dragOrientation== DragOrientation.DragToLeft||v.dragOrientation== DragOrientation.DragToRight)return 1;
                return 0;
            }
            case 3: {
                SideSheetBehavior v = (SideSheetBehavior) target;
                return v.l + v.o;
            }
        }
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        switch (mode) {
            case 0: {
                PhotoViewContainer v = (PhotoViewContainer) target;
                // Released more than v.HideTopThreshold from the top dismisses the viewer. Otherwise both views
                // slide back to 0,0 and postInvalidateOnAnimation drives the settling.
                if (Math.abs(releasedChild.getTop()) > v.HideTopThreshold) {
                    if (v.dragChangeListener !=null){
                        ((ImageViewerPopupView) v.dragChangeListener).dismiss();
                    }
                } else {
                    v.dragHelper.slideViewTo(v.viewPager,0,0);
                    v.dragHelper.slideViewTo(releasedChild,0,0);
                    v.postInvalidateOnAnimation();
                }
                return;
            }
            case 1: {
                PopupDrawerLayout drawer = (PopupDrawerLayout) target;
                // A release on the background with no horizontal speed posts the runnable only
                // when drawer.isDismissOnTouchOutside is set. So does a leftward fling faster than 500 px/s on the
                // content when isToLeft is set and canChildScrollLeft is not.
                if (releasedChild == drawer.placeHolder && xvel == 0) {
                    if (drawer.isDismissOnTouchOutside) {
                        drawer.post(new DispatchRunnable(drawer, 19));
                    }
                } else if (releasedChild == drawer.mChild && drawer.isToLeft && !drawer.canChildScrollLeft && xvel < -500) {
                    drawer.post(new DispatchRunnable(drawer, 19));
                } else {
                    // Settles open or closed. For a Left drawer, a fling faster than 1000 px/s to
                    // the left, or content more than half hidden, closes it. With content width
                    // 300, left -160 < -150 closes it to -300, while left -100 reopens it at 0.
                    // Any other position uses the right-hand rule: with drawer width 1000 and
                    // content width 300, left 800 < 850 opens it at 700, left 900 closes it to
                    // 1000, and a fling faster than 1000 px/s to the right closes it.
                    int finalLeft = 0;
                    if (drawer.position == PopupPosition.Left) {
                        if (xvel < -1000) {
                            finalLeft = -drawer.mChild.getMeasuredWidth();
                        } else {
                            if (drawer.mChild.getLeft() < (-drawer.mChild.getMeasuredWidth() / 2)) {
                                finalLeft = -drawer.mChild.getMeasuredWidth();
                            } else {
                                finalLeft = 0;
                            }
                        }
                    } else {
                        if (xvel > 1000) {
                            finalLeft = drawer.getMeasuredWidth();
                        } else {
                            if (releasedChild.getLeft() < drawer.getMeasuredWidth() - drawer.mChild.getMeasuredWidth() / 2) {
                                finalLeft = drawer.getMeasuredWidth() - drawer.mChild.getMeasuredWidth();
                            } else {
                                finalLeft = drawer.getMeasuredWidth();
                            }
                        }
                    }
                    drawer.dragHelper.slideViewTo(drawer.mChild, finalLeft, releasedChild.getTop());
                    drawer.postInvalidateOnAnimation();
                }
                return;
            }
            case 2: {
                PositionPopupContainer v = (PositionPopupContainer) target;
                // The thresholds are the fraction v.dragRatio of the view size. With width 600 and v.dragRatio
                // 0.3, that is 180 px.
                float xThreshold = releasedChild.getMeasuredWidth() * v.dragRatio;
                float yThreshold = releasedChild.getMeasuredHeight() * v.dragRatio;
                // Each orientation tests only its own edge. With width 600 and ratio 0.3,
                // DragToLeft dismisses once left is below -180, and DragToRight once right passes
                // 780.
                if (v.dragOrientation== DragOrientation.DragToLeft && releasedChild.getLeft() < -xThreshold ||
                        v.dragOrientation== DragOrientation.DragToRight && releasedChild.getRight() > releasedChild.getMeasuredWidth() + xThreshold
                        || v.dragOrientation== DragOrientation.DragToUp && releasedChild.getTop() < -yThreshold
                        || v.dragOrientation== DragOrientation.DragToBottom && releasedChild.getBottom() > releasedChild.getMeasuredHeight() + yThreshold) {
                    // Dragged past the threshold: the popup that holds the container is dismissed.
                    ((BasePopupView) v.getParent()).dismiss();
                } else {
                    v.dragHelper.slideViewTo(releasedChild,0,0);
                    v.postInvalidateOnAnimation();
                }
                return;
            }
            case 3: {
                // Mode 3 chooses state 3 or 5 and hands it, with the released view, to v.u.
                int targetState = 5;
                SideSheetBehavior v = (SideSheetBehavior) target;
                if (v.a_3.F(xvel)) {
                    targetState = 3;
                } else {
                    if (v.a_3.N(releasedChild, xvel)) {
                        if (!v.a_3.I(xvel, yvel) && !v.a_3.H(releasedChild)) {
                            targetState = 3;
                        } else {
                            targetState = 5;
                        }
                    } else if (xvel == 0.f || !(Math.abs(xvel) > Math.abs(yvel))) {
                        int currentLeft = releasedChild.getLeft();
                        if (Math.abs(currentLeft - v.a_3.x()) < Math.abs(currentLeft - v.a_3.y())) {
                            targetState = 3;
                        } else {
                            targetState = 5;
                        }
                    } else {
                        targetState = 5;
                    }
                }
                v.u(releasedChild, targetState, true);
                return;
            }
            default: {
                int targetState = 5;
                BottomSheetBehavior v = (BottomSheetBehavior) target;
                // An upward fling (negative yvel) ends at state 3 when v.b is set. Otherwise it
                // ends at 6 while the top is greater than v.E, and at 3 once it is at or above it;
                // for example, top 500 with v.E 400 gives 6.
                if (yvel < 0.f) {
                    if (!v.b) {
                        int currentTop = releasedChild.getTop();
                        System.currentTimeMillis();
                        if (currentTop > v.E) {
                            targetState = 6;
                        } else {
                            targetState = 3;
                        }
                    } else {
                        targetState = 3;
                    }
                } else if (v.I && v.G(releasedChild, yvel)) {
                    // State stays 5 when the fling is mainly vertical and faster than v.d, or when
                    // the top lies past the midpoint of v.z() and v.T. For example, with 100 and
                    // 900 the midpoint is 500. A top of 450 then gives 6 if v.b is unset and v.E
                    // is nearer than v.z(), and 3 otherwise.
                    if (!(Math.abs(xvel) < Math.abs(yvel)) || !(yvel > v.d)) {
                        int currentTop = releasedChild.getTop();
                        if (currentTop <= (v.z() + v.T) / 2) {
                            if (!v.b && Math.abs(releasedChild.getTop() - v.z()) >= Math.abs(releasedChild.getTop() - v.E)) {
                                targetState = 6;
                            } else {
                                targetState = 3;
                            }
                        }
                    }
                } else {
                    targetState = 4;
                    // The sheet starts from state 4 here. A nonzero yvel at least as large as xvel
                    // moves it to 6 only when v.b is unset and the top is nearer v.E than v.G.
                    if (yvel != 0.f && !(Math.abs(xvel) > Math.abs(yvel))) {
                        if (!v.b) {
                            int currentTop = releasedChild.getTop();
                            if (Math.abs(currentTop - v.E) < Math.abs(currentTop - v.G)) {
                                targetState = 6;
                            }
                        }
                    } else {
                        // With no vertical speed, or a mainly horizontal fling, nearness decides.
                        // With v.b set, a top nearer v.D than v.G gives 3. Without v.b, a top at
                        // or past v.E gives 6 when nearer v.E than v.G; for example, top 620 with
                        // v.E 600 and v.G 900 gives 6.
                        int currentTop = releasedChild.getTop();
                        if (v.b) {
                            if (Math.abs(currentTop - v.D) < Math.abs(currentTop - v.G)) {
                                targetState = 3;
                            }
                        } else if (currentTop >= v.E) {
                            if (Math.abs(currentTop - v.E) < Math.abs(currentTop - v.G)) {
                                targetState = 6;
                            }
                        } else if (currentTop >= Math.abs(currentTop - v.G)) {
                            targetState = 6;
                        } else {
                            targetState = 3;
                        }
                    }
                }
                v.H(releasedChild, targetState, true);
                return;
            }
        }
    }

    @Override
    public void onDragStateChanged(int state) {
        // Only modes 3 and 4 react. When state 1 arrives and v.g (side sheet) or v.K (bottom
        // sheet) is set, they call v.s(1) or v.F(1); all other modes ignore the change.
        switch (mode) {
            case 3: {
                SideSheetBehavior v = (SideSheetBehavior) target;
                if (state == 1 && v.g) {
                    v.s(1);
                }
                return;
            }
            case 4: {
                BottomSheetBehavior v = (BottomSheetBehavior) target;
                if (state == 1 && v.K) {
                    v.F(1);
                }
            }
        }
    }

    @Override
    public final boolean canCapture(int pointerId, View child) {
        // Mode 0 captures any child, and mode 2 always refuses.
        switch (mode) {
            case 0: {
                return true;
            }
            case 1: {
                PopupDrawerLayout drawer = (PopupDrawerLayout) target;
                // Captures only when drawer.enableDrag is set and the helper is not still settling.
                return  drawer.enableDrag && !drawer.dragHelper.continueSettling(true) && LayoutStatus.Close != null;
            }
            case 2: {
                return false;
            }
            case 3: {
                SideSheetBehavior v = (SideSheetBehavior) target;
                // Captures only the child held in v.p, and never while v.h is 1.
                return v.h != 1 && v.p != null && v.p.get() == child;
            }
            default: {
                // Refuses while v.L is 1 or v.b0 is set. It also refuses when v.L is 3, the
                // pointer is v.Z, and the view held in v.W can still scroll toward its top.
                // Otherwise it captures only the child held in v.U.
                BottomSheetBehavior v = (BottomSheetBehavior) target;
                int state = v.L;
                if (state == 1 || v.b0) {
                    return false;
                }
                if (state == 3 && v.Z == pointerId) {
                    View scrollingChild = v.W != null ? (View) v.W.get() : null;
                    if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                        return false;
                    }
                }
                System.currentTimeMillis();
                return v.U != null && v.U.get() == child;
            }
        }
    }
}

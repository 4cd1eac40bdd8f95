/*
 * Runs one of several small UI actions on target, chosen by kind, with arg as the integer input.
 * Kinds 0 and 1 set the connection warning of a Game or a HostGameActivity, kinds 2 to 6 hand arg
 * to the target's own methods, and kind 7 settles a SmartRefreshLayout back to rest. The list
 * constructor fixes kind 8, which notifies init callbacks. The int constructor takes kind as
 * given, while the slider constructor fixes kind 4 with arg -1.
 */
package app.tasks;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.navigation.NavigationBarItemView;
import com.limelight.Game;
import com.limelight.HostGameActivity;
import com.limelight.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import b0.ActivityCallback;
import c0.CallbackHolder;
import j0.NullChecks;
import p9.RefreshHolder;
import v9.AnimationListener;
import q0.ProgressListener;

import java.util.ArrayList;
import java.util.List;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;
    /**
     * For kinds 0 and 1, an arg of 1 shows the warning and 0 hides it. For kind 8, an arg of 1
     * means initialized.
     */
    public int arg;

    public TaskRunnable(int arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Game connection warning visibility
                final Game game = (Game) target;
                // Once the connection has stopped, the warning is left as it is, so a late post
                // cannot show it again.
                if (game.connectionStatus.stopped) {
                    break; // Exit early
                }

                if (arg == 1) {
                    // Show warning text
                    if (game.connectionStatus.metric > 5000) {
                        game.connectionWarningText.setText(game.getResources().getString(R.string.slow_connection_msg));
                    } else {
                        game.connectionWarningText.setText(game.getResources().getString(R.string.poor_connection_msg));
                    }

                    // The chosen visibility is stored even when warningHidden keeps it off screen.
                    game.connectionWarningVisibility = View.VISIBLE;
                } else if (arg == 0) {
                    // Clear warnings
                    game.connectionWarningVisibility = View.GONE;
                }

                // Any arg other than 0 or 1 keeps the stored visibility and only reapplies it
                // here.
                if (!game.warningHidden) {
                    game.connectionWarningText.setVisibility(game.connectionWarningVisibility);
                }
                break;
            case 1:
                // HostGameActivity connection warning visibility
                final HostGameActivity HostGameActivity = (HostGameActivity) target;
                // Follows the same rules as kind 0, with the text shown in binding.warningView.
                if (HostGameActivity.connectionStatus.stopped) {
                    break; // Exit early
                }

                if (arg == 1) {
                    // Show warning text
                    if (HostGameActivity.connectionStatus.metric > 5000) {
                        ((TextView) HostGameActivity.binding.warningView).setText(HostGameActivity.getResources().getString(R.string.slow_connection_msg));
                    } else {
                        ((TextView) HostGameActivity.binding.warningView).setText(HostGameActivity.getResources().getString(R.string.poor_connection_msg));
                    }
                    HostGameActivity.connectionWarningVisibility = View.VISIBLE;
                } else if (arg == 0) {
                    // Clear warnings
                    HostGameActivity.connectionWarningVisibility = View.GONE;
                }

                if (!HostGameActivity.warningHidden) {
                    ((TextView) HostGameActivity.binding.warningView).setVisibility(HostGameActivity.connectionWarningVisibility);
                }
                break;
            case 2:
                // MaterialCalendar scroll to page
                ((MaterialCalendar) target).j.smoothScrollToPosition(arg);
                break;
            case 3:
                ((NavigationBarItemView) target).i(arg);
                break;
            case 4:
                ((com.google.android.material.slider.f_2) target).h.x(arg, 4);
                break;
            case 5:
                ((com.ss.android.ttvecamera.f_2) target).d0(arg);
                break;
            case 6:
                // Callback holder notify
                ActivityCallback activityCallback = ((CallbackHolder) target).callback;
                // A holder with no callback set is skipped.
                if (activityCallback != null) {
                    activityCallback.onResult(arg);
                }
                break;
            case 7:
                // SmartRefreshLayout animate back
                final RefreshHolder refreshHolder = (RefreshHolder) target;
                final SmartRefreshLayout layout = refreshHolder.layout;

                AnimationListener animListener = null;
                // Only when n2 is set and arg is negative is an AnimationListener fetched and fed
                // one update from a 0-to-0 animator.
                if (layout.n2 && arg < 0) {
                    animListener = layout.Q2.e(layout.b);
                    if (animListener != null) {
                        animListener.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
                    }
                }

                androidx.appcompat.widget.d_2 animationListener = new androidx.appcompat.widget.d_2(this, 7);

                Animator animator = null;

                // The branches are tried in order. A positive b takes the first branch even if a
                // listener was found, and the second branch also covers a negative b when a
                // listener exists.
                if (layout.b > 0) {
                    animator = layout.T2.r(0);
                } else if (animListener != null || layout.b == 0) {
                    // Any running e3 animator is cut to zero duration, cancelled and cleared
                    // before the state is reset to 0 and None.
                    ValueAnimator valueAnimator = layout.e3;
                    if (valueAnimator != null) {
                        valueAnimator.setDuration(0L);
                        layout.e3.cancel();
                        layout.e3 = null;
                    }
                    layout.T2.u(0, false);
                    layout.T2.z(RefreshState.None);
                } else if (refreshHolder.followFooter && layout.T) {
                    // Compares b against -F2. For example, with F2 of 100, a b of -150 animates to
                    // -100, while a b of -50 only sets the state to None.
                    if (layout.b < -layout.F2) {
                        animator = layout.T2.r(-layout.F2);
                    } else {
                        layout.q(RefreshState.None);
                    }
                } else {
                    animator = layout.T2.r(0);
                }

                // Without an animator the end callback runs at once, so the finishing step happens
                // on every path.
                if (animator != null) {
                    animator.addListener(animationListener);
                } else {
                    animationListener.onAnimationEnd(null);
                }
                break;
	    default:
                // Notify init callbacks
                final ArrayList<ProgressListener> callbacks = (ArrayList<ProgressListener>) target;
                // The size is read once, before the loops.
                final int size = callbacks.size();
                if (arg == 1) {
                    for (int i = 0; i < size; i++) {
                        callbacks.get(i).onInitialized();
                    }
	        } else {
                    for (int i = 0; i < size; i++) {
                        callbacks.get(i).getClass();
                    }
	        }
                break;
        }
    }

    public TaskRunnable(List list, int arg, Throwable error) {
        this.kind = 8;
        NullChecks.checkNotNull(list, "initCallbacks cannot be null");
        // Because the list is copied, later changes to the caller's list do not change which
        // callbacks are notified.
        this.target = new ArrayList<>(list);
        this.arg = arg;
    }

    public TaskRunnable(com.google.android.material.slider.f_2 slider) {
        // When run, -1 and 4 are passed to the slider's h.x.
        this.kind = 4;
        this.target = slider;
        this.arg = -1;
    }
}

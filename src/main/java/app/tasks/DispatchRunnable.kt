/*
 * Runs one UI action chosen by kind against target, first unwrapping target through one or more
 * holder objects to reach the view or activity to act on. A kind with no branch does nothing. Each
 * branch casts without checks, so a target of the wrong type for its kind throws
 * ClassCastException.
 */
package app.tasks

import android.widget.Toast
import com.alipay.sdk.app.H5PayActivity
import com.limelight.AppView
import com.limelight.PcActivity
import com.limelight.PcView
import com.limelight.R
import com.limelight.ShortcutTrampoline
import com.limelight.ui.AdapterFragment
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.widget.LoadingView
import com.lxj.xpopup.widget.PopupDrawerLayout
import app.libversion.ActionCallback
import app.tagged.TaggedWrapper

class DispatchRunnable(@JvmField var target: Any?, @JvmField val kind: Int) : Runnable
{
	override fun run()
	{
		when(kind)
		{
			0->
			{
				val backgroundTask = target as BackgroundTask
				val boundServiceConnection = backgroundTask.target as BoundServiceConnection
				val appView = boundServiceConnection.target as AppView
				// The fragment swap is skipped while the activity is finishing or being recreated.
				// commitAllowingStateLoss permits a commit after state is saved, and any
				// IllegalStateException is only printed.
				if(!appView.isFinishing && !appView.isChangingConfigurations) try
				{
					appView.fragmentManager!!.beginTransaction().replace(R.id.appFragmentContainer, AdapterFragment()).commitAllowingStateLoss()

				}
				catch(ex: IllegalStateException)
				{
					ex.printStackTrace()
				}
			}

			1->
			{
				val taggedText = target as TaggedWrapper
				// Shows the lost-connection message, then closes the same AppView taken from the
				// wrapper's value.
				Toast.makeText(taggedText.value as AppView,(taggedText.value as AppView).resources.getText(R.string.lost_connection),Toast.LENGTH_SHORT).show()
				(taggedText.value as AppView).finish()
			}

			2->
			{
				val appView = (target as AppViewTask).view
				// Clears paused, then wakes one thread waiting on the worker's lock; notify needs
				// the lock's monitor, hence the synchronized block. Nothing is woken when there is
				// no worker.
				appView.paused = false
				val worker = appView.worker
				if (worker != null) {
					synchronized(worker.lock!!) { (worker.lock as java.lang.Object).notify() }
				}
			}

			3->
			{
				val game = (target as GameStartRunnable).game
				game.exit(true)
			}
			5->
			{
				val pcActivity = (target as GlRendererFetcher).activity as PcActivity
				pcActivity.completeOnCreate()
			}

			6->
			{
				val pcView = (target as GlRendererFetcher).activity as PcView
				pcView.refresh()
			}

			7->
			{
				// Four casts lead down to the ShortcutTrampoline that gets finished.
				val multiTaskRunnable = target as com.google.common.util.concurrent.MultiTaskRunnable
				val actionCallback1 = multiTaskRunnable.target as ActionCallback
				val backgroundTask = actionCallback1.task as BackgroundTask
				val boundServiceConnection = backgroundTask.target as BoundServiceConnection
				(boundServiceConnection.target as ShortcutTrampoline).finish()
			}

			18->{
				val it= target as LoadingView
				// time advances one step per tick, and increaseTask is reposted every 80 ms to keep animating.
				it.time++
				// 刷新
				it.postInvalidate(0, 0, it.measuredWidth, it.measuredHeight)
				// 重新刷新
				it.postDelayed(it.increaseTask, 80)
			}

			19->{
				val it= target as PopupDrawerLayout
				// Stop any drag or settle in progress, then slide the drawer off screen: to -width for
				// Left, past the layout's own width otherwise. y is 0.
				it.dragHelper.abort()
				it.dragHelper.smoothSlideViewTo(it.mChild,if(it.position== PopupPosition.Left) -it.mChild.measuredWidth else it.measuredWidth,0)
				it.postInvalidateOnAnimation()
			}

			// Closes the payment activity held directly in target.
			24->
			{
				(target as H5PayActivity).finish()
			}
		}
	}
}

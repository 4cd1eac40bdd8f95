package app.tasks

import android.content.Context
import android.database.sqlite.SQLiteException
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.n1_2
import androidx.viewpager.widget.ViewPager
import com.alipay.sdk.app.H5PayActivity
import com.apm.lite.nativecrash.NativeImpl
import com.google.android.gms.internal.play_billing.zzjd
import com.google.android.material.textfield.TextInputLayout
import com.limelight.AppView
import com.limelight.PcActivity
import com.limelight.PcView
import com.limelight.R
import com.limelight.ShortcutTrampoline
import com.limelight.ui.AdapterFragment
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.lxj.xpopup.widget.LoadingView
import com.lxj.xpopup.widget.PopupDrawerLayout
import java.io.IOException
import java.lang.ref.ReferenceQueue
import app.env.EnvironmentInfo
import app.libversion.ActionCallback
import app.monitor.Heartbeat
import app.monitor.ProcessCheck
import app.net.ConnectionHolder
import app.references.QueuedReference
import app.runtime.RuntimeHolder
import app.safety.FailSafe
import app.scheduling.TaskScheduler
import app.shared.MultiTypeHolder
import app.tagged.AnrDetectThread
import app.tagged.TaggedWrapper
import app.util2.Utils2

/**
 * Dispatches on kind, and target is cast to the type that kind expects. A mismatched target throws
 * ClassCastException.
 */
class DispatchRunnable(@JvmField var target: Any?, @JvmField val kind: Int) : Runnable
{
	// With no arguments this defaults to kind 14.
	constructor() : this(null, 14)
	override fun run()
	{
		when(kind)
		{
			0->
			{
				val boundServiceConnection = target as BackgroundTask
				val boundServiceConnection1 = boundServiceConnection.target as BoundServiceConnection
				val appView = boundServiceConnection1.target as AppView
				// Skipped while the activity is finishing or being recreated.
				// commitAllowingStateLoss permits the commit after state is saved.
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
				Toast.makeText(taggedText.value as AppView,(taggedText.value as AppView).resources.getText(R.string.lost_connection),Toast.LENGTH_SHORT).show()
				(taggedText.value as AppView).finish()
			}

			2->
			{
				val appView = (target as AppViewTask).view
				appView.paused = false
				val worker = appView.worker
				if (worker != null) {
					// paused is cleared before notify so the woken worker sees it. notify needs
					// the lock's monitor or it throws IllegalMonitorStateException.
					synchronized(worker.lock!!) { (worker.lock as java.lang.Object).notify() }
				}
			}

			3->
			{
				val game = (target as GameStartRunnable).game
				game.exit(true)
			}
			4->
			{
				val host = (target as HostGameStartRunnable).host
				host.exit(true)
			}
			5->
			{
				val pcActivity = (target as GlRendererFetcher).activity as PcActivity
				pcActivity.exitpc()
			}

			6->
			{
				val pcView = (target as GlRendererFetcher).activity as PcView
				pcView.refresh()
			}

			7->
			{
				val multiTaskRunnable = target as com.google.common.util.concurrent.b_2
				val actionCallback1 = multiTaskRunnable.c as ActionCallback
				val backgroundTask = actionCallback1.task as BackgroundTask
				val boundServiceConnection = backgroundTask.target as BoundServiceConnection
				(boundServiceConnection.target as ShortcutTrampoline).finish()
			}

			8->
			{
				val actionBar = target as androidx.appcompat.app.n0_2
				val cancelCallback = actionBar.b
				val menu = actionBar.p()
				val m = menu as? androidx.appcompat.view.menu.o_2
				// The paired m calls wrap the rebuild, and finally makes the second run even if a
				// panel callback throws.
				m?.w()
				try
				{
					menu.clear()
					if(!cancelCallback!!.onCreatePanelMenu(0,menu) || !cancelCallback.onPreparePanel(0,null,menu))
					{
						// On failure, clear the menu
						menu.clear()
					}
				}
				finally
				{
					m?.v()
				}
			}

			9->
			{
				(target as n1_2).l = null
				(target as n1_2).drawableStateChanged()
			}

			10->
			{
				(target as Toolbar).v()
			}

			11->
			{
				val autoScroller = target as androidx.core.widget.d_2
				if (autoScroller.o) {
					val drt: Boolean = autoScroller.m
					val scroller = autoScroller.a
					// On the first pass the timing is reset to now. g is set to -1, so the timeout
					// test below cannot fire until g becomes positive.
					if (drt) {
						autoScroller.m = false
						val startTime = AnimationUtils.currentAnimationTimeMillis()
						scroller.e = startTime
						scroller.g = -1L
						scroller.f = startTime
						scroller.h = 0.5f
					}

					// Stop once the run has timed out or scrolling can no longer go on
					if ((scroller.g > 0 &&
								AnimationUtils.currentAnimationTimeMillis() >
								scroller.g + scroller.i) ||
						!autoScroller.e()
					) {
						autoScroller.o = false
						return
					}
					val n: Boolean = autoScroller.n
					val target = autoScroller.c
					// A single ACTION_CANCEL goes to the target before scrolling, so it drops the
					// touch it was tracking.
					if (n) {
						autoScroller.n = false
						val now = SystemClock.uptimeMillis()
						val event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
						target.onTouchEvent(event)
						event.recycle()
					}
					// f is zero only if the reset above never ran, and a delta needs a start time.
					if (scroller.f == 0L) {
						throw RuntimeException("Cannot compute scroll delta before calling start()")
					}
					val now: Long = AnimationUtils.currentAnimationTimeMillis()
					val edgeIntensity: Float = scroller.a(now)
					val deltaTime: Long = now - scroller.f
					scroller.f = now
					// Step equals elapsed ms times (4e - 4e²) times d, where e is from
					// scroller.a(now). The factor peaks at 1 for e = 0.5 and is 0 at e = 0 or 1.
					// With 16 ms, e = 0.5 and d = 10 the list scrolls 160 px.
					val deltaY = (
							deltaTime *
									edgeIntensity.let { e -> e * 4.0f + -4.0f * e * e } *
									scroller.d
							).toInt()
					autoScroller.q.scrollListBy(deltaY)
					// This reposts itself every animation frame until o is cleared.
					target.postOnAnimation(this)
				}
			}

			12->
			{
				val invalidationTracker = target as androidx.room.n_2
				val closeLock = invalidationTracker.a.`getCloseLock$room_runtime_release`()

				// The close lock is held for the whole read so the database cannot be closed
				// mid-query. It is released in finally, also on early return.
				closeLock.lock()
				val tablesToSync: Set<Int> = try
				{
					if(!invalidationTracker.a()) return
					// Only the run that flips the pending flag from true to false syncs; other
					// runs return. The finally still releases the close lock on every return.
					if(!invalidationTracker.e.compareAndSet(true,false))
					{
						return
					}
					if(invalidationTracker.a.inTransaction())
					{
						return
					}
					// The query runs between n() and s(). l() is reached only if the query
					// returned without throwing, and s() runs either way.
					invalidationTracker.a.openHelper.p().let {
						it.n()
						try
						{
							queryInvalidatedIds().also { _ -> it.l() }
						}
						finally
						{
							it.s()
						}
					}
				}
				catch(e: IllegalStateException)
				{
					emptySet()
				}
				catch(e: SQLiteException)
				{
					emptySet()
				}
				finally
				{
					closeLock.unlock()
				}

				if(tablesToSync.isEmpty())
				{
					return
				}
				// Observers are notified while holding i, so the map cannot change during
				// iteration.
				synchronized(invalidationTracker.i)
				{
					invalidationTracker.i.forEach { (_, u) -> u.a(tablesToSync) }
				}
			}

			13->
			{
				val s = target as com.android.billingclient.api.s_2
				val client = s.e
				client.t(0)
				val reason = zzjd.EXECUTE_ASYNC_TIMEOUT
				val t = com.android.billingclient.api.a0_2.i
				client.s(s.d,t,reason)
				s.c(t)
			}

			14->
			{
				try
				{
					TaggedWrapper.updateResendSigQuit()
				}
				catch(e: Throwable){ }
				try
				{
					if(ProcessCheck.check(target as Context))
					{
						com.apm.lite.j.f_2.a().f(TaskScheduler.forContext(target as Context))
					} else
					{
						NativeImpl.setUploadEnd()
					}
				}
				catch (e:Throwable){
					FailSafe.onFailure()
				}
				finally {
					// This always runs, whether the checks above succeeded, failed or threw.
					RuntimeHolder.getRuntimeContext().processContext(com.apm.lite.f_2.b().q(), EnvironmentInfo.current())
					if (TaskScheduler.getInstance().handler != null) {
						com.apm.lite.e_2.b
					}
				}
			}
			15->
			{
				val request = target as com.bumptech.glide.k_2
				request.c.d(request)
			}
			16->
			{
				(target as TextInputLayout).c.g.apply {
					performClick()
					jumpDrawablesToCurrentState()
				}
			}
			17->{
				val navigationBarHeight: Int = com.lxj.xpopup.util.a.x
				val basePopupView= target as BasePopupView
				if (basePopupView.popupInfo == null) return
				// Popups of these types are never shifted here.
				if (  basePopupView is PositionPopupView
					|| basePopupView is AttachPopupView || basePopupView is BubbleAttachPopupView) return

				val decorViewInvisibleWidthHeightHelper = ArrayList<EditText>()
				com.lxj.xpopup.util.a.d(decorViewInvisibleWidthHeightHelper, basePopupView)
				val focusView = decorViewInvisibleWidthHeightHelper.find { it.isFocused }
				// 获取contentView的高
				var height = basePopupView.popupContentView.height //基础高度

				val width = basePopupView.popupContentView.width

				if (basePopupView.popupImplView != null) {
					height = height.coerceAtMost(basePopupView.popupImplView.measuredHeight)
					width.coerceAtMost(basePopupView.popupImplView.measuredWidth)
				}
				val maxHeight = basePopupView.measuredHeight
				var focusViewBottomHeight = 0
				if (focusView != null) {
					val location = IntArray(2)
					focusView.getLocationInWindow(location)
					focusViewBottomHeight = location[1] + focusView.measuredHeight
				}

				// 最终Y移动的距离。
				var targetY = 0
				val popupContentView: View = basePopupView.popupContentView
				if (basePopupView is FullScreenPopupView || basePopupView is DrawerPopupView) {
					// With focus bottom 1500, bar 100, window 1400 and translation 0, the offset
					// is 200 and the content moves up 200.
					val offsetY = (focusViewBottomHeight + navigationBarHeight - maxHeight - popupContentView.getTranslationY()).toInt()
					// 如果没有获取到焦点View或者窗口高度够用，则不移动
					if (focusView != null && offsetY > 0) targetY = offsetY
				} else if (basePopupView is CenterPopupView) {
					// With content 600 and window 1400 plus bar 100, the result is -300, clamped
					// to 0. Content 1400 gives 100.
					targetY = Math.max(
						0,
						(height + maxHeight) / 2 + navigationBarHeight - maxHeight
					)
				} else if (basePopupView is BottomPopupView) {
					targetY = navigationBarHeight
				} else if (basePopupView is PartShadowPopupView) {
					val offsetY = (focusViewBottomHeight + navigationBarHeight - maxHeight - popupContentView.getTranslationY()).toInt()
					// 如果没有获取到焦点View或者窗口高度够用，则不移动
					if (focusView != null && offsetY > 0) targetY = offsetY
				}
				val anim = popupContentView.animate()
					.translationY((-targetY).toFloat())
					.setDuration(180)
					.setInterpolator(v0.a(2))
				anim.start()
			}

			18->{
				val it= target as LoadingView
				// j advances one step per tick, and o is reposted every 80 ms to keep animating.
				it.j++
				// 刷新
				it.postInvalidate(0, 0, it.measuredWidth, it.measuredHeight)
				// 重新刷新
				it.postDelayed(it.o, 80)
			}

			19->{
				val it= target as PopupDrawerLayout
				it.a_3.let { dragHelper ->
					dragHelper.a()
					if (dragHelper.a == 2) {
						val scroller = dragHelper.p
						val oldX: Int = scroller.getCurrX()
						val oldY: Int = scroller.getCurrY()
						scroller.abortAnimation()
						val x: Int = scroller.getCurrX()
						val y: Int = scroller.getCurrY()
						dragHelper.q.v(dragHelper.r, x, y, x - oldX, y - oldY)
					}
					dragHelper.o(0)
				}
				// The x argument is -c.measuredWidth for Left and the layout's own width
				// otherwise. y is 0.
				it.a_3.r(it.c,if(it.d== PopupPosition.Left) -it.c.measuredWidth else it.measuredWidth,0)
				it.postInvalidateOnAnimation()
			}

			20->
			{
				val cameraManager = target as com.ss.android.ttvecamera.framework.d_2
				cameraManager.i.c()
			}

			21->
			{
				val runtimeHolder = (target as RuntimeHolder)
				while(true)
				{
					try
					{
						(runtimeHolder.referenceQueue as ReferenceQueue<*>).remove()
							.let { ref ->
								runtimeHolder.release(ref as QueuedReference) }
					}
					catch(ex: InterruptedException)
					{
						// The interrupt flag is restored so callers up the stack can see it.
						Thread.currentThread().interrupt()
					}
				}
			}

			22-> try
			{
				MultiTypeHolder.execute((target as MultiTypeHolder))
			}
			catch(e: Exception)
			{
				Utils2.report(e)
			}

			23->
			{
				(target as ConnectionHolder).connection.disconnect()
			}

			24->
			{
				(target as H5PayActivity).finish()
			}

			25->try
			{
				(target as javax.jmdns.impl.n0_2).close()
			}catch(ioe: IOException)
			{
			}
			26->
			{
				try
				{
					(target as AnrDetectThread).detect()
				}
				catch(th: Throwable)
				{
					com.apm.lite.d_2.c()
				}
			}

			27->
			{
				val task=target as h2.a
				val anrDetectThread=task.b as AnrDetectThread
				// The empty block only waits until any current holder of lock releases it.
				synchronized(anrDetectThread.lock) {}
				anrDetectThread.tickRunnable.run()
				h2.a.f =SystemClock.uptimeMillis()
				// This reschedules itself every 500 ms.
				TaskScheduler.getInstance().postDelayed(task.c as DispatchRunnable, 500L)
				val now = h2.a.f
				// The interval uses uptime, but the file stores wall-clock millis. A failed write
				// is dropped, and the next try comes 30 s later.
				if (now - Heartbeat.lastWriteTime >= 30_000) {
					// Update every 30 second.
					Heartbeat.lastWriteTime = now
					try
					{
						org.slf4j.helpers.f_2.h(Heartbeat.getFile(), System.currentTimeMillis().toString(), false)
					}
					catch(e: IOException)
					{
					}
				}
			}
			28->
			{
				val dragHelper= (target as n0.e_2)
				dragHelper.o(0)
			}
			else->
			{
				val viewPager= target as ViewPager
				viewPager.setScrollState(0)
				if(viewPager.d != null && viewPager.getWindowToken() != null)
				{
					val bottom=0
					val offset=bottom-viewPager.q
					val offsetPixels: Int = Math.max(0,offset)
					viewPager.d!!.b()
					throw NullPointerException()
				}
			}
		}
	}

	// This collects the first column of every row flagged invalidated = 1. It calls g() on g only
	// when at least one id was found, and is valid only for a kind 12 target.
	fun queryInvalidatedIds(): Set<Int>
	{
		val invalidatedTableIds = mutableSetOf<Int>()
		(target as androidx.room.n_2).let {
			it.a.query(h2.a(
				"SELECT * FROM room_table_modification_log WHERE invalidated = 1;"
			), null).use { cursor ->
				while (cursor.moveToNext()) {
					val tableId = cursor.getInt(0)
					invalidatedTableIds.add(tableId)
				}
			}

			val invalidatedTablesIds = invalidatedTableIds.toSet()
			if (invalidatedTablesIds.isNotEmpty()) {
				checkNotNull(it.g).g()
			}
			return invalidatedTablesIds
		}
	}
}

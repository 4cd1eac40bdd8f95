// Piece of DispatchRunnable.kt, left out of the build (src/build/excluded.txt; see README): the cases of the first
// commit's DispatchRunnable that name classes missing from the tree. Kind 4 is the streaming client's host-game exit
// (HostGameStartRunnable is not in the tree); kinds 14, 26 and 27 and the no-argument constructor are copies of the APM
// crash SDK (ANR watch, heartbeat file, upload end), which no registry serves; kind 17 is XPopup's keyboard shift
// (XPopup's shrunk util class `a` and the interpolator `v0.a` have no stand-in); kind 20 is the ByteDance camera SDK's
// (its camera manager `d_2` has no stand-in); kind 22 runs MultiTypeHolder, itself left out; kind 23 needs a
// ConnectionHolder that is not in the tree. The code stands as the first commit has it.
package app.tasks

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.impl.PartShadowPopupView
import java.io.IOException
import app.env.EnvironmentInfo
import app.monitor.Heartbeat
import app.monitor.ProcessCheck
import app.net.ConnectionHolder
import app.runtime.RuntimeHolder
import app.safety.FailSafe
import app.scheduling.TaskScheduler
import app.shared.MultiTypeHolder
import app.tagged.AnrDetectThread
import app.tagged.TaggedWrapper
import app.util2.Utils2

// class DispatchRunnable(@JvmField var target: Any?, @JvmField val kind: Int) : Runnable
	// With no arguments this defaults to kind 14.
	constructor() : this(null, 14)

// override fun run(), when(kind):
			4->
			{
				val host = (target as HostGameStartRunnable).host
				host.exit(true)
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


			20->
			{
				val cameraManager = target as com.ss.android.ttvecamera.framework.d_2
				cameraManager.i.c()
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

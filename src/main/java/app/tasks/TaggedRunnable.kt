package app.tasks

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.google.android.material.behavior.SwipeDismissBehavior

class TaggedRunnable(@JvmField val second:Any?,@JvmField val flag:Int,@JvmField val third:Any?,@JvmField var itemcount: Boolean) : Runnable{
	/**
	 * Lifecycle events use flag 1 and start unsent.
	 */
	constructor(registry: androidx.lifecycle.y_2, event:Lifecycle.Event) : this(event,1,registry,false)

	override fun run() {
		when(flag){
			0->run{
				var s: ServerData = second as ServerData
				val str=third as String?
				if(str!=null) Toast.makeText(s.pcView,str,Toast.LENGTH_LONG).show()
				// For flag 0 any message is shown first. itemcount then chooses between opening
				// the computer and resetting the view.
				if(itemcount) run {
					s.pcView.openComputer(s.computer,true,false)
				}
				else run{
					s.pcView.resetState()
				}
			}
			1->
			{
				// The event is dispatched at most once per instance; itemcount records that it was
				// sent.
				if (!itemcount) {
					(third as androidx.lifecycle.y_2).e(second as Lifecycle.Event)
					itemcount = true
				}
			}
			else->
			{
				val swipeDismissBehavior=second as SwipeDismissBehavior<*>
				val dragHelper = swipeDismissBehavior.a
				if(dragHelper!=null && dragHelper.g(true))
				{
					// The view has not finished smooth scrolling, post the same runnable to keep flinging
					(third as View).postOnAnimation(this)
				}
			}
		}
	}
}

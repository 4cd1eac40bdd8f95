/*
 * For flag 0, shows third as a long toast when it is non-null, then either opens the computer on
 * pcView or resets pcView's state, depending on itemcount.
 */
package app.tasks

import android.widget.Toast

class TaggedRunnable(@JvmField val second:Any?,@JvmField val flag:Int,@JvmField val third:Any?,@JvmField var itemcount: Boolean) : Runnable{
	override fun run() {
		when(flag){
			0->run{
				var s: ServerData = second as ServerData
				val str=third as String?
				if(str!=null) Toast.makeText(s.pcView,str,Toast.LENGTH_LONG).show()
				if(itemcount) run {
					s.pcView.openComputer(s.computer,true,false)
				}
				else run{
					s.pcView.resetState()
				}
			}
		}
	}
}

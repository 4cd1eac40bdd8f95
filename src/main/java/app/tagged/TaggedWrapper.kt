package app.tagged

import app.computers.ComputerListener
import com.limelight.PcView
import com.limelight.nvstream.http.ComputerDetails
import com.limelight.nvstream.http.PairingManager.PairState

/**
 * value is what tag works on: the computer database for the computer manager (tag 0), the PC
 * grid that receives computer updates (tag 2).
 */
open class TaggedWrapper : ComputerListener {
    @JvmField
    val tag: Int

    @JvmField
    var value: Any? = null

    constructor(value: Any?, tag: Int) {
        this.tag = tag
        this.value = value
    }

    override fun onComputerChanged(details: ComputerDetails?) {
        // startPolling reports an empty computer list as a single null update
        if (details == null) return
        val activity = value as PcView
        if (!activity.e) {
            activity.runOnUiThread(com.google.common.util.concurrent.b_2(this, 6, details, false))
            // Only paired computers are passed on to activity.c.
            if (details.pairState == PairState.PAIRED) {
                activity.c.h(details, false, false)
            }
        }
    }
}

// Piece of ProxyHolder.kt, left out of the build (src/build/excluded.txt; see README): the first commit's kind-26 role,
// a string map stored as a JSON array of [key, value] pairs, which the Alipay SDK's payment-statistics record store
// loads and saves (the record store and its logger, the shrunk `n2.b_2`, are Alipay SDK classes that no registry serves
// and that have no stand-in), with the kind constructor that makes that map (its other kinds set up the Glide,
// RxAndroidBle and Markwon internals that the libraries build themselves). The code stands as the first commit has it.
package app.binder.proxy

import java.util.concurrent.PriorityBlockingQueue
import org.json.JSONArray

// class ProxyHolder(var target: Any?, val kind: Int)
    /**
     * Kinds not listed here leave target null.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            16 -> target = p_2(500L)
            19 -> target = PriorityBlockingQueue<Any>()
            22 -> target = HashMap<Any, Any>()
            26 -> target = LinkedHashMap<Any, Any>()
            27 -> {
                target = Any()
                Handler(Looper.getMainLooper(), o4.g(this, 1))
            }
            28 -> target = ArrayList<Any>()
        }
    }

    // Restores the map from a JSON array of [key, value] pairs.
    constructor(json: String) : this(LinkedHashMap<String, String>(), 26) {
        try {
            val outer = JSONArray(json)
            for (i in 0 until outer.length()) {
                val pair = outer.getJSONArray(i)
                (target as LinkedHashMap<String, String>).put(pair.getString(0), pair.getString(1))
            }
        } catch (e: Throwable) {
            n2.b_2.c(e)
        }
    }

    /**
     * Writes the [[key, value], ...] form that the JSON constructor reads back. On failure it
     * returns an empty array, "[]".
     */
    fun toJsonString(): String {
        try {
            val arr = JSONArray()
            for (entry in (target as LinkedHashMap<*, *>).entries) {
                val arr1 = JSONArray()
                arr1.put(entry.key).put(entry.value)
                arr.put(arr1)
            }
            return arr.toString()
        } catch (e: Throwable) {
            n2.b_2.c(e)
            return JSONArray().toString()
        }
    }

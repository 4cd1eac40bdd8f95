package com.quavetro.platform.landscape.inter

/**
 * Wraps a LiveData value so it is acted on once: getContentIfNotHandled returns the content the
 * first time and null after that, so an observer attached again does not repeat the action.
 */
class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) {
            return null
        }
        hasBeenHandled = true
        return content
    }
}

// Stand-in for com.ss.bytertc.engine.handler.IRTCEngineEventHandler (ByteDance/Volcengine RTC SDK, served only by the vendor's own repository).
package com.ss.bytertc.engine.handler;

/** Receives the events of an engine; the stand-in engine raises none. */
public abstract class IRTCEngineEventHandler {
}

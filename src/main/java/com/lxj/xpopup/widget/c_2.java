/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.lxj.xpopup.widget;

public interface c_2 {}

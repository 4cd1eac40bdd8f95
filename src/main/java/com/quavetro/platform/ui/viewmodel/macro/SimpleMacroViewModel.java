/*
 * An empty class with no members and no base type.
 */
package com.quavetro.platform.ui.viewmodel.macro;

public class SimpleMacroViewModel {
}

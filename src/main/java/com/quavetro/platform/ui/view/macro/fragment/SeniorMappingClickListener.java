/*
 * Builds a click handler for one mapping slot by capturing an Intent and a slot position at
 * construction, then passes both with the view to one of three SeniorMappingFragment option
 * handlers.
 */
package com.quavetro.platform.ui.view.macro.fragment;

// Lambda adapter for android.view.View$OnClickListener
public final class SeniorMappingClickListener implements android.view.View.OnClickListener {
  public final int index;
  public final SeniorMappingFragment fragment;
  /**
   * Captured when the listener is built, so every click on one instance acts on the same intent
   * and position.
   */
  public final android.content.Intent intent;
  public final int position;

  public SeniorMappingClickListener(SeniorMappingFragment fragment, android.content.Intent intent, int position, int index) {
    this.index = index;
    this.fragment = fragment;
    this.intent = intent;
    this.position = position;
  }

  @Override
  public final void onClick(android.view.View view) {
    // 0 goes to the handle option and 1 to the keyboard option; any other index goes to the mouse
    // option.
    switch(this.index) {
      case 0: SeniorMappingFragment.onHandleOptionClicked(fragment, intent, position, view);
        break;
      case 1: SeniorMappingFragment.onKeyboardOptionClicked(fragment, intent, position, view);
        break;
      default: SeniorMappingFragment.onMouseOptionClicked(fragment, intent, position, view);
    }
  }
}

/*
 * Kotlin Function1 that passes its Boolean argument to ManagerActivity and returns whatever the
 * chosen handler returns. Kind 0 routes to onEndHostMain, 1 to handleProcessCheck, and any other
 * value to handleSinglePointResult. An argument that is not a Boolean fails the cast.
 */
package com.quavetro.platform.ui.view;

import kotlin.jvm.functions.Function1;

// Fonctions Kotlin (Boolean) injectees par l'activite, reparties par kind.
public final class ManagerBooleanFunction implements Function1 {
    public final int kind;
    public final ManagerActivity activity;

    public ManagerBooleanFunction(ManagerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: return ManagerActivity.onEndHostMain(this.activity, (java.lang.Boolean) obj);
            case 1: return ManagerActivity.handleProcessCheck(this.activity, (java.lang.Boolean) obj);
            default: return ManagerActivity.handleSinglePointResult(this.activity, (java.lang.Boolean) obj);
        }
    }
}

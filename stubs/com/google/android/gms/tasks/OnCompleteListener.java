/*
 * Stand-in for Google Play services Tasks (used by Firebase), which can't be had here: called
 * once a task has completed, successfully or not.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}

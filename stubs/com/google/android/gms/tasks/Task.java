/*
 * Stand-in for Google Play services Tasks (used by Firebase), which can't be had here: the result
 * of an operation that completes later, with listeners called on the main thread.
 */
package com.google.android.gms.tasks;

/**
 * The real Task has many more methods than these, such as success and failure listeners and
 * continuations.
 */
public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}

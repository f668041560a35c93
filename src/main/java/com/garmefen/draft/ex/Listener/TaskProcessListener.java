/*
 * Abstract hooks for a multi-item task run. They cover per-item begin, finish, timeout and image
 * download; overall finish; countdown; balance shortfalls; a ban with code and message; and stop.
 */
package com.garmefen.draft.ex.Listener;

public abstract class TaskProcessListener {
    public abstract void taskItemBegin(int taskIndex);

    public abstract void taskItemFinish(int taskIndex, int taskCount);

    public abstract void taskItemTimeout(int taskIndex);

    public abstract void taskItemImageDownloadFinish(int taskIndex);

    public abstract void processFinish();

    public abstract void countdownChange(int etaTime);

    public abstract void onInsufficientPackageBalance();

    public abstract void onInsufficientBalance();

    public abstract void onViolateABan(int retCode, String msg);

    public abstract void onStopProcess();
}

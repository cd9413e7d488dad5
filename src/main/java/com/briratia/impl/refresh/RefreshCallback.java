/*
 * Clears the owning ConfigRefresher's refreshing flag when invoked, so a later refresh call can
 * start another request.
 */
package com.briratia.impl.refresh;

import com.briratia.impl.fetch.FetchTask.FetchCallback;

final class RefreshCallback
        implements FetchCallback
{
    // 引用单例
    private ConfigRefresher owner;

    RefreshCallback(ConfigRefresher owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onComplete()
    {
        owner.refreshing = false;
    }
}

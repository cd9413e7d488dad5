/*
 * Requests fresh remote settings (connect and read timeouts, country and server time) at most once
 * every eight hours. refresh checks the last refresh time stored in Prefs and the refreshing flag.
 * It then sends the request through FetchTask and HttpTask, with RefreshCallback attached to clear
 * the flag when invoked.
 */
package com.briratia.impl.refresh;

import android.content.Context;

import com.briratia.impl.Keys;
import com.briratia.impl.common.Prefs;
import com.briratia.impl.fetch.FetchTask;
import com.briratia.impl.fetch.FetchTask.FetchCallback;
import com.briratia.impl.fetch.FetchTask.FetchRequest;
import com.briratia.impl.fetch.FetchTask.FetchWorker;
import com.briratia.impl.fetch.RequestConfig;
import com.briratia.impl.fetch.RequestFactory;
import com.briratia.impl.net.HttpTask;
import com.briratia.util.NetworkUtils;

public final class ConfigRefresher implements Refreshable
{
    private static final String REFRESH = Keys.refreshTag;
    private static ConfigRefresher instance;

    private Context context;

    boolean refreshing = false;

    private ConfigRefresher(Context context)
    {
        this.context = context;
    }

    /**
     * The first caller's context is kept for the lifetime of the instance.
     */
    public static ConfigRefresher getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new ConfigRefresher(context);
        }
        return instance;
    }

    @Override
    public final void refresh()
    {
        long now = System.currentTimeMillis();
        long lastRefreshTime = Prefs.getLastRefreshTime(context);
        // 28800000 ms is eight hours, so with a stored time of 0 any current time passes.
        boolean overRefreshInterval = now - lastRefreshTime > 28800000L;
        if (overRefreshInterval && !refreshing)
        {
            refreshing = true;

            String appId = Prefs.getAppId(context);
            FetchTask fetchTask = FetchTask.from(context);
            RequestConfig requestConfig = new RequestConfig(appId);
            requestConfig.requestType = 1;
            requestConfig.fields = new String[]{Keys.connectTimeoutField, Keys.readTimeoutField, Keys.countryField, Keys.serverTimeField};
            requestConfig.secure = true;
            FetchCallback callback = new RefreshCallback(this);
            if (!NetworkUtils.isNetworkAvailable(fetchTask.context))
            {
                // Without a network, the flag is cleared at once and no time is stored, so the
                // next call tries again.
                callback.onComplete();
            }
            else
            {
                // The time is stored before the request is sent, so a call within the next eight
                // hours skips the fetch whatever this request's outcome.
                Prefs.setLastRefreshTime(fetchTask.context, System.currentTimeMillis());
                fetchTask.callback = callback;
                FetchWorker worker = fetchTask.new FetchWorker();
                FetchRequest request = new FetchRequest(RequestFactory.endpoint, RequestFactory.build(context, requestConfig));
                new HttpTask(request, worker).execute();
            }
        }
    }
}

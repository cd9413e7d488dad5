/*
 * Sends one click event as JSON to the event path, either inline or on TaskExecutor. The optional
 * callback runs once the post ends, whether or not it succeeded.
 */
package com.briratia.impl.net;

import android.content.Context;

import com.briratia.impl.Keys;
import com.briratia.impl.fetch.FetchTask.FetchCallback;
import com.briratia.impl.model.ClickEvent;
import com.briratia.impl.task.TaskExecutor;

import org.json.JSONObject;

/**
 * Posts click events to the ad server; the callback, if any, runs when the post is done.
 */
public final class EventReporter
{
    public static void report(final Context context, final ClickEvent event, final FetchCallback callback, boolean async)
    {
        Runnable task = new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // The common parameters with a null slot id, plus the event's fields.
                    JSONObject body = new RequestBuilder(context, null).build()
                            .put("ad_id", event.adId)
                            .put("title", event.title)
                            .put("url", event.url)
                            .put("duration", event.duration)
                            .put("type", event.type);
                    new HttpClient().request(RequestBuilder.urlFor(Keys.eventUrlKey), body, 5000, 5000);
                }
                catch (Throwable throwable)
                {
                    // Errors are only logged, so the callback below always runs.
                    throwable.printStackTrace();
                }
                if (callback != null)
                {
                    callback.onComplete();
                }
            }
        };
        // With async false, the post runs on the calling thread and blocks it, for up to 5000 ms
        // to connect plus 5000 ms per read.
        if (async)
        {
            TaskExecutor.execute(task);
        }
        else
        {
            task.run();
        }
    }
}

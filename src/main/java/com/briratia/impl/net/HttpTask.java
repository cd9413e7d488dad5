/*
 * Bridges FetchTask to AsyncTaskBase. The request is posted off the main thread, and the response
 * text, or null after any failure, reaches the worker on the main thread.
 */
package com.briratia.impl.net;

import com.briratia.impl.common.AsyncTaskBase;
import com.briratia.impl.fetch.FetchTask.FetchRequest;
import com.briratia.impl.fetch.FetchTask.FetchWorker;

/**
 * Sends a fetch request in the background and hands the body, or null on failure, to the worker.
 */
public final class HttpTask extends AsyncTaskBase
{
    private FetchRequest request;
    private FetchWorker worker;

    public HttpTask(FetchRequest request, FetchWorker worker)
    {
        this.request = request;
        this.worker = worker;
    }

    @Override
    protected final Object doInBackground()
    {
        try
        {
            return new HttpClient().request(RequestBuilder.urlFor(request.endpoint), request.body, 5000, 5000);
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
            // Returning null instead of throwing lets the worker still run the fetch callback.
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        worker.onResponse((String) result);
    }
}

/*
 * Loads an ad config for one slot off the main thread and reports the outcome through
 * LoadCallback. The background step first tries a config cached in Prefs; if it is still fresh,
 * the task uses it once and clears the cache. Otherwise it requests a new config from the config
 * URL, with timeouts from ConfigProvider. onPostExecute then picks onAd, onNoAd or onFail from the
 * parsed status code and banner title. postReport separately schedules DspReportTask, which
 * refills that cache.
 */
package com.briratia.impl.dsp;

import android.content.Context;
import android.text.TextUtils;

import com.briratia.impl.Keys;
import com.briratia.impl.StatusUpdater;
import com.briratia.impl.common.AsyncTaskBase;
import com.briratia.impl.common.Prefs;
import com.briratia.impl.model.TimeoutConfig;
import com.briratia.impl.net.ConfigProvider;
import com.briratia.impl.net.HttpClient;
import com.briratia.impl.net.RequestBuilder;
import com.briratia.impl.task.TaskExecutor;
import com.briratia.impl.tools.Logger;

import org.json.JSONObject;

public final class DspLoadTask extends AsyncTaskBase
{
    private String slotId; // 广告位ID
    private Context context; // 应用上下文
    private LoadCallback callback;
    /**
     * Written by the background step and read in onPostExecute; null means no config was obtained.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private DspConfig result; // DSP结构化数据

    public DspLoadTask(Context context, String slotId, LoadCallback callback)
    {
        this.context = context;
        this.callback = callback;
        this.slotId = slotId;
    }

    public interface LoadCallback
    {
        void onNoAd();

        void onAd(DspConfig config);

        void onFail();
    }

    @Override
    protected final Object doInBackground()
    {
        return requestDsp();
    }

    /**
     * Always returns true, because success or failure is carried by result instead.
     */
    private Boolean requestDsp()
    {
        try
        {
            // Defaults, used when ConfigProvider returns no timeout config.
            int connectTimeout = 5000;
            int readTimeout = 5000;

            // 读取缓存
            String cachedDsp = Prefs.getCachedDsp(context, slotId);
            if (!TextUtils.isEmpty(cachedDsp))
            {
                DspConfig result = new DspConfig(cachedDsp);
                // 判断缓存时效
                long now = System.currentTimeMillis();
                long reportTime = result.serverTime;
                long cacheDuration = result.cacheDuration;
                // Example: serverTime 1000, cacheDuration 60000 and now 50000 give 49000 < 60000,
                // so the cache is used. A missing duration reads as 0, and the cache is then
                // skipped.
                if (now - reportTime < cacheDuration)
                {
                    this.result = result;
                    // Clearing the cache makes each stored config serve a single load. The next
                    // load goes to the network unless DspReportTask has stored another config.
                    Prefs.putCachedDsp(context, slotId, "");
                    return true;
                }
            }

            TimeoutConfig config = ConfigProvider.get(context);
            if (config != null)
            {
                connectTimeout = config.connectTimeout;
                readTimeout = config.readTimeout;
            }

            RequestBuilder reqBuilder = new RequestBuilder(context, slotId);
            HttpClient httpClient = new HttpClient();
            String url = RequestBuilder.urlFor(Keys.configUrlKey);
            JSONObject params = reqBuilder.build();

            String resp = httpClient.request(url, params, connectTimeout, readTimeout);
            // If the request throws, result stays null. An empty response still yields a config
            // with code 0, which also ends in onFail.
            result = new DspConfig(resp);
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }
        return true;
    }

    public static void postReport(Context context, DspConfig config, String slotId)
    {
        // Does nothing for a null config. The report runs on TaskExecutor, not on this task's
        // thread.
        if (config != null)
        {
            DspReportTask task = new DspReportTask(config, context, slotId);
            TaskExecutor.execute(task);
        }
    }

    @Override
    protected final void onPostExecute(Object value)
    {
        try
        {
            // 返回DSP配置
            try
            {
                if (result == null)
                {
                    if (callback != null)
                    {
                        callback.onFail();
                    }
                }
                else
                {
                    // 记录日志
                    if (!TextUtils.isEmpty(result.link.label))
                    {
                        // A non-empty link label is logged before any callback runs.
                        Logger.from(context).log(result.link.label);
                    }

                    // Status 200 marks success through StatusUpdater even when no banner title
                    // arrives; a missing title then yields onNoAd.
                    if (result.code == 200)
                    {
                        new StatusUpdater(context).update(true, null);
                        if (TextUtils.isEmpty(result.banner.title))
                        {
                            if (callback != null)
                            {
                                callback.onNoAd();
                            }
                        }
                        else
                        {
                            if (callback != null)
                            {
                                callback.onAd(result);
                            }
                        }
                    }
                    else
                    {
                        // Status 300 succeeds only with a banner title. Without one it ends in
                        // onFail rather than onNoAd, and StatusUpdater is not called.
                        if (result.code == 300)
                        {
                            if (TextUtils.isEmpty(result.banner.title))
                            {
                                if (callback != null)
                                {
                                    callback.onFail();
                                }
                            }
                            else
                            {
                                new StatusUpdater(context).update(true, null);
                                if (callback != null)
                                {
                                    callback.onAd(result);
                                }
                            }
                        }
                        else if (callback != null)
                        {
                            callback.onFail();
                        }
                    }
                }
            }
            catch (Throwable throwable)
            {
                // A throw from a callback or from the logger lands here and triggers onFail, so a
                // throw inside onAd can be followed by onFail.
                throwable.printStackTrace();
                if (callback != null)
                {
                    callback.onFail();
                }
            }
        }
        catch (Throwable throwable)
        {
            // Catches a throw from that onFail call so that it never escapes onPostExecute.
            throwable.printStackTrace();
        }
    }
}

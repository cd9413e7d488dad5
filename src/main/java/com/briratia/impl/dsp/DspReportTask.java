/*
 * Runs on a worker thread and prefetches a config for the slot when the current hour falls in one
 * of the schedule's time slots. A response with status 200 is stored in Prefs with the current
 * time and the schedule duration added, and DspLoadTask picks it up on its next load. Nothing is
 * requested when the schedule duration is 0 or no slots are set.
 */
package com.briratia.impl.dsp;

import android.content.Context;

import com.briratia.impl.Keys;
import com.briratia.impl.common.Prefs;
import com.briratia.impl.net.HttpClient;
import com.briratia.impl.net.RequestBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONObject;

final class DspReportTask implements Runnable
{
    private DspConfig dsp;
    private String slotId;
    private Context context;

    DspReportTask(DspConfig dsp, Context context, String slotId)
    {
        this.dsp = dsp;
        this.context = context;
        this.slotId = slotId;
    }

    @Override
    public final void run()
    {
        // 线程内上报
        try
        {
            long duration = dsp.schedule.durationMillis;
            if (duration > 0L)
            {
                ArrayList<DspRange> dspRanges = dsp.schedule.timeSlots;
                if (dspRanges != null && dspRanges.size() > 0)
                {
                    // Uses the device's local hour, from 0 to 23.
                    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    Iterator<DspRange> iterator = dspRanges.iterator();
                    while (iterator.hasNext())
                    {
                        DspRange currentRange = iterator.next();
                        // Both ends are inclusive: slot 9 to 17 matches hours 9 through 17, so at
                        // 17 the test is 17 < 18.
                        if (currentRange.first <= hour && hour < currentRange.second + 1)
                        {
                            RequestBuilder reqBuilder = new RequestBuilder(context, slotId);
                            HttpClient httpClient = new HttpClient();

                            String url = RequestBuilder.urlFor(Keys.reportUrlKey);
                            JSONObject jsonObject = reqBuilder.build();
                            // Timeouts here are fixed at 5000 ms rather than taken from
                            // ConfigProvider.
                            String response = httpClient.request(url, jsonObject, 5000, 5000);

                            DspConfig newDspConfig = new DspConfig(response);
                            // Any other status leaves the existing cache untouched.
                            if (newDspConfig.code == 200)
                            {
                                JSONObject obj = new JSONObject(response);
                                obj.put(Keys.reportTimeKey, System.currentTimeMillis());
                                obj.put(Keys.scheduleDurationKey, newDspConfig.schedule.durationMillis);
                                Prefs.putCachedDsp(context, slotId, obj.toString());
                            }
                            // Only the first matching slot triggers a request, even if slots
                            // overlap.
                            break;
                        }
                    }
                }
            }
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }
    }
}

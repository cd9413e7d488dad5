/*
 * Holds the ads of one load. registerView makes a view open its ad's link in a new task and then
 * tell the listener of the click. clean detaches the last registered view and drops the ads.
 */
package com.briratia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.List;

/**
 * The ads of one load. A registered view opens its ad's link when clicked.
 */
public class EtapNative {
    private Context context;
    private List<Ad> ads;
    private IAdListener listener;
    /**
     * Only the latest registered view is kept, so clean detaches just that one.
     */
    private View registeredView;

    EtapNative(Context context, List<Ad> ads, IAdListener listener) {
        this.context = context;
        this.ads = ads;
        this.listener = listener;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public void registerView(View view, final Ad ad) {
        registeredView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.link));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // When no app can open the link, the failure is only logged, and the listener
                // still hears of the click.
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onAdClicked();
            }
        });
    }

    public void clean() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
        ads = null;
    }
}

/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the classes and obfuscated
 * members that the app calls. Loads answer no fill unless a test queued an ad.
 */
package com.google.android.gms.ads;

/**
 * a(): clicked, a(int): failed to load, d(): opened, e(): loaded, f(): closed.
 */
public abstract class AdListener {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }
}

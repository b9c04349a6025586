package com.google.android.gms.ads;

/** Stands for the AdMob SDK being on the classpath. */
public class MobileAds {
}

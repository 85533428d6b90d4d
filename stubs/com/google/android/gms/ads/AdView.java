// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the app only declares one.
package com.google.android.gms.ads;

public class AdView {
}

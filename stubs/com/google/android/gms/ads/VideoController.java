// Stand-in for the ad SDK's video controller, which is not served here.
package com.google.android.gms.ads;

public class VideoController {
}

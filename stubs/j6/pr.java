// Stand-in for Google Mobile Ads' native ad options parcel (minified j6.pr).
package j6;

import g5.r3_2;

public final class pr {
    public final int version;
    public final boolean returnUrlsForImageAssets;
    public final int imageOrientation;
    public final boolean requestMultipleImages;
    public final int adChoicesPlacement;
    public final r3_2 videoOptions;
    public final boolean customMuteThisAdRequested;
    public final int mediaAspectRatio;
    public final int swipeGestureDirection;
    public final boolean customClickGestureEnabled;

    public pr(int version, boolean returnUrlsForImageAssets, int imageOrientation,
              boolean requestMultipleImages, int adChoicesPlacement, r3_2 videoOptions,
              boolean customMuteThisAdRequested, int mediaAspectRatio, int swipeGestureDirection,
              boolean customClickGestureEnabled) {
        this.version = version;
        this.returnUrlsForImageAssets = returnUrlsForImageAssets;
        this.imageOrientation = imageOrientation;
        this.requestMultipleImages = requestMultipleImages;
        this.adChoicesPlacement = adChoicesPlacement;
        this.videoOptions = videoOptions;
        this.customMuteThisAdRequested = customMuteThisAdRequested;
        this.mediaAspectRatio = mediaAspectRatio;
        this.swipeGestureDirection = swipeGestureDirection;
        this.customClickGestureEnabled = customClickGestureEnabled;
    }
}

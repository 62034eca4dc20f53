// Stand-in for Google Mobile Ads' VideoController (minified z4.p_2) and its VideoLifecycleCallbacks
// (z4.p_2.a_2, a = onVideoEnd). Stand-in ads carry no video, so nothing here plays.
package z4;

import g5.VideoHandle;

public final class p_2 {
    private VideoHandle video;
    private a_2 callbacks;

    /** Attaches the media's video. */
    public void b(VideoHandle video) {
        this.video = video;
    }

    /** setVideoLifecycleCallbacks. */
    public void a(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class a_2 {
        public abstract void a();
    }
}

// Part of the Google Mobile Ads stand-in: the media behind a native ad (the SDK's remote media
// content); f = its video, k = whether it has one.
package g5;

import android.os.RemoteException;

public final class MediaSource {
    private final VideoHandle video;

    public MediaSource(VideoHandle video) {
        this.video = video;
    }

    public VideoHandle f() throws RemoteException {
        return video;
    }

    public boolean k() throws RemoteException {
        return video != null;
    }
}

// Stand-in for Google Mobile Ads' MediaContent implementation (minified g5.y2_2): a = the media,
// b = its video controller.
package g5;

import z4.p_2;

public final class y2_2 {
    public final MediaSource a;
    public final p_2 b = new p_2();

    public y2_2(MediaSource media) {
        this.a = media;
    }
}

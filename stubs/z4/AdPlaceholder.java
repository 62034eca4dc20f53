// Part of the Google Mobile Ads stand-in: how a stand-in ad looks on screen, a coloured box with
// the word "Ad".
package z4;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdPlaceholder {
    public static final String LABEL = "Ad";
    public static final int COLOR = Color.rgb(255, 224, 178);

    private AdPlaceholder() {
    }

    /** Replaces the host's content with a box of the given size in px. */
    public static void show(FrameLayout host, int width, int height) {
        TextView label = new TextView(host.getContext());
        label.setText(LABEL);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.rgb(93, 64, 55));
        label.setBackgroundColor(COLOR);
        host.removeAllViews();
        host.addView(label, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
    }
}

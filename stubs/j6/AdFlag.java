// Part of the Google Mobile Ads stand-in: one of the SDK's feature flags, a key with a default;
// e = its current value.
package j6;

public final class AdFlag {
    final String key;
    final boolean defaultValue;

    AdFlag(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public Object e() {
        return g5.r_2.d.c.a(this);
    }
}

// Stand-in for Play In-App Update's AppUpdateOptions (minified d8.c_2): c = defaultOptions(type).
package d8;

public final class c_2 {
    /** appUpdateType: 0 = flexible, 1 = immediate. */
    public final int a;

    private c_2(int appUpdateType) {
        this.a = appUpdateType;
    }

    public static c_2 c(int appUpdateType) {
        return new c_2(appUpdateType);
    }
}

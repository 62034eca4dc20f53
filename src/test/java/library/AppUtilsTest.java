/*
 * Plain JUnit tests, run without Robolectric, of AppUtils helpers and
 * Connection_Timer.padTwoDigits, each checked against exact outputs for chosen inputs. append()
 * starts the builder with "|" so the result shows exactly what appendElement added.
 */
package library;

import static org.junit.Assert.*;

import app.util.AppUtils;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.Connection_Timer;
import org.junit.Test;
import kotlin.jvm.JvmClassMappingKt;

public class AppUtilsTest {
    private static String append(Object obj, kotlin.jvm.functions.Function1<Object, Object> transform) throws Exception {
        StringBuilder out = new StringBuilder("|");
        AppUtils.appendElement(out, obj, transform);
        return out.toString();
    }

    @Test
    public void appendElementBranches() throws Exception {
        // With a transform, the transform's result is appended: 7 becomes "<7>".
        assertEquals("|<7>", append(7, v -> "<" + v + ">"));
        // With no transform, a string, a null, a char and a long are each appended as their plain
        // text, and null as "null".
        assertEquals("|ab", append("ab", null));
        assertEquals("|null", append(null, null));
        assertEquals("|x", append('x', null));
        assertEquals("|12", append(12L, null));
    }

    @Test
    public void requireValidRadixAcceptsTwoToThirtySix() {
        assertEquals(2, AppUtils.requireValidRadix(2));
        assertEquals(36, AppUtils.requireValidRadix(36));
        for (int bad : new int[] {1, 37}) {
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> AppUtils.requireValidRadix(bad));
            // The message must match exactly, naming the rejected radix and the range 2..36.
            assertEquals("radix " + bad + " was not in valid range 2..36", e.getMessage());
        }
    }

    @Test
    public void toAsciiLowerCaseLowersOnlyAsciiCapitals() {
        // Only ASCII capitals are lowered: É keeps its case.
        assertEquals("abc-z\u00c9", AppUtils.toAsciiLowerCase("AbC-z\u00c9"));
        String lower = "already lower";
        // A string with nothing to lower comes back as the same instance.
        assertSame(lower, AppUtils.toAsciiLowerCase(lower));
    }

    @Test
    public void nextPowerOfTwo() {
        // 0 gives 1, 5 rounds up to 8, and a power of two such as 8 is returned as is.
        assertEquals(1, AppUtils.nextPowerOfTwo(0));
        assertEquals(1, AppUtils.nextPowerOfTwo(1));
        assertEquals(8, AppUtils.nextPowerOfTwo(5));
        assertEquals(8, AppUtils.nextPowerOfTwo(8));
    }

    @Test
    public void toBoxedClass() {
        // A primitive int class maps to Integer. A class that is already a reference type, such as
        // String, is returned as is.
        assertEquals(Integer.class, AppUtils.toBoxedClass(JvmClassMappingKt.getKotlinClass(int.class)));
        assertEquals(String.class, AppUtils.toBoxedClass(JvmClassMappingKt.getKotlinClass(String.class)));
    }

    @Test
    public void kemToString() {
        assertEquals("KEM_UNKNOWN", AppUtils.kemToString(2));
        assertEquals("DHKEM_X25519_HKDF_SHA256", AppUtils.kemToString(3));
        assertEquals("DHKEM_P521_HKDF_SHA512", AppUtils.kemToString(6));
        // 7 is not among the named values, so it gives UNRECOGNIZED.
        assertEquals("UNRECOGNIZED", AppUtils.kemToString(7));
    }

    @Test
    public void padTwoDigits() {
        // Numbers below 10 gain a leading zero, and 100 keeps all three digits rather than being
        // cut to two.
        assertEquals("05", Connection_Timer.padTwoDigits(5));
        assertEquals("42", Connection_Timer.padTwoDigits(42));
        assertEquals("100", Connection_Timer.padTwoDigits(100));
    }
}

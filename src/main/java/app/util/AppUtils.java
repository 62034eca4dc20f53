/*
 * Collects static helpers for appending values as text, argument and radix checks, character case
 * tests, mapping Kotlin classes to boxed Java classes, view visibility, logging under one fixed
 * tag, wrapping and unwrapping results, reflective static calls and naming KEM ids. Alongside them
 * sit constant attribute id arrays, lookup tables, shared empty iterators and preset helper
 * objects. An instance also serves as a callback for four interfaces: it closes a resource,
 * creates a Payload and turns a JSONObject into a UTF-8 byte stream. No helper keeps state between
 * calls, and the one mutable static field is never assigned in this class.
 */
package app.util;

import android.util.Log;
import android.view.View;

import kotlin.jvm.functions.Function1;

import core.IdentityMapper;
import core.NoopHandler;
import core.ResourceCallback;
import core.JsonStreamConverter;
import core.StringCollector;
import core.EmptyValueProvider;
import core.ManagedResource;
import core.NullTransformer;
import core.ServiceHook;
import core.PayloadFactory;
import core.TypedArgument;
import core.Payload;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;

import runtime.Checks;
import runtime.FailedResult;
import runtime.CompletedWithCallback;

import org.json.JSONObject;

import collect.EmptyIterator;
import collect.EmptyIterable;

import kotlin.ranges.IntRange;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;

/**
 * The class has no instance fields, so its four static instances behave the same and differ only
 * in identity.
 */
public class AppUtils implements PayloadFactory, JsonStreamConverter, ResourceCallback, ServiceHook {
    /**
     * These arrays are in the form Android's obtainStyledAttributes takes, where an id's position
     * is the index used to read its value from the returned TypedArray, so reordering entries
     * changes which value each index yields.
     */
    public static final int[] coordinatorLayoutAttrs = {com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.keylines, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.statusBarBackground};
    public static final int[] coordinatorLayoutParamsAttrs = {android.R.attr.layout_gravity, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.layout_anchor, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.layout_anchorGravity, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.layout_behavior, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.layout_dodgeInsetEdges, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.layout_insetEdge, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.layout_keyline};
    public static final int[] percentLayoutAttrs = {com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.maxHeightPct, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.maxWidthPct};
    /**
     * This is one of four interchangeable instances held as constants below.
     */
    public static final AppUtils defaultInstance = new AppUtils();
    public static final AppUtils secondaryInstance = new AppUtils();
    public static final NoopHandler noopHandler = new NoopHandler(0);
    public static final IdentityMapper identityMapper = new IdentityMapper(2);
    public static final AppUtils tertiaryInstance = new AppUtils();
    public static final StringCollector stringCollector = new StringCollector(1);
    public static final EmptyValueProvider emptyValueProvider = new EmptyValueProvider(2);
    public static final NullTransformer nullTransformer = new NullTransformer(1);
    public static final AppUtils quaternaryInstance = new AppUtils();
    /**
     * The table has sixteen entries, so an index must be between 0 and 15.
     */
    public static final int[] channelCountTable = {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
    /**
     * The table holds -1 at seven of its sixteen positions, so a reader must check for it before
     * using the value.
     */
    public static final int[] sampleRateTable = {-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1};
    /**
     * The table has 29 entries, so valid indexes run from 0 to 28.
     */
    public static final int[] bitRateTable = {64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};
    public static final int[] selectableBackgroundAttrs = {android.R.attr.selectableItemBackground, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.selectableItemBackground};
    public static final int[] preferenceSummaryAttrs = {android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.disableDependentsState, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.summaryOff, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.summaryOn};
    public static final int[] dialogPreferenceAttrs = {android.R.attr.dialogTitle, android.R.attr.dialogMessage, android.R.attr.dialogIcon, android.R.attr.positiveButtonText, android.R.attr.negativeButtonText, android.R.attr.dialogLayout, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.dialogIcon, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.dialogLayout, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.dialogMessage, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.dialogTitle, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.negativeButtonText, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.positiveButtonText};
    public static final int[] preferencePaddingAttrs = {com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.pref_disableMessagePaddingFix, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.useSimpleSummaryProvider};
    public static final int[] listPreferenceAttrs = {android.R.attr.entries, android.R.attr.entryValues, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.entries, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.entryValues, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.useSimpleSummaryProvider};
    public static final int[] listPreferenceCompatAttrs = {android.R.attr.entries, android.R.attr.entryValues, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.entries, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.entryValues};
    public static final int[] preferenceBaseAttrs = {android.R.attr.icon, android.R.attr.persistent, android.R.attr.enabled, android.R.attr.layout, android.R.attr.title, android.R.attr.selectable, android.R.attr.key, android.R.attr.summary, android.R.attr.order, android.R.attr.widgetLayout, android.R.attr.dependency, android.R.attr.defaultValue, android.R.attr.shouldDisableView, android.R.attr.fragment, android.R.attr.singleLineTitle, android.R.attr.iconSpaceReserved, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.allowDividerAbove, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.allowDividerBelow, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.defaultValue, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.dependency, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.enableCopying, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.enabled, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.fragment, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.icon, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.iconSpaceReserved, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.isPreferenceVisible, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.key, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.layout, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.order, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.persistent, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.selectable, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.shouldDisableView, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.singleLineTitle, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.summary, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.title, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.widgetLayout};
    public static final int[] preferenceListAttrs = {android.R.attr.layout, android.R.attr.divider, android.R.attr.dividerHeight, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.allowDividerAfterLastItem};
    public static final int[] preferenceGroupAttrs = {android.R.attr.orderingFromXml, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.initialExpandedChildrenCount, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.orderingFromXml};
    public static final int[] sizeLimitAttrs = {android.R.attr.maxWidth, android.R.attr.maxHeight, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.maxHeight, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.maxWidth};
    public static final int[] seekBarPreferenceAttrs = {android.R.attr.layout, android.R.attr.max, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.adjustable, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.min, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.seekBarIncrement, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.showSeekBarValue, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.updatesContinuously};
    public static final int[] switchPreferenceAttrs = {android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.disableDependentsState, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.summaryOff, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.summaryOn, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.switchTextOff, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.switchTextOn};
    public static final int[] switchPreferenceCompatAttrs = {android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.disableDependentsState, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.summaryOff, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.summaryOn, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.switchTextOff, com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R.attr.switchTextOn};
    /**
     * One empty iterator and one empty iterable are shared by all callers.
     */
    public static final Iterator emptyIterator = new EmptyIterator();
    public static final Iterable emptyIterable = new EmptyIterable();
    /**
     * This is the only non-final static field, and it stays null until code outside this class
     * sets it.
     */
    public static state.SharedState sharedState;

    /**
     * When a transform is given, it decides the text for every value, and its result must be a
     * CharSequence or the cast throws. Otherwise null and CharSequence values go straight to
     * append, which writes "null" for null. A Character is written as one char, and anything else
     * goes through String.valueOf. For example, 42 with no transform appends "42".
     */
    public static final void appendElement(Appendable appendable, Object obj, Function1 transform) throws IOException {
        if (transform != null) {
            appendable.append((CharSequence) transform.invoke(obj));
        } else if (obj == null ? true : obj instanceof CharSequence) {
            appendable.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            appendable.append(((Character) obj).charValue());
        } else {
            appendable.append(String.valueOf(obj));
        }
    }

    /**
     * The exception carries no message, so only the stack trace shows which check failed.
     */
    public static void checkArgument(boolean state) {
        if (!state) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns radix unchanged when it lies in Character.MIN_RADIX..MAX_RADIX (2..36), so the call
     * can be used inline. For example, 16 returns 16, while 37 throws with a message that names
     * the range.
     */
    public static final int requireValidRadix(int radix) {
        if (!new IntRange(Character.MIN_RADIX, Character.MAX_RADIX).contains(radix)) {
            throw new IllegalArgumentException(new StringBuilder("radix ").append(radix).append(" was not in valid range ").append(new IntRange(Character.MIN_RADIX, Character.MAX_RADIX)).toString());
        }
        return radix;
    }

    /**
     * Only the 26 ASCII letters count, so accented or other non-ASCII capitals return false.
     */
    public static boolean isAsciiUpperCase(char c) {
        return 'A' <= c && 'Z' >= c;
    }

    /**
     * An exact match wins at once. With ignoreCase, both chars are upper-cased, and if those still
     * differ the lower-case forms of the upper-cased chars are compared, which catches characters
     * whose upper-case mappings differ but whose lower-case ones agree.
     */
    public static final boolean charsEqualIgnoringCase(char c, char c2, boolean ignoreCase) {
        if (c == c2) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperCase = Character.toUpperCase(c);
        char upperCase2 = Character.toUpperCase(c2);
        if (upperCase != upperCase2) {
            return Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
        }
        return true;
    }

    // Turns ASCII upper-case letters into lower case; returns the same string when there are none.
    public static String toAsciiLowerCase(String original) {
        // The scan copies nothing until it meets the first upper-case letter, so a string without
        // one comes back as the same instance with no allocation.
        int length = original.length();
        for (int i = 0; i < length; i++) {
            if (isAsciiUpperCase(original.charAt(i))) {
                char[] charArray = original.toCharArray();
                // The loop resumes at the current index because every earlier char is already
                // known not to be upper case.
                while (i < length) {
                    char c = charArray[i];
                    if (isAsciiUpperCase(c)) {
                        // XOR with a space (0x20) flips the case bit of an ASCII letter, so 'A'
                        // (65) becomes 'a' (97).
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
        }
        return original;
    }

    // Throws the given throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it performs no check, and the original throwable
        // propagates whether it is checked or not. The declared RuntimeException return type lets
        // callers write "throw rethrowUnchecked(t)", although the method never returns.
        throw (T) thrown;
    }

    /**
     * A primitive class is replaced by its wrapper, so int becomes Integer and void becomes Void,
     * while non-primitive classes pass through unchanged.
     */
    public static final Class toBoxedClass(kotlin.reflect.KClass typeHandle) {
        Checks.checkParameter(typeHandle, "<this>");
        // The cast assumes the KClass is class-based, and any other implementation throws
        // ClassCastException.
        Class javaClass = ((ClassBasedDeclarationContainer) typeHandle).getJClass();
        if (javaClass.isPrimitive()) {
            String name = javaClass.getName();
            // The switch picks a case by the name's hash code, and each case confirms with equals
            // because different strings can share a hash. When equals fails, the primitive class
            // itself is returned.
            switch (name.hashCode()) {
                case -1325958191:
                    return name.equals("double") ? Double.class : javaClass;
                case 104431:
                    return name.equals("int") ? Integer.class : javaClass;
                case 3039496:
                    return name.equals("byte") ? Byte.class : javaClass;
                case 3052374:
                    return name.equals("char") ? Character.class : javaClass;
                case 3327612:
                    return name.equals("long") ? Long.class : javaClass;
                case 3625364:
                    return name.equals("void") ? Void.class : javaClass;
                case 64711720:
                    return name.equals("boolean") ? Boolean.class : javaClass;
                case 97526364:
                    return name.equals("float") ? Float.class : javaClass;
                case 109413500:
                    return name.equals("short") ? Short.class : javaClass;
            }
        }
        return javaClass;
    }

    public static final void hideView(View view) {
        // View.GONE hides the view and frees its layout space.
        view.setVisibility(View.GONE);
    }

    public static final void makeInvisible(View view) {
        // View.INVISIBLE hides the view but keeps its layout space.
        view.setVisibility(View.INVISIBLE);
    }

    public static final void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * The second test adds Unicode space separators such as the no-break space U+00A0, which
     * isWhitespace excludes.
     */
    public static final boolean isWhitespaceOrSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static void logDebug(String str) {
        // Output depends on the tag's loggable level.
        if (Log.isLoggable("FIAM.Display", Log.DEBUG)) {
            Log.d("FIAM.Display", str);
        }
    }

    /**
     * This helper and the two below all go through logDebug, so they write only when the tag is
     * loggable at DEBUG. For example, logPoint("pos", 1, 2) writes "pos: (1.0, 2.0)".
     */
    public static void logHeader(String str) {
        logDebug("============ " + str + " ============");
    }

    public static void logFloat(String name, float value) {
        logDebug(name + ": " + value);
    }

    public static void logPoint(String name, float x, float y) {
        logDebug(name + ": (" + x + ", " + y + ")");
    }

    /**
     * This checks INFO rather than DEBUG, so it can still write when the debug helpers are silent.
     */
    public static void logInfo(String message) {
        if (Log.isLoggable("FIAM.Display", Log.INFO)) {
            Log.i("FIAM.Display", message);
        }
    }

    public static final Object unwrapResult(Object obj, kotlin.coroutines.Continuation callback) {
        // A FailedResult is replaced by what result.FailureFactory.create builds from its cause,
        // and any other value passes through unchanged.
        return obj instanceof FailedResult ? result.FailureFactory.create(((FailedResult) obj).cause) : obj;
    }

    /**
     * Rounds up to a power of two. For 5, value-1 is 4 with 29 leading zeros, giving 1<<3 = 8. An
     * exact power such as 8 stays 8 (7 has 29 leading zeros), and 1 gives 1.
     */
    public static int nextPowerOfTwo(int value) {
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }

    public static final void writeEncodedInt(encoding.EncodableValue target, int i) {
        encoding.Encoder encoder = encoding.Encoder.INSTANCE;
        // The encoder is chosen by i and applied to the target's input, and the one result is
        // stored as both first and second.
        int b = encoder.forValue(i).encode(target.getInput());
        target.setFirst(b);
        target.setSecond(b);
    }

    /**
     * This works in the opposite direction to unwrapResult. A value that carries a failure becomes
     * a FailedResult. A success is paired with the transform in a CompletedWithCallback when one
     * is given, and is otherwise returned as is.
     */
    public static final Object wrapResult(Object value, Function1 transform) {
        Throwable failure = result.Outcome.failureOf(value);
        if (failure == null) {
            return transform != null ? new CompletedWithCallback(value, transform) : value;
        }
        return new FailedResult(failure, false, 2);
    }

    public static Object invokeStaticMethod(Class<?> targetClass, String methodName, Object thisArg, boolean unchecked, TypedArgument... params) {
        try {
            // Each TypedArgument gives its x as the exact parameter type and its y as the
            // argument. getDeclaredMethod matches only methods declared on targetClass itself, not
            // inherited ones.
            Class[] parameterTypes = new Class[params.length];
            Object[] args = new Object[params.length];
            for (int i = 0; i < params.length; i++) {
                TypedArgument param = params[i];
                parameterTypes[i] = (Class) param.x;
                args[i] = param.y;
            }
            // The receiver is null, so the method found must be static.
            return targetClass.getDeclaredMethod(methodName, parameterTypes).invoke(null, args);
        } catch (Throwable thrown) {
            // Every failure propagates unchanged, including InvocationTargetException from invoke,
            // so callers see that wrapper rather than the target method's own exception.
            throw rethrowUnchecked(thrown);
        }
    }

    // Maps a KEM identifier to its name.
    public static String kemToString(int kemId) {
        // Only ids 2 through 6 have names, and every other id, including 0 and 1, returns
        // UNRECOGNIZED.
        switch (kemId) {
            case 2:
                return "KEM_UNKNOWN";
            case 3:
                return "DHKEM_X25519_HKDF_SHA256";
            case 4:
                return "DHKEM_P256_HKDF_SHA256";
            case 5:
                return "DHKEM_P384_HKDF_SHA384";
            case 6:
                return "DHKEM_P521_HKDF_SHA512";
            default:
                return "UNRECOGNIZED";
        }
    }

    /**
     * The cast assumes the resource is a ManagedResource, and anything else throws
     * ClassCastException.
     */
    @Override
    public void closeResource(Object resource) {
        ((ManagedResource) resource).close();
    }

    @Override
    public Object createPayload() {
        // Each call returns a new Payload rather than a shared one.
        return new Payload();
    }

    /**
     * The stream is built from the text json.toString() gives at call time, so later changes to
     * the JSONObject do not reach a stream already returned.
     */
    @Override
    public Object jsonToStream(JSONObject json) {
        // The whole JSON text is serialized into memory in UTF-8, so readers must
        // decode with the same charset.
        return new ByteArrayInputStream(json.toString().getBytes(kotlin.text.Charsets.UTF_8));
    }
}

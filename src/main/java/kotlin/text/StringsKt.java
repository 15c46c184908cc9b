/*
 * Gathers string helpers into one class of static methods that each pass their arguments unchanged
 * to a same-named method on a text helper class and return its result. The class extends
 * StringsKt___StringsKt, so that class's statics are reachable here too, and last forwards to it
 * directly. Pairs such as replace$default or substringAfter$default differ only in taking a char
 * or a String, and each routes to the matching overload of its target. Nothing is stored, so every
 * call stands alone.
 */
package kotlin.text;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Static facade that forwards to the text helper parts.
 * In the {@code $default} variants, {@code mask} marks the arguments that take their default values.
 */
public final class StringsKt extends StringsKt___StringsKt {
    /**
     * Declares IOException because Appendable.append may throw it, and the exception passes
     * through to the caller.
     */
    public static void appendElement(Appendable appendable, Object element, Function1 transform) throws IOException {
        StringsKt__AppendableKt.appendElement(appendable, element, transform);
    }

    /**
     * When the mask marks ignoreCase as defaulted it is false, so a plain call compares
     * case-sensitively.
     */
    public static boolean contains$default(CharSequence text, CharSequence other, boolean ignoreCase, int mask,
            Object handler) {
        return StringsKt__StringsKt.contains$default(text, other, ignoreCase, mask, handler);
    }

    public static byte[] encodeToByteArray(String text) {
        return StringsKt__StringsJVMKt.encodeToByteArray(text);
    }

    public static boolean endsWith$default(String text, String suffix, boolean ignoreCase, int mask, Object handler) {
        return StringsKt__StringsJVMKt.endsWith$default(text, suffix, ignoreCase, mask, handler);
    }

    /**
     * Accepts null for either String: two nulls compare equal, and with ignoreCase true "Ab"
     * equals "aB".
     */
    public static boolean equals(String text, String other, boolean ignoreCase) {
        return StringsKt__StringsJVMKt.equals(text, other, ignoreCase);
    }

    /**
     * Returns -1 when the string does not occur at or after startIndex; searching "b" in "abc"
     * from index 2 gives -1.
     */
    public static int indexOf$default(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask,
            Object handler) {
        return StringsKt__StringsKt.indexOf$default(text, string, startIndex, ignoreCase, mask, handler);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt__StringsJVMKt.isBlank(text);
    }

    public static char last(CharSequence text) {
        return StringsKt___StringsKt.last(text);
    }

    public static int lastIndexOf$default(CharSequence text, String string, int startIndex, boolean ignoreCase,
            int mask, Object handler) {
        return StringsKt__StringsKt.lastIndexOf$default(text, string, startIndex, ignoreCase, mask, handler);
    }

    /**
     * Pads on the left up to length and returns the text unchanged when it is already that long;
     * "7" with length 3 and '0' gives "007", and a negative length throws
     * IllegalArgumentException.
     */
    public static String padStart(String text, int length, char padChar) {
        return StringsKt__StringsKt.padStart(text, length, padChar);
    }

    public static String replace$default(String text, char oldChar, char newChar, boolean ignoreCase, int mask,
            Object handler) {
        return StringsKt__StringsJVMKt.replace$default(text, oldChar, newChar, ignoreCase, mask, handler);
    }

    public static String replace$default(String text, String oldValue, String newValue, boolean ignoreCase, int mask,
            Object handler) {
        return StringsKt__StringsJVMKt.replace$default(text, oldValue, newValue, ignoreCase, mask, handler);
    }

    /**
     * A limit of 0 means no limit, and a positive limit caps the number of parts, so "a,b,c" split
     * on "," with limit 2 gives "a" and "b,c".
     */
    public static List split$default(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask,
            Object handler) {
        return StringsKt__StringsKt.split$default(text, delimiters, ignoreCase, limit, mask, handler);
    }

    public static boolean startsWith$default(String text, String prefix, boolean ignoreCase, int mask,
            Object handler) {
        return StringsKt__StringsJVMKt.startsWith$default(text, prefix, ignoreCase, mask, handler);
    }

    /**
     * When the delimiter is absent this returns missingDelimiterValue, which defaults to the whole
     * text; "k=v" after '=' gives "v".
     */
    public static String substringAfter$default(String text, char delimiter, String missingDelimiterValue, int mask,
            Object handler) {
        return StringsKt__StringsKt.substringAfter$default(text, delimiter, missingDelimiterValue, mask, handler);
    }

    public static String substringAfter$default(String text, String delimiter, String missingDelimiterValue, int mask,
            Object handler) {
        return StringsKt__StringsKt.substringAfter$default(text, delimiter, missingDelimiterValue, mask, handler);
    }

    /**
     * Splits at the last occurrence of the delimiter, so "a.b.c" gives "c".
     */
    public static String substringAfterLast(String text, char delimiter, String missingDelimiterValue) {
        return StringsKt__StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue);
    }

    public static String substringAfterLast$default(String text, char delimiter, String missingDelimiterValue,
            int mask, Object handler) {
        return StringsKt__StringsKt.substringAfterLast$default(text, delimiter, missingDelimiterValue, mask, handler);
    }

    public static String substringBefore$default(String text, char delimiter, String missingDelimiterValue, int mask,
            Object handler) {
        return StringsKt__StringsKt.substringBefore$default(text, delimiter, missingDelimiterValue, mask, handler);
    }

    public static String substringBefore$default(String text, String delimiter, String missingDelimiterValue,
            int mask, Object handler) {
        return StringsKt__StringsKt.substringBefore$default(text, delimiter, missingDelimiterValue, mask, handler);
    }

    /**
     * Returns null instead of throwing on text that is not a valid Int, including numbers outside
     * the Int range such as "3000000000".
     */
    public static Integer toIntOrNull(String text) {
        return StringsKt__StringNumberConversionsKt.toIntOrNull(text);
    }

    public static Long toLongOrNull(String text) {
        return StringsKt__StringNumberConversionsKt.toLongOrNull(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt__StringsKt.trim(text);
    }

    /**
     * Drops a blank first and last line and removes the smallest indent shared by the remaining
     * non-blank lines.
     */
    public static String trimIndent(String text) {
        return StringsKt__IndentKt.trimIndent(text);
    }
}

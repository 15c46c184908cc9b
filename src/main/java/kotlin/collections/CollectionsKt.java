/*
 * Gathers collection helpers into one class of static methods, each of which passes its arguments
 * unchanged to a same-named method on one of the helper classes and returns whatever that method
 * returns. The class extends CollectionsKt___CollectionsKt, so that class's statics can also be
 * reached through this name, and the forwarding methods here hide any inherited ones with the same
 * signature. No method keeps state, so calls may come in any order.
 */
package kotlin.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

/**
 * Static facade that forwards to the collection helper parts.
 * In the {@code $default} variants, {@code mask} marks the arguments that take their default values.
 */
public final class CollectionsKt extends CollectionsKt___CollectionsKt {
    public static boolean addAll(Collection collection, Iterable elements) {
        return CollectionsKt__MutableCollectionsKt.addAll(collection, elements);
    }

    public static ArrayList arrayListOf(Object... elements) {
        return CollectionsKt__CollectionsKt.arrayListOf(elements);
    }

    /**
     * Returns the size when the iterable is a Collection and defaultSize otherwise, so callers can
     * size a new list without iterating first; a non-collection iterable with default 10 yields
     * 10.
     */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt__IterablesKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static boolean contains(Iterable iterable, Object element) {
        return CollectionsKt___CollectionsKt.contains(iterable, element);
    }

    public static List drop(Iterable iterable, int count) {
        return CollectionsKt___CollectionsKt.drop(iterable, count);
    }

    public static List emptyList() {
        return CollectionsKt__CollectionsKt.emptyList();
    }

    public static List filterNotNull(Iterable iterable) {
        return CollectionsKt___CollectionsKt.filterNotNull(iterable);
    }

    /**
     * Throws NoSuchElementException on an empty list rather than returning null; last below
     * behaves the same way at the other end.
     */
    public static Object first(List list) {
        return CollectionsKt___CollectionsKt.first(list);
    }

    public static int getLastIndex(List list) {
        return CollectionsKt__CollectionsKt.getLastIndex(list);
    }

    /**
     * Appends into the given buffer and returns that same buffer; a negative limit appends every
     * element, while a non-negative limit stops after that many and appends truncated once in
     * place of the rest.
     */
    public static Appendable joinTo$default(Iterable iterable, Appendable buffer, CharSequence separator,
            CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask,
            Object handler) {
        return CollectionsKt___CollectionsKt.joinTo$default(iterable, buffer, separator, prefix, postfix, limit,
                truncated, transform, mask, handler);
    }

    public static String joinToString$default(Iterable iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object handler) {
        return CollectionsKt___CollectionsKt.joinToString$default(iterable, separator, prefix, postfix, limit,
                truncated, transform, mask, handler);
    }

    public static Object last(List list) {
        return CollectionsKt___CollectionsKt.last(list);
    }

    public static List listOf(Object element) {
        return CollectionsKt__CollectionsJVMKt.listOf(element);
    }

    public static List listOf(Object... elements) {
        return CollectionsKt__CollectionsKt.listOf(elements);
    }

    public static Comparable minOrNull(Iterable iterable) {
        return CollectionsKt___CollectionsKt.minOrNull(iterable);
    }

    public static List mutableListOf(Object... elements) {
        return CollectionsKt__CollectionsKt.mutableListOf(elements);
    }

    /**
     * Returns an empty list for size 0, a single-element list for size 1, and the given list
     * otherwise, so a one-item ArrayList becomes a read-only singleton.
     */
    public static List optimizeReadOnlyList(List list) {
        return CollectionsKt__CollectionsKt.optimizeReadOnlyList(list);
    }

    public static List plus(Collection collection, Object element) {
        return CollectionsKt___CollectionsKt.plus(collection, element);
    }

    /**
     * Throws when the iterable is empty or holds more than one element, so it also checks the
     * count.
     */
    public static Object single(Iterable iterable) {
        return CollectionsKt___CollectionsKt.single(iterable);
    }

    public static List slice(List list, IntRange indices) {
        return CollectionsKt___CollectionsKt.slice(list, indices);
    }

    /**
     * Sorts the given list in place and returns nothing, whereas sortedWith leaves its input
     * untouched and returns a new list.
     */
    public static void sortWith(List list, Comparator comparator) {
        CollectionsKt__MutableCollectionsJVMKt.sortWith(list, comparator);
    }

    public static List sortedWith(Iterable iterable, Comparator comparator) {
        return CollectionsKt___CollectionsKt.sortedWith(iterable, comparator);
    }

    /**
     * Always throws; callers that count elements with an int use it when the index would pass
     * Int.MAX_VALUE.
     */
    public static void throwIndexOverflow() {
        CollectionsKt__CollectionsKt.throwIndexOverflow();
    }

    public static List toList(Iterable iterable) {
        return CollectionsKt___CollectionsKt.toList(iterable);
    }

    public static List toMutableList(Collection collection) {
        return CollectionsKt___CollectionsKt.toMutableList(collection);
    }

    public static Set toSet(Iterable iterable) {
        return CollectionsKt___CollectionsKt.toSet(iterable);
    }
}

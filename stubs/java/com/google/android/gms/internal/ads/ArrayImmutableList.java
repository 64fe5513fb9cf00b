// Stand-in for the ads SDK's immutable list over an array, named by MultiTask.
package com.google.android.gms.internal.ads;

public final class ArrayImmutableList<E> extends ImmutableList<E> {
    private final Object[] items;
    /** The size. */
    public final int length;

    public ArrayImmutableList(Object... items) {
        this.items = items;
        this.length = items.length;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return length;
    }
}

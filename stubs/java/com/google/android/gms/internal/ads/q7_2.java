// Stand-in for the ads SDK's immutable list over an array, named by MultiTask.
package com.google.android.gms.internal.ads;

public final class q7_2<E> extends f7_2<E> {
    private final Object[] items;
    /** The size. */
    public final int v;

    public q7_2(Object... items) {
        this.items = items;
        this.v = items.length;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return v;
    }
}

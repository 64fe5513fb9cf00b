// Stand-in for the ads SDK's immutable list, named by MultiTask.
package com.google.android.gms.internal.ads;

import java.util.AbstractList;

public abstract class ImmutableList<E> extends AbstractList<E> {
}

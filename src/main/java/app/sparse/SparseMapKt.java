package app.sparse;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class SparseMapKt {
    public static <T> Iterator<T> valueIterator(final SparseMap<T> that) {
        Intrinsics.checkParameterIsNotNull(that, "receiver$0");
        // Reads by index and calls size() on every hasNext(), so entries appended during iteration
        // are also visited.
        final class ValueIterator implements Iterator<T>, KMappedMarker {

            public int index;

            @Override
            public final T next() {
                return that.valueAt(index++);
            }

            @Override
            public final boolean hasNext() {
                return index < that.size();
            }

            @Override
            public final void remove() {
                // The iterator is read-only.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        return new ValueIterator();
    }
}

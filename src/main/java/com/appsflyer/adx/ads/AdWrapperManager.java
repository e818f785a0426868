package com.appsflyer.adx.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * The wrappers of a waterfall, walked in the order they were added.
 */
public class AdWrapperManager<T> {
    private final List<T> wrappers = new ArrayList<>();
    private int current = 0;

    public void add(T wrapper) {
        wrappers.add(wrapper);
    }

    /**
     * Empties the list and starts the walk over.
     */
    public void clear() {
        wrappers.clear();
        current = 0;
    }

    public int size() {
        return wrappers.size();
    }

    public T currentAd() {
        return current < wrappers.size() ? wrappers.get(current) : null;
    }

    public boolean hasNext() {
        return current + 1 < wrappers.size();
    }

    public T nextAd() {
        current++;
        return currentAd();
    }
}

/*
 * Collects the MemoryTrimmable objects Fresco registers and passes one trim level to each of them,
 * in registration order. All three methods lock the registry, so registration cannot change the
 * list while a trim walks it.
 */
package com.jalvovan.woo.utility;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the caches Fresco registers, so that the app can ask them to shrink when the system
 * reports memory pressure (WooApplication.onTrimMemory).
 */
public class FrescoMemoryTrimmableRegistry implements MemoryTrimmableRegistry {

    private final List<MemoryTrimmable> trimmables = new ArrayList<>();

    @Override
    public synchronized void registerMemoryTrimmable(MemoryTrimmable trimmable) {
        // Duplicates are not filtered: an object registered twice is trimmed twice.
        trimmables.add(trimmable);
    }

    @Override
    public synchronized void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
        trimmables.remove(trimmable);
    }

    public synchronized void trim(MemoryTrimType trimType) {
        for (MemoryTrimmable trimmable : trimmables) {
            trimmable.trim(trimType);
        }
    }
}

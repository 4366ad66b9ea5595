/*
 * Keeps a list of Mapper objects guarded by this instance's monitor. Mappers can be looked up by
 * uuid, or by local id together with the simple name of their class. Removal drops the first
 * mapper whose uuid matches, and a reset replaces the whole list. The handler also holds an
 * optional MapperChangeListener for callers to set and read back.
 */
package com.zenveria.seven.service.api.components.sync.mapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MapperHandler {

    /**
     * Volatile so that the new list installed by resetMapperList is visible to every thread; reads
     * and changes of the list's contents are guarded by synchronizing on this.
     */
    private volatile List<Mapper> mapperList;
    private MapperChangeListener listener;

    public MapperHandler(){
        mapperList = new ArrayList<>();
    }

    public synchronized void addMapper(@NonNull Mapper mapper) {
        mapperList.add(mapper);
    }

    @Nullable
    public Mapper getMapperForUuid(@NonNull String uuid) {
        synchronized (this) {
            // A null uuid is logged and returns null instead of throwing, even though the
            // parameter is annotated @NonNull.
            if (uuid != null) {
                for (Mapper mapper : mapperList) {
                    // When several mappers share a uuid, the first in insertion order wins.
                    if (mapper.getUuid().equals(uuid)) return mapper;
                }
                Log.e("removeMapperWithUuid()", "No Mapper found for uuid " + uuid);
            } else {
                Log.e("removeMapperWithUuid()", "uuid was null");
            }
        }
        return null;
    }

    /**
     * Returns the Mapper with the passed localId whose class has the same simple name as the passed class
     * @return Mapper or null if not found
     */
    public Mapper getMapperWithLocalId(int localId, @NonNull Class clazzType) {
        synchronized (this) {
            for (Mapper mapper : mapperList) {
                // Classes are compared by simple name only, so any class named Foo matches a
                // mapper stored with a different class called Foo from another package.
                if (mapper.getLocalId() == localId && mapper.getClazz().getSimpleName().equals(clazzType.getSimpleName())) {
                    return mapper;
                }
            }
            return null;
        }
    }

    public @Nullable MapperChangeListener getMappingChangeListener() {
        return listener;
    }

    public boolean removeMapperWithUuid(@NonNull String uuid) {

        synchronized (this) {
            for (Mapper mapper : mapperList) {
                if (mapper.getUuid().equals(uuid)) {
                    // Removing during the for-each loop works only because the method returns
                    // straight away; going on with the loop after the removal would throw
                    // ConcurrentModificationException.
                    mapperList.remove(mapper);
                    return true; // return ensures only one is ever removed
                }
            }
            Log.e("removeMapperWithUuid()", "Mapper with " + uuid + " was not removed, this indicates unexpected behaviour");
            return false;
        }
    }

    public void resetMapperList() {
        synchronized (this) {
            Log.d("resetMapperList", "resetting mapper list of size " + mapperList.size());
            // Installs a new empty list rather than clearing the old one, so the old list and its
            // mappers are simply dropped.
            this.mapperList = new ArrayList<>();
        }
    }

    public void setMappingChangeListener(MapperChangeListener listener) {
        this.listener = listener;
    }
}

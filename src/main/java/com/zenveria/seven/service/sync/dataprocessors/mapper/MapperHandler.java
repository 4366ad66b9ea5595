/*
 * Keeps an in-memory list of Mapper entries and looks them up by uuid or by local id and class,
 * returning the first match or null when none fits. Removal by uuid drops only the first matching
 * entry and logs an error when nothing matches, while reset swaps in a fresh empty list rather
 * than clearing the old one. A MapperChangeListener is stored here for callers to set and read
 * back.
 */
package com.zenveria.seven.service.sync.dataprocessors.mapper;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler for holding a Mapper list. Provides different techniques to filter the list for a specific
 * Mapper
 */
public class MapperHandler {

    private volatile List<Mapper> mapperList;
    private MapperChangeListener listener;

    public MapperHandler() {
        this.mapperList = new ArrayList<>();
    }

    public void addMapper(Mapper mapper) {
        this.mapperList.add(mapper);
    }

    public Mapper getMapperForUuid(String uuid) {
        for (Mapper mapper : mapperList) {
            if (mapper.getUuid().equals(uuid)) return mapper;
        }
        return null;
    }

    public Mapper getMapperWithLocalId(int localId, Class clazz) {
        for (Mapper mapper : mapperList) {
            // Classes are compared by simple name, so two classes with the same simple name in
            // different packages count as the same class here.
            if (mapper.getLocalId() == localId && mapper.getClazz().getSimpleName().equals(clazz.getSimpleName()))
                return mapper;
        }
        return null;
    }

    public MapperChangeListener getMappingChangeListener() {
        return listener;
    }

    public boolean removeMapperWithUuid(String uuid) {
        for (Mapper mapper : mapperList) {
            if (mapper.getUuid().equals(uuid)) {
                // Returning right after the remove ends the for-each loop before its iterator
                // touches the modified list again.
                mapperList.remove(mapper);
                return true;
            }
        }
        Log.e("removeMapperWithUuid()", "Mapper with " + uuid + " was not removed, this indicates unexpected behaviour");
        return false;
    }

    public void resetMapperList() {
        Log.d("resetMapperList", "resetting mapper list of size " + mapperList.size());
        mapperList = new ArrayList<>();
    }

    public void setMappingChangeListener(MapperChangeListener listener) {
        this.listener = listener;
    }
}

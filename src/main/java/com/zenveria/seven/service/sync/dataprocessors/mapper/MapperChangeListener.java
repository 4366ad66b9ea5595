/*
 * Callback contract for additions of mappings, removals by uuid, and full resets.
 */
package com.zenveria.seven.service.sync.dataprocessors.mapper;

public interface MapperChangeListener {

    void onNewMapper(Mapper mapper);
    void onRemoveForUuid(String uuid);
    void onResetMapper();
}

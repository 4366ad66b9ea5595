/*
 * Callback interface for three mapper events: a mapper was added, the mapper with a given uuid was
 * removed, or the whole mapper set was reset.
 */
package com.zenveria.seven.service.api.components.sync.mapper;

import androidx.annotation.NonNull;

public interface MapperChangeListener {
    void onNewMapper(@NonNull Mapper mapper);
    void onRemoveForUuid(@NonNull String mapperUuid);
    void onResetMapper();
}

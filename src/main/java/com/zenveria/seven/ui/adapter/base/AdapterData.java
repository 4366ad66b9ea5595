/*
 * Base for adapter row data: each instance receives a random UUID string as its id when
 * constructed.
 */
package com.zenveria.seven.ui.adapter.base;

import java.util.UUID;

public abstract class AdapterData {
    private int typeId;
    private String id = UUID.randomUUID().toString();

    public AdapterData( Class type ) {
    }

    public int getTypeId(){
        return typeId;
    }

    public String getId() {
        return id;
    }
}

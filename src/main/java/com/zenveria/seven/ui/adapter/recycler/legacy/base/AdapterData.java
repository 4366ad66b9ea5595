package com.zenveria.seven.ui.adapter.recycler.legacy.base;

import java.util.UUID;

@Deprecated
public abstract class AdapterData {

    public int typeId;
    /**
     * Each instance gets its own random UUID string, so getId differs even between two items with
     * equal contents.
     */
    public String id = UUID.randomUUID().toString();

    // The class argument is not used; typeId keeps its default value.
    public AdapterData(Class<? extends AdapterData> clazz){
    }

    public String getId(){
        return id;
    }

    public int getTypeId(){
        return typeId;
    }
}

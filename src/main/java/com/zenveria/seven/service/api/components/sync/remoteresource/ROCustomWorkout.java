/*
 * Holds a user-defined workout: a name and a list of integer exercise entries, kept in the order
 * given.
 */
package com.zenveria.seven.service.api.components.sync.remoteresource;

import com.zenveria.seven.service.api.components.sync.endpoints.RemoteResourceObject;

import java.util.List;

public class ROCustomWorkout extends RemoteResourceObject {

    private Long id;
    private String name;
    private List<Integer> exercises;

    public ROCustomWorkout(final Long id,
                           final String name,
                           final List<Integer> exercises) {
        this.id = id;
        this.name = name;
        // The list is stored by reference, not copied, so the getter returns the caller's own
        // list, which may be null.
        this.exercises = exercises;
    }

    public List<Integer> getExercises() {
        return this.exercises;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public long getRemoteId() {
        return (this.id == null ? -1 : this.id);
    }

}

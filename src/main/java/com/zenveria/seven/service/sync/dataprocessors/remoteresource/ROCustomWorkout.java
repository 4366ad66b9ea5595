/*
 * Holds a custom workout as its remote id, a name and a list of integers, all set once by the
 * constructor.
 */
package com.zenveria.seven.service.sync.dataprocessors.remoteresource;

import com.zenveria.seven.service.sync.backend.endpoints.RemoteResourceObject;

import java.util.List;

public class ROCustomWorkout extends RemoteResourceObject {

    private Long id;
    private String name;
    private List<Integer> exercises;

    public ROCustomWorkout(Long id,
                           String name,
                           List<Integer> exercises) {
        super();
        this.id = id;
        this.name = name;
        // The list reference is kept and returned as is, not copied, so the caller and this object
        // share it; a null list stays null.
        this.exercises = exercises;
    }

    public List<Integer> getExercises() {
        return exercises;
    }

    public String getName() {
        return name;
    }

    public long getRemoteId() {
        return id == null ? -1 : id;
    }
}

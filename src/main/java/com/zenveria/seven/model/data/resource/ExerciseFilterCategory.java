/*
 * Groups filters under a category id and title, with two flags read by ExerciseFilterManager's
 * query builder: grouped wraps the category's filters in an or-ed group, and inverted turns
 * equality tests into inequality tests. A default instance has id 0, a null title, null filters
 * and both flags false, which is what the id lookups return for unknown ids.
 */
package com.zenveria.seven.model.data.resource;

import java.util.List;
import java.util.Objects;

public class ExerciseFilterCategory {

    private int id;
    private String title;
    private List<ExerciseFilter> filters;
    private boolean grouped;
    private boolean inverted;

    public List<ExerciseFilter> getFilters() {
        return filters;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isGrouped() {
        return grouped;
    }

    public boolean isInverted() {
        return inverted;
    }

    public void setFilters(List<ExerciseFilter> filters) {
        this.filters = filters;
    }

    public void setGrouped(boolean grouped) {
        this.grouped = grouped;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        ExerciseFilterCategory that = (ExerciseFilterCategory) o;

        if (id != that.id || grouped != that.grouped || inverted != that.inverted ||
                !Objects.equals(title, that.title) || !Objects.equals(filters, that.filters) ){
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // filters contributes through each ExerciseFilter's hashCode, so changing a contained
        // filter's selection also changes this hash.
        return Objects.hash(id, title, filters, grouped, inverted);
    }
}

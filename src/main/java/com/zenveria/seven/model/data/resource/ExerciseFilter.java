/*
 * Holds one exercise filter parsed from resources: display data, selection state, the owning
 * category id, and parallel arrays of Realm property names and integer values, plus a type string
 * that tells ExerciseFilterManager how to compare them. equals and hashCode cover every field and
 * compare arrays by content.
 */
package com.zenveria.seven.model.data.resource;

import com.zenveria.seven.model.data.basetypes.ExerciseFactor;

import java.util.Arrays;
import java.util.Objects;

public class ExerciseFilter {
    public enum PropertyValueType {
        BOOLEAN,
        FLOAT,
        INTEGER,
        NONE
    }

    private int id;
    private String name;
    private int iconIdNormal;
    private int iconIdSelected;
    private boolean isSelected = true;
    private int categoryId;

    /**
     * Parallel arrays: index i of each describes one query condition, so propertyValues must be at
     * least as long as propertiesAffected.
     */
    public String[] propertiesAffected;
    public int[] propertyValues;

    /**
     * Expected to be "integer", "float" or "boolean"; any other string maps to NONE.
     */
    public String propertyType;

    public int getCategoryId() {
        return categoryId;
    }

    public int getIconIdNormal() {
        return iconIdNormal;
    }

    public int getIconIdSelected() {
        return iconIdSelected;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Needs propertiesAffected to be set. The synthetic filters use an empty array, which gives 0.
     */
    public int numPropertiesAffected() {
        return propertiesAffected.length;
    }

    public String getPropertyAffected(int index) {
        return propertiesAffected[index];
    }

    /**
     * propertyType must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    public PropertyValueType getPropertyTypeEnum() {
        switch (propertyType) {
            case "integer": return PropertyValueType.INTEGER;
            case "float": return PropertyValueType.FLOAT;
            case "boolean": return PropertyValueType.BOOLEAN;
        }
        return PropertyValueType.NONE;
    }

    public int getPropertyValue(int index) {
        return propertyValues[index];
    }

    /**
     * Maps stored levels 1, 2 and 3 to the LOW, MEDIUM and HIGH factors, so a stored 3 equals
     * HIGH's factor in a query. Any other level gives 0.
     */
    public float getPropertyValueFactor(int index) {
        switch (propertyValues[index]) {
            case 1:
                return ExerciseFactor.LOW.getFactor();
            case 2:
                return ExerciseFactor.MEDIUM.getFactor();
            case 3:
                return ExerciseFactor.HIGH.getFactor();
        }
        return 0;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setIconIdNormal(int iconIdNormal) {
        this.iconIdNormal = iconIdNormal;
    }

    public void setIconIdSelected(int iconIdSelected) {
        this.iconIdSelected = iconIdSelected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPropertiesAffected(String[] propertiesAffected) {
        this.propertiesAffected = propertiesAffected;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public void setPropertyValues(int[] propertyValues) {
        this.propertyValues = propertyValues;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        ExerciseFilter that = (ExerciseFilter) o;

        if (id != that.id || iconIdNormal != that.iconIdNormal || iconIdSelected != that.iconIdSelected
                || isSelected != that.isSelected || categoryId != that.categoryId
                || !Objects.equals(name, that.name) || !Arrays.equals(propertiesAffected, that.propertiesAffected)
                || !Arrays.equals(propertyValues, that.propertyValues) || !Objects.equals(propertyType, that.propertyType)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Arrays are hashed by content to agree with Arrays.equals. isSelected is included, so
        // toggling selection changes both equality and the hash.
        int result = Objects.hash(id, name, iconIdNormal, iconIdSelected, isSelected, categoryId, propertyType);
        result = 31 * result + Arrays.hashCode(propertiesAffected);
        result = 31 * result + Arrays.hashCode(propertyValues);
        return result;
    }
}

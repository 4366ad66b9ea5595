/*
 * Declares a get and set pair for each of the six stored Plan fields, through which Realm's proxy
 * reaches a managed Plan.
 */
package io.realm;

/**
 * Accessor pairs of {@code Plan}, as Realm's annotation processor generates them.
 */
public interface com_zenveria_seven_model_data_core_PlanRealmProxyInterface {
    public String realmGet$descriptionResName();
    public String realmGet$iconSuffixName();
    public int realmGet$id();
    /**
     * The field keeps its is prefix, hence realmGet$isVisible rather than realmGet$visible.
     */
    public boolean realmGet$isVisible();
    public String realmGet$nameResName();
    public int realmGet$order();
    public void realmSet$descriptionResName(String descriptionResName);
    public void realmSet$iconSuffixName(String iconSuffixName);
    public void realmSet$id(int id);
    public void realmSet$isVisible(boolean isVisible);
    public void realmSet$nameResName(String nameResName);
    public void realmSet$order(int order);
}

/*
 * Declares paired realmGet$/realmSet$ accessors for the persisted plan fields. All of them are
 * String or int columns, with no links to other objects.
 */
package io.realm;

public interface PlanRealmProxyInterface {
    public String realmGet$nameResName();
    public void realmSet$nameResName(String value);
    public String realmGet$descriptionResName();
    public void realmSet$descriptionResName(String value);
    public int realmGet$order();
    public void realmSet$order(int value);
    public String realmGet$iconSmallResName();
    public void realmSet$iconSmallResName(String value);
    public String realmGet$iconResName();
    public void realmSet$iconResName(String value);
    /**
     * id is declared after the other fields, but like them it is a plain int pair.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$headerResName();
    public void realmSet$headerResName(String value);
}

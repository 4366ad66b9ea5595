/*
 * A HashEntry that also exposes its ValueReference2 through getValueReference.
 */
package unnamed;

public interface ReferenceableValue extends HashEntry {
    ValueReference2 getValueReference(); 
}

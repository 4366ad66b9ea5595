/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenveria.seven;

public class AppPreferences$1 {
}

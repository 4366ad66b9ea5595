/*
 * Enumerates the six overlay states for a workout icon, NONE included.
 */
package com.zenveria.seven.ui.viewmodels;

public enum WorkoutIconOverlayType {
    DOWNLOADING,
    DOWNLOAD,
    LOCKED,
    PLAY,
    EDIT,
    NONE,
}

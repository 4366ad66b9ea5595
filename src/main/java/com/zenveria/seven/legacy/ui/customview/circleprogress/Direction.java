package com.zenveria.seven.legacy.ui.customview.circleprogress;

/**
 * Direction in which the bar of a CircleProgressView grows: clockwise or counter-clockwise.
 */
public enum Direction {
    CW,
    CCW
}

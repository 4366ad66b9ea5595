package com.zenveria.seven.legacy.ui.screens.settingsnotifications

/**
 * One setting with its current value, as the screen applies it to its switch.
 */
data class DeviceSettingResponse(
    val setting: DeviceSetting,
    val valueAsBoolean: Boolean,
)

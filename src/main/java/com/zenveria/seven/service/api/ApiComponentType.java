/*
 * Selects which of the four component coordinators held by ApiCoordinator a lookup returns.
 */
package com.zenveria.seven.service.api;

public enum ApiComponentType {
    ACCOUNT,
    SYNC,
    SOCIAL,
    OPEN,
}

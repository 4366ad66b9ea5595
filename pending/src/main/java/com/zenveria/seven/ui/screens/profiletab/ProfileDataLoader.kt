/*
 * Hands profile loading to the model and returns its result.
 */
package com.zenveria.seven.ui.screens.profiletab

internal suspend fun profileDataLoader(model: ProfileTabViewModel) = model.fetchProfile()

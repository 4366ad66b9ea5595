/*
 * Publishes the given participant list as the waiting room users, keeping all other fields of the
 * supplied data via copy.
 */
package com.zenveria.seven.ui.screens.livesessionwaitingroom

import com.zenveria.seven.model.data.remotemodel.objects.ROProfile

fun UpdateWaitingRoomUsersCoroutine(
    model: LiveSessionWaitingRoomViewModel,
    dataAux: LiveSessionWaitingRoomViewModel.UsersInWaitingRoomData,
    participants: List<ROProfile>,
) {
    model.usersInWaitingRoomData.value = dataAux.copy(users = participants)
}

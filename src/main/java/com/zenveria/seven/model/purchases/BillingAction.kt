package com.zenveria.seven.model.purchases

/**
 * Why the owned store purchases are sent to the backend: on app start (refresh), after signing in
 * (load the account's purchases), after a new purchase (verify) or to move them to this account.
 */
enum class BillingAction {
    APP_OPENED,
    SIGNED_IN_TO_ACCOUNT,
    SEND_FOR_VERIFICATION,
    CHANGE_OWNER
}

/*
 * Koin definition that builds a new BillingIssueDialogViewModel on every call, with no constructor
 * arguments, so it reads nothing from the scope.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.ui.dialog.billingissue.BillingIssueDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BillingIssueDialogViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
        BillingIssueDialogViewModel()
}

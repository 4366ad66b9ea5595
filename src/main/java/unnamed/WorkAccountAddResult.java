/*
 * Result of adding a work account, holding a status and an account. A null account is replaced by
 * the shared DUMMY_ACCOUNT, so getAccount never returns null.
 */
package unnamed;

import android.accounts.Account;

import com.google.android.gms.auth.account.WorkAccountApi;
import com.google.android.gms.common.api.Status;

public final class WorkAccountAddResult implements WorkAccountApi.AddAccountResult {
   public static final Account DUMMY_ACCOUNT = new Account("DUMMY_NAME", "com.google");
   public final Status status;
   public final Account account;

   public WorkAccountAddResult(Status status, Account account) {
      this.status = status;
      this.account = account == null ? DUMMY_ACCOUNT : account;
   }

   @Override
   public final Account getAccount() {
      return this.account;
   }

   @Override
   public final Status getStatus() {
      return this.status;
   }
}

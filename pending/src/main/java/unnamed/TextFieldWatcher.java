/*
 * Relays text edits to the held b instance: before a change it calls b() and then b() on the
 * result, and after a change it calls b() and then a().
 */
package unnamed;

import android.text.Editable;

import com.google.android.material.internal.TextWatcherAdapter;

public final class TextFieldWatcher extends TextWatcherAdapter {
   public final com.google.android.material.textfield.b textFieldHolder;

   public TextFieldWatcher(com.google.android.material.textfield.b holder) {
      this.textFieldHolder = holder;
   }

   public final void afterTextChanged(Editable editable) {
      this.textFieldHolder.b().a();
   }

   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
      this.textFieldHolder.b().b();
   }
}

/*
 * Serves as one of two Kotlin Function1 callbacks over a DialogWrapper, chosen by the kind byte.
 * Kind 0 shows the dialog and returns a disposal object built around the same wrapper. Any other
 * kind handles a back-press request.
 */
package unnamed;

import androidx.compose.ui.window.AndroidDialog_androidKt$Dialog$lambda$3$0$$inlined$onDispose$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogEffect implements Function1 {
    public final byte kind;
    public final DialogWrapper dialog;

    public DialogEffect(DialogWrapper dialogWrapper, byte b) {
        this.kind = b;
        this.dialog = dialogWrapper;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte b = this.kind;
        DialogWrapper dialogWrapper = this.dialog;
        switch (b) {
            case 0:
                dialogWrapper.show();
                return new AndroidDialog_androidKt$Dialog$lambda$3$0$$inlined$onDispose$1(dialogWrapper);
            default:
                // Закрытие по кнопке «Назад», если это разрешено свойствами диалога.
                if (dialogWrapper.properties.getDismissOnBackPress()) {
                    dialogWrapper.onDismissRequest.invoke();
                }
                // The argument is ignored, and Unit is returned whether or not a dismissal was
                // requested.
                return Unit.INSTANCE;
        }
    }
}

package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zenveria.seven.app.MainActivity;

/**
 * Shows or hides the main screen's bottom navigation as the view model's visibility changes. Kind
 * 2 is the only one the app constructs.
 */
public final class BottomNavVisibilityObserver implements Observer<Object> {
    private final Object owner;
    private final byte kind;

    public BottomNavVisibilityObserver(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object visible) {
        MainActivity mainActivity = (MainActivity) owner;
        mainActivity.bottomNavigationView.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }
}

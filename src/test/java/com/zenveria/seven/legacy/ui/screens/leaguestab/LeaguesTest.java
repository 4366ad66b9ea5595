package com.zenveria.seven.legacy.ui.screens.leaguestab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.zenveria.seven.ProcessEnd;
import com.zenveria.seven.R;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.ui.dialog.LoginSheetFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Leagues tab (MainActivity's third tab) and its league lobby.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaguesTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        ProcessEnd.now();
    }

    @Test
    public void aLoggedOutUserIsAskedToJoinLeaguesAndTheButtonOpensTheLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_leagues);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof LeaguesStateFragment);
        View view = shown.requireView();
        assertEquals(main.getString(R.string.join_leagues), ((TextView) view.findViewById(R.id.leaguesTitle)).getText().toString());
        TextView button = view.findViewById(R.id.leaguesButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(main.getString(R.string.join_leagues), button.getText().toString());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(LoginSheetFragment.class.getSimpleName()));
    }
}

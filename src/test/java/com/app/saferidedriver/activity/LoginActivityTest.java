/*
 * Drives the login screen against the local HTTP server that StubRule starts for each test. Each
 * case fills the two fields and clicks login. It then waits with waitFor, which advances the main
 * looper so Retrofit's callback can run. It checks the stored preferences, the next started
 * activity and the latest Toast.
 */
package com.app.saferidedriver.activity;

import static com.app.saferidedriver.StubRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.app.saferidedriver.Application.SafeRide;
import com.app.saferidedriver.R;
import com.app.saferidedriver.StubRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public StubRule stub = new StubRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through create, start and resume; the click only queues the
     * request, so callers must wait for the answer themselves.
     */
    private LoginActivity signIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.ed_username.setText(username);
        login.ed_password.setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void signInStoresTheDriverAndOpensDashboard() throws Exception {
        LoginActivity login = signIn("asha", "asha@456");
        // finish() is the last step of a successful login, so waiting for it means both
        // preferences are already written.
        waitFor(login::isFinishing);
        assertTrue(SafeRide.readFromPreferences(app, "is_login", false));
        // "2" is the driver id the server returns for these credentials, stored unchanged as
        // "user_id".
        assertEquals("2", SafeRide.readFromPreferences(app, "user_id", ""));
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dashboardOpensProfile() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.btn_profile).performClick();
        assertEquals(ProfileActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        LoginActivity login = signIn("asha", "");
        // The refusal happens before any call is made; idling only flushes the main looper so the
        // Toast is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter username and password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServersMessageAndStoresNothing() throws Exception {
        LoginActivity login = signIn("asha", "ravi@123");
        // The latest Toast text is null until one is shown, so this waits for the server's refusal
        // to arrive.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        // The default false comes back only if nothing was stored under "is_login".
        assertFalse(SafeRide.readFromPreferences(app, "is_login", false));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void serverDownSaysCheckConnection() throws Exception {
        // With the server stopped before the click, the connection fails and Retrofit calls
        // onFailure.
        stub.server.stop(0);
        signIn("asha", "asha@456");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}

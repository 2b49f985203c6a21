/*
 * Drives the sign-in flow end to end through the Taps helpers. tap returns the Intent the screen
 * started, or null when it started none, and follow opens the activity that the Intent names.
 * signUp and signIn chain these helpers into the app's own paths, and users reads back what the
 * sign-up form stored.
 */
package ir.dorbenex.app.kidney;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ir.dorbenex.app.kidney.db.clsUser;
import ir.dorbenex.app.kidney.db.dbAdapter;

import static ir.dorbenex.app.kidney.Taps.follow;
import static ir.dorbenex.app.kidney.Taps.open;
import static ir.dorbenex.app.kidney.Taps.tap;
import static ir.dorbenex.app.kidney.Taps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Welcome, about, sign-up, log-in, password change and the main menu. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Opens a new adapter on the application context on each call, so every check reads the
     * current stored rows.
     */
    private static List<clsUser> users() {
        dbAdapter dba = new dbAdapter(RuntimeEnvironment.getApplication());
        dba.open();
        return dba.findUser();
    }


    /**
     * Returns null when the login is refused, because no screen was started.
     */
    private static Intent signIn(Activity login, String user, String pw) {
        type(login, R.id.ed_user, user);
        type(login, R.id.ed_pw, pw);
        return tap(login, R.id.btn_login);
    }

    /** Signs up through the welcome screen and returns the Login screen it leads back to. */
    private static Activity signUp(String user, String pw) {
        // Welcome, then Login, then the sign-up form; the final submit leads back to Login.
        Activity login = follow(tap(open(MainActivity.class), R.id.txt_enter));
        Activity form = follow(tap(login, R.id.btn_signup));
        type(form, R.id.ed_user, user);
        type(form, R.id.ed_pw1, pw);
        type(form, R.id.ed_pw2, pw);
        return follow(tap(form, R.id.btn_signup));
    }

    @Test
    public void welcomeLeavesOnSecondBackAndOpensAbout() {
        // The first back press only warns, and the second one finishes.
        MainActivity main = open(MainActivity.class);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        Activity about = follow(tap(open(MainActivity.class), R.id.txt_about));
        assertEquals("درباره برنامه", ((TextView) about.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void signUpNeedsAllFieldsAndEqualPasswords() {
        Activity form = follow(tap(follow(tap(open(MainActivity.class), R.id.txt_enter)), R.id.btn_signup));
        type(form, R.id.ed_user, "sara");
        type(form, R.id.ed_pw1, "123");
        // The second password is still empty, so nothing starts and the invalid-value toast shows.
        assertNull(tap(form, R.id.btn_signup));
        assertEquals("مقدار نامعتبر - لطفا مجددا سعی کنید", ShadowToast.getTextOfLatestToast());

        type(form, R.id.ed_pw2, "124");
        assertNull(tap(form, R.id.btn_signup));
        assertEquals("رمز یکسان وارد نمایید . فیلد های رمز ناهمخوان هستند", ShadowToast.getTextOfLatestToast());
        // Neither the empty nor the mismatched attempt left a stored user.
        assertTrue(users().isEmpty());

        type(form, R.id.ed_pw2, "123");
        Activity login = follow(tap(form, R.id.btn_signup));
        assertTrue(login instanceof Login);
        assertEquals("sara", users().get(0).getUser_name());
        assertEquals("123", users().get(0).getUser_pw());
        // the stored user is offered and sign-up is hidden
        assertEquals("sara", ((EditText) login.findViewById(R.id.ed_user)).getText().toString());
        // Once a user exists, Login hides its sign-up button.
        assertFalse(login.findViewById(R.id.btn_signup).isShown());
    }

    @Test
    public void logInTakesOnlyTheStoredUserAndPassword() {
        Activity login = open(Login.class);
        // With no stored user, any login is refused with its own message.
        assertNull(signIn(login, "sara", "123"));
        assertEquals("بدون ثبت نام امکان ورود وجود ندارد", ShadowToast.getTextOfLatestToast());

        login = signUp("sara", "123");
        assertNull(signIn(login, "sara", "999"));
        assertEquals("رمز عبور وارد شده نادرست است", ShadowToast.getTextOfLatestToast());
        // A password other than the stored one gets the same wrong-password message.
        assertNull(signIn(login, "sara", "<ADMIN_PASSWORD>"));
        assertEquals("رمز عبور وارد شده نادرست است", ShadowToast.getTextOfLatestToast());
        // An unknown user name gets a different message from a wrong password.
        assertNull(signIn(login, "ali", "123"));
        assertEquals("نام کاربری اشتباه است. مجددا سعی نمایید", ShadowToast.getTextOfLatestToast());
        assertTrue(follow(signIn(login, "sara", "123")) instanceof Home);
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() {
        Activity login = signUp("sara", "123");
        // Home's btn7 opens Settings, matching the screens table below.
        Activity settings = follow(tap(follow(signIn(login, "sara", "123")), R.id.btn7));
        tap(settings, R.id.btn1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pw)).setText("456");
        // Saving closes the dialog; the new password has to take effect without it.
        dialog.findViewById(R.id.btn_save).performClick();
        assertFalse(dialog.isShowing());

        // A fresh Login reads the changed password, so the old one fails.
        login = open(Login.class);
        assertNull(signIn(login, "sara", "123"));
        assertTrue(follow(signIn(login, "sara", "456")) instanceof Home);
    }

    @Test
    public void homeOpensEveryScreenAndQuitAsks() {
        // Parallel arrays: button i opens screens[i].
        Class<?>[] screens = {HomeEMR.class, HomeEDU.class, HomeMNG.class, HomeAlarm.class, Contacts.class,
                Centers.class, Settings.class, FAQ.class, HomeReport.class};
        int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
        Home home = open(Home.class);
        tap(home, R.id.btn1);
        // Read after the first tap, which created this click player.
        MediaPlayer first = home.player;
        for (int i = 0; i < buttons.length; i++) {
            Activity screen = follow(tap(home, buttons[i]));
            assertEquals(screens[i], screen.getClass());
        }
        // the next tap released the first tap's click player
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        // btn10 only asks; the negative answer keeps Home running.
        tap(home, R.id.btn10);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        assertFalse(home.isFinishing());
    }

    @Test
    public void signUpKeepsALeadingZeroPassword() {
        // The password is checked in both the stored value and the login, so "0123" is kept as
        // text and is not turned into a number.
        Activity login = signUp("0912", "0123");
        assertEquals("0912 0123", users().get(0).getUser_name() + " " + users().get(0).getUser_pw());
        assertTrue(follow(signIn(login, "0912", "0123")) instanceof Home);
    }
}

package com.cyrorio.captain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.activities.ForgotPasswordActivityGIGM;
import com.cyrorio.captain.views.activities.ForgotPasswordActivityLite;
import com.cyrorio.captain.views.activities.HomeActivity;
import com.cyrorio.captain.views.activities.LogInAsGigmCaptainActivity;
import com.cyrorio.captain.views.activities.LogInAsLiteCaptainActivity;
import com.cyrorio.captain.views.activities.OTPVerificationForgotPasswordActivity;
import com.cyrorio.captain.views.activities.OTPVerificationRegisterActivity;
import com.cyrorio.captain.views.activities.RegisterAsGigmCaptainActivity;
import com.cyrorio.captain.views.activities.RegisterAsLiteCaptainActivity;
import com.cyrorio.captain.views.activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthTest extends AppTestSupport {
    /**
     * Reads the same application preferences that the screens write, so it sees what a
     * registration or login stored.
     */
    private final PreferenceHelper preferences = new PreferenceHelper(RuntimeEnvironment.getApplication());

    /** Sends a one-time code that is not the captain's, with a password, and waits for the refusal. */
    private void sendAWrongCode(Activity screen, String captainCode, String password) {
        // This button is tapped before the code and the new password are typed in.
        click(screen, R.id.btnConfirmNActivate1);
        // Picks a code that differs from the one issued: "1111" if the real code is "0000",
        // otherwise "0000".
        type(screen, R.id.et_otp, "0000".equals(backend.lastOneTimeCode(captainCode)) ? "1111" : "0000");
        type(screen, R.id.et_newPin, password);
        click(screen, R.id.btnSendOTP);
        assertTrue(waitForDialogMessage().startsWith("The one-time code is wrong"));
    }

    /** Sends the captain's one-time code, lands on the GIGM login and signs in with the new password. */
    private void sendTheRightCodeAndLogIn(Activity screen, String captainCode, String password) {
        // The new password is not typed again; the helper relies on et_newPin still holding what
        // sendAWrongCode put there.
        type(screen, R.id.et_otp, backend.lastOneTimeCode(captainCode));
        click(screen, R.id.btnSendOTP);
        // A correct code leads to the GIGM login, whether the flow began as a registration or as a
        // reset.
        assertEquals(LogInAsGigmCaptainActivity.class.getName(), nextScreen(screen));

        // Robolectric does not start the next screen by itself, so a fresh login screen is built;
        // signing in with the new password shows that the server saved it.
        LogInAsGigmCaptainActivity login = Robolectric.setupActivity(LogInAsGigmCaptainActivity.class);
        type(login, R.id.gigmCaptainCode_logInEditText, captainCode);
        type(login, R.id.gigmPassword_editText, password);
        click(login, R.id.gigmLogIn_button);
        assertEquals(HomeActivity.class.getName(), nextScreen(login));
    }

    @Test
    public void registerAsGigmAndLiteCaptain() {
        RegisterAsGigmCaptainActivity gigm = Robolectric.setupActivity(RegisterAsGigmCaptainActivity.class);
        click(gigm, R.id.gigmCreateNewAccount_textView);
        // An empty code is refused on the device, with a toast read without waiting.
        assertEquals("Please enter captain code", ShadowToast.getTextOfLatestToast());

        type(gigm, R.id.gigmCaptainCode_registerEditText, "9999");
        click(gigm, R.id.gigmCreateNewAccount_textView);
        // An unknown code reaches the server, and the refusal comes back in a dialog.
        assertTrue(waitForDialogMessage().startsWith("No captain with this code"));

        type(gigm, R.id.gigmCaptainCode_registerEditText, "1002");
        click(gigm, R.id.gigmCreateNewAccount_textView);
        assertEquals(OTPVerificationRegisterActivity.class.getName(), nextScreen(gigm));
        // The captain code is stored before the OTP screen opens.
        assertEquals("1002", preferences.getCaptainCode());
        assertNotNull(backend.lastOneTimeCode("1002"));

        RegisterAsLiteCaptainActivity lite = Robolectric.setupActivity(RegisterAsLiteCaptainActivity.class);
        type(lite, R.id.liteRegister_captainCodeEditText, "2002");
        click(lite, R.id.liteRegister_signUpButton);
        assertEquals(OTPVerificationRegisterActivity.class.getName(), nextScreen(lite));
        // Registering through the Lite screen marks the stored captain as Lite.
        assertTrue(preferences.getCaptainTypeBoolIsLite());
    }

    @Test
    public void enrolWithOneTimeCodeThenLogIn() throws Exception {
        RegisterAsGigmCaptainActivity register = Robolectric.setupActivity(RegisterAsGigmCaptainActivity.class);
        type(register, R.id.gigmCaptainCode_registerEditText, "1002");
        click(register, R.id.gigmCreateNewAccount_textView);
        // Only waits for the OTP screen's intent, so the server has issued a code for 1002.
        nextScreen(register);

        OTPVerificationRegisterActivity otp = Robolectric.setupActivity(OTPVerificationRegisterActivity.class);
        sendAWrongCode(otp, "1002", "new1002");
        // After the refusal the failure text and the code entry both show, so a new code can be
        // typed.
        assertTrue(otp.findViewById(R.id.tv_failed).isShown());
        assertTrue(otp.findViewById(R.id.llEnterOTP).isShown());

        // no answer, or an error status without a body, brings the code entry back with a toast
        for (int status : new int[] {0, 500}) {
            // Status 0 stands for a dropped network, and 500 for an error status with no body.
            answerEveryRequestWith(status);
            click(otp, R.id.btnSendOTP);
            // The send button showing again means the request has ended and the entry is back.
            waitFor(() -> otp.findViewById(R.id.btnSendOTP).isShown());
            assertEquals(otp.getString(R.string.connectivity_failure_text), ShadowToast.getTextOfLatestToast());
        }
        backendAgain();

        // the right code can be typed and sent again
        sendTheRightCodeAndLogIn(otp, "1002", "new1002");

        // Signing out from the OTP screen returns to the start screen.
        click(otp, R.id.tvSignOut);
        assertEquals(StartActivity.class.getName(), nextScreen(otp));
    }

    @Test
    public void logInAsGigmAndLiteCaptain() {
        LogInAsGigmCaptainActivity gigm = Robolectric.setupActivity(LogInAsGigmCaptainActivity.class);
        click(gigm, R.id.gigmLogIn_button);
        // Empty fields are refused with a toast before any request is sent.
        assertEquals("Please enter all fields", ShadowToast.getTextOfLatestToast());
        // The five-digit "10011" is refused on the device as an invalid captain code.
        type(gigm, R.id.gigmCaptainCode_logInEditText, "10011");
        type(gigm, R.id.gigmPassword_editText, "pass1001");
        click(gigm, R.id.gigmLogIn_button);
        assertEquals("Please enter a valid Captain Code", ShadowToast.getTextOfLatestToast());

        type(gigm, R.id.gigmCaptainCode_logInEditText, "1001");
        type(gigm, R.id.gigmPassword_editText, "wrong");
        click(gigm, R.id.gigmLogIn_button);
        // A wrong password gets the server's text in a dialog.
        assertEquals("Incorrect username/password", waitForDialogMessage());

        type(gigm, R.id.gigmCaptainCode_logInEditText, "1003");
        type(gigm, R.id.gigmPassword_editText, "pass1003");
        click(gigm, R.id.gigmLogIn_button);
        // Captain 1003 is deactivated at the backend, so even the right password is refused.
        assertEquals("Captain Account Deactivated", waitForDialogMessage());

        type(gigm, R.id.gigmCaptainCode_logInEditText, "1001");
        type(gigm, R.id.gigmPassword_editText, "pass1001");
        click(gigm, R.id.gigmLogIn_button);
        assertEquals(HomeActivity.class.getName(), nextScreen(gigm));
        // A successful GIGM login stores the captain's id and full name.
        assertEquals("1001", preferences.getUserId());
        assertEquals("Emeka Nwosu", preferences.getFullName());

        LogInAsLiteCaptainActivity lite = Robolectric.setupActivity(LogInAsLiteCaptainActivity.class);
        type(lite, R.id.liteLogIn_captainCodeEditText, "2002");
        type(lite, R.id.liteLogIn_passwordEditText, "pass2002");
        click(lite, R.id.liteLogin_button);
        assertEquals(HomeActivity.class.getName(), nextScreen(lite));
        // A Lite login stores the code and marks the captain as Lite.
        assertEquals("2002", preferences.getCaptainCode());
        assertTrue(preferences.getCaptainTypeBoolIsLite());
    }

    @Test
    public void forgotPasswordThenResetWithOneTimeCode() {
        ForgotPasswordActivityGIGM gigm = Robolectric.setupActivity(ForgotPasswordActivityGIGM.class);
        type(gigm, R.id.et_capCodeGIGM, "1001");
        click(gigm, R.id.tv_forgotPasswordGIGM);
        // A reset request for a known captain opens the OTP screen for resets.
        assertEquals(OTPVerificationForgotPasswordActivity.class.getName(), nextScreen(gigm));

        OTPVerificationForgotPasswordActivity reset = Robolectric.setupActivity(OTPVerificationForgotPasswordActivity.class);
        sendAWrongCode(reset, "1001", "fresh1001");
        // the right code can be typed and sent again
        sendTheRightCodeAndLogIn(reset, "1001", "fresh1001");

        ForgotPasswordActivityLite lite = Robolectric.setupActivity(ForgotPasswordActivityLite.class);
        type(lite, R.id.et_resetCapCodeLite, "2002");
        click(lite, R.id.btn_resetLite);
        assertEquals(OTPVerificationForgotPasswordActivity.class.getName(), nextScreen(lite));
        // A Lite reset makes the server issue a one-time code for 2002.
        assertNotNull(backend.lastOneTimeCode("2002"));
    }
}

/*
 * Signs the user in with email and password, Google or Facebook, or creates an email account, all
 * through Firebase Authentication. Each route ends in a Firebase call whose failure shows a
 * Snackbar. Success is handled in one place: the auth state listener, attached between onStart and
 * onStop, stores the user's uid, name, email and photo URL in LocalInfo and opens MainActivity.
 * Google and Facebook results come back through onActivityResult, which passes them to the
 * matching SDK before a Firebase credential is built. The switch link toggles the same layout
 * between the login and sign-up forms.
 */
package com.app.permisodeconducir.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.permisodeconducir.R;
import com.app.permisodeconducir.ui.activity.base.BaseAppActivity;
import com.app.permisodeconducir.util.LocalInfo;
import com.app.permisodeconducir.util.StringUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import java.util.Arrays;
import java.util.Objects;
import java.util.regex.Pattern;

public class LoginActivity extends BaseAppActivity implements
        GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener{

    private static final String TAG = "LoginActivity";

    /**
     * Request code for the Google sign-in intent; onActivityResult uses it to tell that result
     * apart from Facebook's.
     */
    private static final int RC_SIGN_IN = 9001;

    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;
    private GoogleApiClient mGoogleApiClient;
    private CallbackManager callbackManager;

    private EditText emailField;
    private EditText passwordField;
    private EditText confirmationPasswordField;
    private ProgressBar loadingPb;

    private Button googleBtn;
    private Button facebookBtn;
    private Button logInBtn;
    private Button createAccountBtn;

    private TextView switchLink;
    private TextView usingSocial;

    public LoginActivity(){
        super(R.layout.activity_login);
    }

    @Override
    protected void initComponents(Bundle savedInstanceState) {

        loadingPb = findViewById(R.id.login_layout_loading);
        switchLink = findViewById(R.id.login_layout_switch_link);

        emailField = findViewById(R.id.login_layout_email);
        passwordField = findViewById(R.id.login_layout_password);
        confirmationPasswordField = findViewById(R.id.login_layout_confirmation_password);

        logInBtn = findViewById(R.id.login_layout_login_btn);
        createAccountBtn = findViewById(R.id.login_layout_create_btn);

        usingSocial = findViewById(R.id.login_layout_using_social_label);
        facebookBtn = findViewById(R.id.login_layout_facebook_btn);
        googleBtn = findViewById(R.id.login_layout_google_btn);

        // All five clickable views share this activity as listener; onClick tells them apart by
        // identity.
        switchLink.setOnClickListener(this);

        logInBtn.setOnClickListener(this);
        createAccountBtn.setOnClickListener(this);
        facebookBtn.setOnClickListener(this);
        googleBtn.setOnClickListener(this);

        //Configurations facebook
        callbackManager = CallbackManager.Factory.create();
        // A Facebook success only yields an access token, which is exchanged for a Firebase
        // credential; the user counts as signed in only when the auth state listener sees it.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                firebaseAuthWithFacebook(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {

                // The link is disabled and re-enabled around the Snackbar, so it ends up enabled;
                // the block is skipped if either view was not found.
                if (!Objects.isNull(switchLink) && !Objects.isNull(loadingPb)) {
                    switchLink.setEnabled(false);
                    showAuthError("Facebook");
                    switchLink.setEnabled(true);
                }

                Log.e(TAG, "Error facebook auth", error);
            }
        });

        //Configurations google
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connection to this activity's lifecycle and sends
        // connection failures to onConnectionFailed, which does nothing.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build();

        //Configurations firebase auth
        mAuth = FirebaseAuth.getInstance();
        // Fires when registered and on each sign-in state change. With a current user it caches
        // the profile and leaves for MainActivity, so a user who is already signed in skips this
        // screen.
        mAuthListener = firebaseAuth -> {

            FirebaseUser currentUser = firebaseAuth.getCurrentUser();

            if (!Objects.isNull(currentUser)) {

                String uid = currentUser.getUid();
                String fullName = currentUser.getDisplayName();
                String email = currentUser.getEmail();
                // A user without a photo gets null stored instead of a URL string.
                String photo = (!Objects.isNull(currentUser.getPhotoUrl())) ? currentUser.getPhotoUrl().toString() : null;

                LocalInfo.setUserUID(this, uid);
                LocalInfo.setUserName(this, fullName);
                LocalInfo.setUserEmail(this, email);
                LocalInfo.setUserPhotoUrl(this, photo);
                LocalInfo.setUserLogin(this, true);

                launcherActivity();
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because the listener is added here and removed in onStop, it runs only while the screen
        // is visible. A sign-in that finishes while stopped is picked up when registration fires
        // the listener on the next start.
        mAuth.addAuthStateListener(mAuthListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!Objects.isNull(mAuthListener)) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(switchLink)) {
            switchForm();
        } else if (v.equals(logInBtn)) {
            // The email is trimmed but the password is sent as typed. validateForm checks a
            // trimmed copy, so "   " fails as required, while " abc " passes and is sent with its
            // spaces.
            logIn(StringUtils.trim(emailField.getText().toString()), passwordField.getText().toString());
        } else if (v.equals(googleBtn)) {
            logInWithGoogle();
        } else if (v.equals(facebookBtn)) {
            logInWithFacebook();
        } else if (v.equals(createAccountBtn)) {
            signUp(StringUtils.trim(emailField.getText().toString()), passwordField.getText().toString());
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void launcherActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish drops this screen from the back stack, so pressing back in MainActivity does not
        // return here.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Google results use RC_SIGN_IN; the Facebook request code comes from the SDK's offset.
        // Feeding the CallbackManager is what triggers the registered FacebookCallback.
        if (requestCode == RC_SIGN_IN) {

            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            // A failed or cancelled Google result is ignored without any message.
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                firebaseAuthWithGoogle(account);
            }
        } else if (requestCode == FacebookSdk.getCallbackRequestCodeOffset()) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Checks every field, with no early return, so all errors show at once; an error is set on
     * each invalid field, and false is returned if any check fails.
     */
    private boolean validateForm(boolean isSignUpValidation) {

        boolean result = true;

        String emailValue = StringUtils.trim(emailField.getText().toString());
        String passwordValue;
        String confirmationPasswordValue;

        Pattern pattern = Patterns.EMAIL_ADDRESS;
        boolean matches = pattern.matcher(emailValue).matches();

        // Emptiness is tested before format, so an empty field shows the required message rather
        // than the format one.
        if (TextUtils.isEmpty(emailValue)) {
            emailField.setError(getString(R.string.required));
            result = false;
        } else if (!matches) {
            emailField.setError(getString(R.string.email_invalid_format));
            result = false;
        } else {
            emailField.setError(null);
        }

        passwordValue = StringUtils.trim(passwordField.getText().toString());

        if (TextUtils.isEmpty(passwordValue)) {
            passwordField.setError(getString(R.string.required));
            result = false;
        } else {
            passwordField.setError(null);
        }

        // Sign-up also needs a non-empty confirmation equal to the password, at least 8
        // characters, ASCII letters and digits only, with one of each. "abcd1234" passes;
        // "abcdefgh" (no digit), "abc12" (too short) and anything with a symbol fail.
        if (isSignUpValidation) {
            confirmationPasswordValue = StringUtils.trim(confirmationPasswordField.getText().toString());
            Pattern patternPassword = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,}$");
            boolean matchesPassword = patternPassword.matcher(confirmationPasswordValue).matches();

            if (TextUtils.isEmpty(confirmationPasswordValue)) {
                confirmationPasswordField.setError(getString(R.string.required));
                result = false;
            } else if (!passwordValue.equals(confirmationPasswordValue)) {
                confirmationPasswordField.setError(getString(R.string.these_passwords_do_not_match));
                result = false;
            } else if (!matchesPassword) {
                passwordField.setError(getString(R.string.invalid_password));
                confirmationPasswordField.setError(getString(R.string.invalid_password));
                result = false;
            } else {
                passwordField.setError(null);
                confirmationPasswordField.setError(null);
            }
        }

        return result;
    }

    private void switchForm() {

        // The link's current text is the form state. "do not have an account" means the login form
        // is showing and switches to sign-up; the other text switches back, and any other text
        // changes nothing.
        if (switchLink.getText().equals(this.getString(R.string.do_not_have_an_account))) {

            logInBtn.setVisibility(View.GONE);
            usingSocial.setVisibility(View.GONE);
            facebookBtn.setVisibility(View.GONE);
            googleBtn.setVisibility(View.GONE);

            confirmationPasswordField.setVisibility(View.VISIBLE);
            createAccountBtn.setVisibility(View.VISIBLE);

            switchLink.setText(R.string.already_have_an_account);

        } else if (switchLink.getText().equals(this.getString(R.string.already_have_an_account))) {

            logInBtn.setVisibility(View.VISIBLE);
            usingSocial.setVisibility(View.VISIBLE);
            facebookBtn.setVisibility(View.VISIBLE);
            googleBtn.setVisibility(View.VISIBLE);

            confirmationPasswordField.setVisibility(View.GONE);
            createAccountBtn.setVisibility(View.GONE);

            switchLink.setText(R.string.do_not_have_an_account);
        }
    }

    private void logIn(String email, String password) {

        // validateForm reads the fields itself; the arguments are used only for the Firebase call.
        if (!validateForm(false)) {
            return;
        }

        loadingPb.setVisibility(View.VISIBLE);
        mAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, task -> {

                    // Success needs no handling here because the auth state listener does the
                    // navigation.
                    if (!task.isSuccessful()) {
                        showAuthError(null);
                        switchLink.setEnabled(true);
                    }

                    loadingPb.setVisibility(View.GONE);
                });
    }

    private void logInWithFacebook() {
        // Asks Facebook for email and public profile; the outcome arrives through onActivityResult
        // and the callback registered in initComponents.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    }

    private void logInWithGoogle() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void signUp(String email, String password) {

        if (!validateForm(true)) {
            return;
        }

        loadingPb.setVisibility(View.VISIBLE);
        // Keeps the form from being switched while the request runs; it is re-enabled only on
        // failure, since success leaves the screen.
        switchLink.setEnabled(false);

        // Firebase signs in a newly created account, so success reaches the auth state listener
        // just like a login.
        mAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, task -> {

                    if (!task.isSuccessful()) {
                        showSignUpError(getString(R.string.sing_up_failed));
                        Log.e(TAG, "Error create account", task.getException());
                        switchLink.setEnabled(true);
                    }

                    loadingPb.setVisibility(View.GONE);
                });
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        loadingPb.setVisibility(View.VISIBLE);
        switchLink.setEnabled(false);

        // Only the Google ID token is used; the access token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);

        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {

                    if (!task.isSuccessful()) {
                        showAuthError("Google");
                        switchLink.setEnabled(true);
                        Log.e(TAG, "Error google auth", task.getException());
                    }

                    loadingPb.setVisibility(View.GONE);
                });
    }

    private void firebaseAuthWithFacebook(AccessToken token) {
        loadingPb.setVisibility(View.VISIBLE);
        switchLink.setEnabled(false);

        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());

        // This completion listener does not hide the spinner on success; on failure showAuthError
        // hides it, and success leaves for MainActivity.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(LoginActivity.this, task -> {

                    if (!task.isSuccessful()) {
                        showAuthError("Facebook");
                        switchLink.setEnabled(true);
                        Log.e(TAG, "Error facebook auth", task.getException());
                    }
                });
    }

    /**
     * Hides the spinner and shows a long Snackbar. With a provider name the message becomes
     * "<auth_failed> con <provider>", such as "... con Google"; with null or empty it is the plain
     * auth_failed text.
     */
    private void showAuthError(String socialProvider) {
        loadingPb.setVisibility(View.GONE);
        String message = (!TextUtils.isEmpty(socialProvider)) ?
                String.format("%s con %s", getString(R.string.auth_failed), socialProvider) : getString(R.string.auth_failed);

        Snackbar.make(findViewById(R.id.login_layout), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Only shows the message; the caller hides the spinner afterwards.
     */
    private void showSignUpError (String message) {

        Snackbar.make(findViewById(R.id.login_layout), message, Snackbar.LENGTH_LONG).show();
    }
}

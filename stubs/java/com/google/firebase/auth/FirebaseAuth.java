// Stand-in for Firebase's FirebaseAuth (not the real SDK): e-mail accounts and the current user
// are kept in memory for the life of the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.StubData;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    /** Told the current state once when added, then on every change of the current user. */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Map<String, String[]> accounts = new HashMap<>(); // e-mail -> {password, uid}
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        tell(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Stores a new account and signs it in; fails for an empty field or a known e-mail. */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        String key = normalize(email);
        if (key.isEmpty() || password == null || password.isEmpty() || accounts.containsKey(key)) {
            return signIn(null, "Missing field or e-mail already registered: " + key);
        }
        accounts.put(key, new String[] {password, UUID.randomUUID().toString()});
        return signInWithEmailAndPassword(key, password);
    }

    /** Fails for an unknown e-mail or a wrong password. */
    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String key = normalize(email);
        String[] account = accounts.get(key);
        boolean ok = account != null && account[0].equals(password);
        return signIn(ok ? new FirebaseUser(account[1], key) : null, "Wrong e-mail or password");
    }

    /** Signs in the user of a provider token; the same provider and token give the same uid. */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null || credential.token == null || credential.token.isEmpty()) {
            return signIn(null, "The credential has no token");
        }
        byte[] seed = (credential.provider + ":" + credential.token).getBytes(StandardCharsets.UTF_8);
        return signIn(new FirebaseUser(credential.provider + "-" + UUID.nameUUIDFromBytes(seed), null), null);
    }

    public synchronized void signOut() {
        setCurrentUser(null);
    }

    /** Makes user current and returns a successful task, or a failed one when user is null. */
    private Task<AuthResult> signIn(FirebaseUser user, String error) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        if (user == null) {
            source.setException(new IllegalArgumentException(error));
        } else {
            setCurrentUser(user);
            source.setResult(new AuthResult());
        }
        return source.getTask();
    }

    /** Tells every listener when the signed-in uid changes. */
    private void setCurrentUser(FirebaseUser user) {
        String before = currentUser == null ? null : currentUser.getUid();
        currentUser = user;
        if (!Objects.equals(before, user == null ? null : user.getUid())) {
            listeners.forEach(this::tell);
        }
    }

    /** Posts the state to the listener on the main thread, unless it was removed meanwhile. */
    private void tell(AuthStateListener listener) {
        StubData.onMain(() -> {
            if (listeners.contains(listener)) {
                listener.onAuthStateChanged(this);
            }
        });
    }

    private static String normalize(String email) {
        return email == null ? "" : email.toLowerCase(Locale.ROOT);
    }
}

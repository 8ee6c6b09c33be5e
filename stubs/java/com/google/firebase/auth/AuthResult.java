// Stand-in for Firebase's AuthResult (not the real SDK): the result of a sign-in, whose user the
// app reads from FirebaseAuth.
package com.google.firebase.auth;

public class AuthResult {
}

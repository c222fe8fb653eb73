// Stands in for the third-party sign-in services (Facebook, Google, Twitter, Apple) that the login
// screens link to. A plain stand-in: no network, no provider UI. It answers with a provider user id
// made from its input, the same id for the same provider and input.
package com.standin.signin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ThirdPartySignIn {

    private ThirdPartySignIn() {
    }

    /**
     * Signs in with the given provider for the given input (for example the device id) and
     * answers with that provider's user id, e.g. "google-3f2a...".
     *
     * @throws IllegalArgumentException for an empty input
     */
    public static String signIn(String provider, String input) {
        if (input == null || input.isEmpty()) {
            throw new IllegalArgumentException("nothing to sign in with");
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] digest = md.digest((provider + ":" + input).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(provider).append('-');
            for (int i = 0; i < 8; i++) {
                sb.append(String.format("%02x", digest[i]));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

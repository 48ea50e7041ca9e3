// Stand-in for Firebase Remote Config's parameter value (firebase-config is not served): the
// fetched text, read as a string, a long or a boolean.
package com.google.firebase.remoteconfig;

import java.util.regex.Pattern;

/**
 * Unlike Firebase's FirebaseRemoteConfigValue, which is an interface, this stub is a class and has
 * no asDouble, asByteArray or getSource.
 */
public class FirebaseRemoteConfigValue {

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private final String mValue;

    FirebaseRemoteConfigValue(String value) {
        mValue = value;
    }

    public String asString() {
        return mValue;
    }

    public long asLong() {
        try {
            return Long.parseLong(mValue.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + mValue + "] cannot be converted to a long.", e);
        }
    }

    public boolean asBoolean() {
        if (TRUE.matcher(mValue).matches()) {
            return true;
        }
        if (FALSE.matcher(mValue).matches()) {
            return false;
        }
        throw new IllegalArgumentException("[Value: " + mValue + "] cannot be converted to a boolean.");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FirebaseRemoteConfigValue && mValue.equals(((FirebaseRemoteConfigValue) other).mValue);
    }

    @Override
    public int hashCode() {
        return mValue.hashCode();
    }
}

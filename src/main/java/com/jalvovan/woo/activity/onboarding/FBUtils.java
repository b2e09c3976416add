/*
 * Two fixed lists handed to the Facebook login: READ_PERMISSIONS for the full request and
 * PHOTO_PERMISSIONS for the photo-only one. Both are unmodifiable, so callers cannot change them,
 * and the class cannot be instantiated.
 */
package com.jalvovan.woo.activity.onboarding;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The Facebook read permissions the app asks for: the profile and email for the account, the
 * birthday for the age, and the photos for the Facebook albums.
 */
public final class FBUtils {
    public static final List<String> READ_PERMISSIONS = Collections.unmodifiableList(
            Arrays.asList("public_profile", "email", "user_birthday", "user_photos"));
    public static final List<String> PHOTO_PERMISSIONS = Collections.singletonList("user_photos");

    private FBUtils() {
    }
}

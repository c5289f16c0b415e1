/*
 * Social sign-in providers; showWebSignIn opens Apple's page for APPLE, else Blizzard's.
 */
package com.belrelia.sdk.core.models

enum class AXSSocialLoginOption {
    FACEBOOK,
    BLIZZARD,
    APPLE,
}

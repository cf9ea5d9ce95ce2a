package com.dravetix.code.constants

/** Paid features; a user's feature list holds these names. */
enum class FeatureEnum {
    SCREEN_CAPTURE
}

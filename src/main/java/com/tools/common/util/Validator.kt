package com.tools.common.util

/** Input checks. */
object Validator {
    /** A mainland mobile number: 11 digits starting with 1. */
    fun isPhone(text: String) = Regex("1\\d{10}").matches(text)
}

package com.basgeekball.awesomevalidation;

/**
 * Stand-in for the AwesomeValidation library's ValidationStyle, which the registry does not serve.
 * BASIC marks a failing field with its error text.
 */
public enum ValidationStyle {
    BASIC
}

/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.peltafen.sdriver.login.restrictapp;

class RestrictedAppsPlaceholder {
}

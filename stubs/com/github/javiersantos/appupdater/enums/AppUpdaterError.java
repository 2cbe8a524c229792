// Stand-in for AppUpdater: why an update check failed (this stand-in's check does not fail).
package com.github.javiersantos.appupdater.enums;

/**
 * No constants in this stub, unlike the real enum's error kinds.
 */
public enum AppUpdaterError {
}

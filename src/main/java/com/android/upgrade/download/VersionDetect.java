/*
 * Declares the VersionDetect type, with no fields or methods.
 */
package com.android.upgrade.download;

public class VersionDetect {
}

@file:JvmName("LabConstsKt")

package com.aldelix.cart

/**
 * Folder name under the app's external cache, used by getScreenShotPath.
 */
const val Screen_Shot_PathName = "screenshot"

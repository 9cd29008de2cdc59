/*
 * Builds two directory paths under the app's external cache directory, creates each directory if
 * it is missing, and returns it with a trailing separator so callers can append a file name
 * directly.
 */
@file:JvmName("LabConstsKt")

package com.aldelix.cart

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import java.io.File

const val Screen_Shot_PathName = "screenshot"

class LabConsts {
    companion object {
        @JvmStatic
        fun getScreenShotPath(): String {
            val path = PathUtils.getExternalAppCachePath() + File.separator + Screen_Shot_PathName
            FileUtils.createOrExistsDir(path)
            return path + File.separator
        }

        @JvmStatic
        fun getDataFilePath(): String {
            val path = PathUtils.getExternalAppCachePath() + File.separator + "datafile"
            FileUtils.createOrExistsDir(path)
            return path + File.separator
        }
    }
}

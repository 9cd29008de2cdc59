/*
 * Copies bundled asset files into a hidden directory on external storage. copyAssetsToSD walks an
 * asset folder recursively and reports failure through a shared static flag that each call resets.
 * fileCopy copies a single asset and stores its destination in newFilePath. getNewFilePath and
 * deleteCurrentFile later act on that stored path, so getNewFilePath needs an earlier fileCopy
 * that was given a name.
 */
package com.zenmevex.util

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DigiCartFileUtils {
    companion object {
        private var dstPath =
            Environment.getExternalStorageDirectory().toString() + File.separator + ".digitcard"
        private var newFilePath: String? = null
        /**
         * Set by any exception anywhere in the recursion, because copyAssetsToDst returns nothing
         * and this flag is its only failure signal.
         */
        private var hasCopyFailedFile: Boolean = false

        @JvmStatic
        fun copyAssetsToSD(context: Context, assetsPath: String): Boolean {
            hasCopyFailedFile = false
            copyAssetsToDst(context, assetsPath, dstPath)
            return !hasCopyFailedFile
        }

        // assets文件夹里面的文件复制到手机上
        private fun copyAssetsToDst(context: Context, assetsPath: String, dstPath: String) {
            try {
                val fileNames = context.assets.list(assetsPath)
                val file = File(dstPath)
                // A path that lists children is treated as a folder; otherwise it is opened as a
                // file, so an empty asset folder also falls into the file branch.
                if (fileNames != null && fileNames.size > 0) {
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    for (fileName in fileNames) {
                        // At the assets root the path is empty and is not prefixed, so the child
                        // path does not start with a separator.
                        if (assetsPath != "") { // assets 文件夹下的目录
                            copyAssetsToDst(
                                context,
                                assetsPath + File.separator + fileName,
                                dstPath + File.separator + fileName
                            )
                        } else { // assets 文件夹
                            copyAssetsToDst(context, fileName, dstPath + File.separator + fileName)
                        }
                    }
                } else { // 如果是文件
                    // Existing files are never overwritten; they are logged and skipped without
                    // counting as a failure.
                    if (!file.exists()) {
                        val inputStream = context.assets.open(assetsPath)
                        val fos = FileOutputStream(file)
                        var len = -1
                        val buffer = ByteArray(1024)
                        while (inputStream.read(buffer).also { len = it } != -1) {
                            fos.write(buffer, 0, len)
                        }
                        fos.flush()
                        inputStream.close()
                        fos.close()
                    } else {
                        Log.e("copyAssetsToDst", "文件已经存在:" + file.path)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                hasCopyFailedFile = true
            }
        }

        @JvmStatic
        fun getNewFilePath():String{
            return newFilePath!!
        }

        @JvmStatic
        fun deleteCurrentFile(){
            newFilePath?.let {
                File(it).delete()}
        }

        @JvmStatic
        @Throws(IOException::class)
        fun fileCopy(context: Context, assertsFilePath: String?, assertFileName: String?): Boolean {
            val file = File(dstPath)
            if (!file.exists()) {
                file.mkdirs()
            }
            if (assertFileName != null) {
                newFilePath = dstPath + File.separator + assertFileName
            }

            // The folder and name are joined with no separator, so a folder argument must already
            // end with one.
            val inputStream = context.resources.assets.open(assertsFilePath + assertFileName)
            val buffer = ByteArray(1024)
            // Unlike the recursive copy, FileOutputStream truncates and overwrites any file
            // already at the destination.
            val fos = FileOutputStream(File(newFilePath!!))
            var len: Int
            while (inputStream.read(buffer).also { len = it } != -1) {
                fos.write(buffer, 0, len)
            }
            fos.flush()
            inputStream.close()
            fos.close()
            return true
        }

        private fun fileExists(filePath: String): Boolean {
            val file = File(filePath)
            return file.exists()
        }
    }
}

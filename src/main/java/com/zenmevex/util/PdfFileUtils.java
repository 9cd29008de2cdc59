/*
 * Copies an asset folder tree from the app's assets to a directory on disk. doCopy lists the
 * entries under path and tries to stream each one to fullPath. An entry that fails to open but has
 * children is treated as a folder: a directory is made and the copy recurses into it. copyAndClose
 * closes both streams whether or not the copy succeeds.
 */
package com.zenmevex.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PdfFileUtils {

    //复制文件
    public static void doCopy(Context context,String path,String fullPath) throws IOException {
        String[] assets = context.getResources().getAssets().list(path);
        for (String filename : assets) {
            // fullPath must already exist, because FileOutputStream does not create parent
            // folders.
            String outFileName = fullPath + File.separator + filename;
            String infilename = path + File.separator + filename;
            if(path.equals("")) infilename = filename;
            Log.e("tag", "========= assets: " + path + "  filename: " + filename + " infile: " + infilename + " outFile: " + outFileName);
            try {
                // Arguments are evaluated left to right, so the asset is opened before the output
                // file is created. A folder entry therefore fails before any file is written.
                copyAndClose(context.getAssets().open(infilename),
                        new FileOutputStream(outFileName));
            } catch(IOException e) {
                e.printStackTrace();
                // Only a folder (an asset that lists children) is copied by recursion; any other
                // failure is passed on.
                if (context.getAssets().list(infilename).length == 0) throw e;
                // The directory is created before the recursion so that the nested copies have a
                // place to write.
                new File(outFileName).mkdir();
                doCopy(context,infilename, outFileName);
            }
        }
    }

    /**
     * Close errors are printed rather than thrown.
     */
    private static void closeQuietly(OutputStream os) {
        try {
            if (os != null) os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private static void closeQuietly(InputStream is) {
        try {
            if (is != null) is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Both streams are closed, also when copy throws.
     */
    private static void copyAndClose(InputStream input, OutputStream out) throws IOException {
        try {
            copy(input, out);
        } finally {
            closeQuietly(input);
            closeQuietly(out);
        }
    }


    private static void copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int size = 0;
        // Reads until -1 and writes only the bytes actually read each time.
        while (-1 != (size = input.read(buffer))) {
            output.write(buffer, 0, size);
        }
    }

}

/*
 * Checks two utility cases under Robolectric: the text that makeDataString builds from named
 * columns, and that PdfFileUtils.doCopy fails for an output folder that does not exist. The
 * TemporaryFolder rule gives each test a fresh folder and deletes it afterwards.
 */
package com.zenmevex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sharedCsvSeparatesTheValuesOfEveryRowTheLastOneIncluded() {
        // LinkedHashMap keeps insertion order, so the columns come out as t, then v.
        LinkedHashMap<String, ArrayList<Double>> columns = new LinkedHashMap<>();
        columns.put("t", new ArrayList<>(List.of(0.0, 0.05)));
        columns.put("v", new ArrayList<>(List.of(0.6, 0.9)));
        // The expected text is the header "No." plus the names, then one line per index numbered
        // from 1. Lines are joined by "\n", with none after the last row.
        assertEquals("No.,t,v\n1,0.0,0.6\n2,0.05,0.9", FileUtil.makeDataString(columns));
    }

    @Test
    public void assetCopyIntoAMissingFolderFails() {
        Context context = RuntimeEnvironment.getApplication();
        // The temporary root exists, but "missing" is never created inside it.
        String out = new File(folder.getRoot(), "missing").getPath();
        // doCopy is expected to throw IOException rather than create the folder.
        assertThrows(IOException.class, () -> PdfFileUtils.doCopy(context, "pdf_en", out));
    }
}

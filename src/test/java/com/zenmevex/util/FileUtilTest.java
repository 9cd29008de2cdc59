package com.zenmevex.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Test
    public void sharedCsvSeparatesTheValuesOfEveryRowTheLastOneIncluded() {
        LinkedHashMap<String, ArrayList<Double>> columns = new LinkedHashMap<>();
        columns.put("t", new ArrayList<>(List.of(0.0, 0.05)));
        columns.put("v", new ArrayList<>(List.of(0.6, 0.9)));
        assertEquals("No.,t,v\n1,0.0,0.6\n2,0.05,0.9", FileUtil.makeDataString(columns));
    }
}

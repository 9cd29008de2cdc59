/*
 * Provides number helpers for pattern formatting, half-up rounding, locale-aware parsing and
 * cleaning up typed decimals. The rounding methods use new BigDecimal(double), which rounds the
 * exact binary value. For example, roundDouble(2.675, 2) gives 2.67, because 2.675 is stored
 * slightly below that value.
 */
package com.zenmevex.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;

public class NumberUtils {

    public static String formatValue(double value, String format) {
        DecimalFormat df = new DecimalFormat(format);
        return df.format(value);
    }

    public static int roundInt(double pNum, int pBit) {
        int iRet = 0;
        try {
            // intValue truncates after rounding, so roundInt(2.6, 1) gives 2 while roundInt(2.6,
            // 0) gives 3. NaN or infinite input is caught and yields 0.
            iRet = new BigDecimal(pNum).setScale(pBit, BigDecimal.ROUND_HALF_UP).intValue();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return iRet;
    }

    public static float roundFloat(double pNum, int pBit) {
        float f = 0;
        // With no catch here, NaN or infinite input throws to the caller.
        f = new BigDecimal(pNum).setScale(pBit, BigDecimal.ROUND_HALF_UP).floatValue();
        return f;
    }

    public static double roundDouble(double pNum, int pBit) {
        double dbRet = 0;
        try {
            dbRet = new BigDecimal(pNum).setScale(pBit, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dbRet;
    }

    public static double parseStr(String dblStr) {
        Double dDbl = 0.0;
        NumberFormat nf = NumberFormat.getNumberInstance();
        try {
            // Uses the default locale: "1,5" gives 1.5 under German but 15 under English, where
            // the comma is grouping. A failed parse returns 0.0.
            dDbl = nf.parse(dblStr).doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dDbl;
    }


    //过滤多余的小数点，只保留第一个
    public static String removeDecimalPoints(String strValues) {
        ArrayList<String> itemArr = new ArrayList<>();
        // Reads the language cached at startup. For de and fi, commas become dots first.
        if(LabConstant.language.equals(LabConstant.LANGUAGE_GERMAN)||LabConstant.language.equals(LabConstant.LANGUAGE_FINNISH)){
            strValues = strValues.replace(",",".");
        }
        // Only the first "." is kept, so "1.2.3" becomes "1.23" and German "1,5,2" becomes "1.52".
        for(int i=0;i<strValues.length();i++){
            String temp = strValues.substring(i,i+1);
            if(!temp.equals(".")){
                itemArr.add(temp);
            }else if(temp.equals(".")&&!itemArr.contains(temp)){
                itemArr.add(temp);
            }
        }
        String returnVal = "";
        for(String str : itemArr){
            returnVal += str;
        }
        // A lone "." becomes "0", and an empty input stays empty.
        if(returnVal.length()==1&&returnVal.equals(".")){
            returnVal="0";
        }

        return returnVal;
    }
}

/*
 * Exports measurement data as CSV text. makeDataString turns a map of named columns of doubles
 * into delimited text, with a header row and a 1-based index column, and picks the separator and
 * decimal mark from the device language. createFile empties the data folder and writes that text
 * into a new file named by the current time. getFile and deleteFiles walk a folder tree to collect
 * and remove plain files, and processNegativeZero rounds a value to two decimals for display.
 * createFile stores the generated name in the static fileName, so readers see the name of the last
 * file created.
 */
package com.zenmevex.util;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.aldelix.cart.LabApplication;
import com.aldelix.cart.LabConsts;
import com.aldelix.cart.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @描述 文件工具类
 **/
public class FileUtil {
    
    /**
     * Built once at class load from the app's internal cache path; createFile does not use it and
     * writes under LabConsts.getDataFilePath() instead.
     */
    public final static String filePath= PathUtils.getInternalAppCachePath()+ File.separator + "DigiCart/";
    /**
     * Holds the 14-digit timestamp of the last file created, without ".csv"; it stays empty until
     * createFile runs.
     */
    public static String fileName="";

    public File createFile(String fileContent){
        String sdcardPath="";
        sdcardPath = LabConsts.getDataFilePath();

        // Everything in the data folder is removed first, so only the newest export remains there.
        FileUtils.deleteAllInDir(sdcardPath);
        fileName = getTime();
        // The path is joined without a separator, so getDataFilePath() must end with one.
        String strFilePath = sdcardPath + fileName + ".csv";
        System.out.println("OLD::::::"+ LabApplication.context.getExternalCacheDir()+"::strFilePath:::"+strFilePath);

        File file= new File(strFilePath);
        // 如果文件不存在，则创建文件并写入内容
        if (!file.exists()){
            try {
                file.createNewFile();
                try (FileWriter fileWriter =new FileWriter(strFilePath)) {
                    fileWriter.write(fileContent);
                }
            }catch (IOException e) {
                e.printStackTrace();
                // A failed create or write returns null, so callers must check the result before
                // use.
                return null;
            }
        }

        return file;

    }




    /**
     * 获取文件夹中的文件
     * @param file
     */
    public static List<File> getFile(File file) {

        // Returns null when the argument is not a directory or cannot be listed. Files directly in
        // a folder are inserted at the front, which reverses the listFiles order, while files from
        // subfolders are appended after them. Folders themselves are never included, and
        // unlistable subfolders are skipped.
        List<File> result = new ArrayList<File>();
        File[] listfile= file.listFiles();
        if(listfile == null){
            return null;
        }
        for(File f : listfile) {

            if (f.isFile()) {
                result.add(0, f);
            } else {
                List<File> nested = getFile(f);
                if (nested != null) result.addAll(nested);
            }
        }
        return result;

    }

    /**
     * 删除文件夹中的文件
     * @param filePath
     * @return
     */
    public static boolean deleteFiles(String filePath){
        // Only plain files are deleted and the folders are left in place; the result is true in
        // every case, including when a delete fails.
        List<File> allFiles = getFile(new File(filePath));
        if (allFiles == null || allFiles.size() == 0) {
            return true;
        }
        for(int i = 0; i < allFiles.size(); i++) {
            File f = allFiles.get(i);
            if(f.isFile()) {
                f.delete();
            }
        }
        return true;
    }

    /**
     * Uses local time at one-second resolution, so two calls within the same second give the same
     * name.
     */
    public static String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        java.util.Date date = new java.util.Date(System.currentTimeMillis());
        return format.format(date);
    }


    public static String makeDataString(LinkedHashMap<String, ArrayList<Double>> dataModelMap){
        String mSplit=",";
        // zh, en, es, fr and fi use ","; de and ru use ";" so that the comma can serve as the
        // decimal mark. Any other value keeps ",".
        if(LabConstant.getDefaultLanguage().equals(LabConstant.LANGUAGE_CHINESE)
                ||LabConstant.getDefaultLanguage().equals(LabConstant.LANGUAGE_ENGLISH)
                ||LabConstant.getDefaultLanguage().equals(LabConstant.LANGUAGE_SPAIN)
                ||LabConstant.getDefaultLanguage().equals(LabConstant.LANGUAGE_FRANCE)
                ||LabConstant.getDefaultLanguage().equals(LabConstant.LANGUAGE_FINNISH)) {
            mSplit=",";
        } else if(LabConstant.getDefaultLanguage().equals(LabConstant.LANGUAGE_GERMAN)
                ||LabConstant.getDefaultLanguage().equals(LabConstant.LANGUAGE_RUSSIAN)) {
            mSplit=";";
        }

        ArrayList<String> columnNames=new ArrayList<String>();
        //生成数据值列表
        StringBuilder strValue=new StringBuilder("");
        // An empty map yields an empty string.
        if(!dataModelMap.isEmpty()&&dataModelMap.keySet()!=null){
            // The first header cell is the localized index label, and the columns follow in map
            // insertion order.
            strValue.append(LabApplication.context.getResources().getText(R.string.shareDataIndex));
            strValue.append(mSplit);
            for(String col:dataModelMap.keySet()){
                columnNames.add(col);
            }
            for(int i=0;i<columnNames.size();i++){
                if(i!=columnNames.size()-1){
                    strValue.append(columnNames.get(i)+mSplit);
                }else{
                    strValue.append(columnNames.get(i)+"\n");
                }
            }
            //获取非空数据集合的最小长度
            int minLength=Integer.MAX_VALUE;
            // Rows are limited to the shortest non-empty column, and empty columns are ignored.
            // Example: A has 3 values, B has 0 and C has 5, so minLength is 3, B's cells stay
            // blank and C's last two values are dropped. If every column is empty, only the header
            // is written.
            for(int k=0;k<columnNames.size();k++){
                if(!dataModelMap.get(columnNames.get(k)).isEmpty()&&minLength>dataModelMap.get(columnNames.get(k)).size()){
                    minLength= dataModelMap.get(columnNames.get(k)).size();
                }
            }
            if(minLength!=Integer.MAX_VALUE){
                for (int i=0;i<minLength;i++){
                    // The index column counts from 1.
                    strValue.append((i+1));
                    strValue.append(mSplit);
                    for(int j=0;j<columnNames.size();j++){
                        // Every row but the last ends with a newline; the last row has no trailing
                        // newline.
                        if(i!=minLength-1){
                            if(!dataModelMap.get(columnNames.get(j)).isEmpty()){
                                if(LabConstant.getDefaultLanguage().equals(LabConstant.LANGUAGE_GERMAN)
                                        ||LabConstant.getDefaultLanguage().equals(LabConstant.LANGUAGE_RUSSIAN)) {
                                    // Double.toString is used with "." replaced by ",", for
                                    // example 1.5 becomes "1,5" and 1.0E-4 becomes "1,0E-4".
                                    strValue.append(dataModelMap.get(columnNames.get(j)).get(i).toString().replace(".",","));
                                } else if(LabConstant.getDefaultLanguage().equals(LabConstant.LANGUAGE_CHINESE)
                                        ||LabConstant.getDefaultLanguage().equals(LabConstant.LANGUAGE_ENGLISH)
                                        ||LabConstant.getDefaultLanguage().equals(LabConstant.LANGUAGE_SPAIN)
                                        ||LabConstant.getDefaultLanguage().equals(LabConstant.LANGUAGE_FRANCE)
                                        ||LabConstant.getDefaultLanguage().equals(LabConstant.LANGUAGE_FINNISH)) {
                                    strValue.append(dataModelMap.get(columnNames.get(j)).get(i));
                                }
                            }else{
                                // An empty column still gets its separator, which keeps later
                                // columns aligned.
                                strValue.append("");
                            }
                            if(j!=columnNames.size()-1){
                                strValue.append(mSplit);
                            }else{
                                strValue.append("\n");
                            }
                        }else{
                            if(!dataModelMap.get(columnNames.get(j)).isEmpty()){
                                if(LabConstant.getDefaultLanguage().equals(LabConstant.LANGUAGE_GERMAN)
                                        ||LabConstant.getDefaultLanguage().equals(LabConstant.LANGUAGE_RUSSIAN)) {
                                    strValue.append(dataModelMap.get(columnNames.get(j)).get(i).toString().replace(".",","));
                                } else if(LabConstant.getDefaultLanguage().equals(LabConstant.LANGUAGE_CHINESE)
                                        ||LabConstant.getDefaultLanguage().equals(LabConstant.LANGUAGE_ENGLISH)
                                        ||LabConstant.getDefaultLanguage().equals(LabConstant.LANGUAGE_SPAIN)
                                        ||LabConstant.getDefaultLanguage().equals(LabConstant.LANGUAGE_FRANCE)
                                        ||LabConstant.getDefaultLanguage().equals(LabConstant.LANGUAGE_FINNISH)) {
                                    strValue.append(dataModelMap.get(columnNames.get(j)).get(i));
                                }
                            }else{
                                strValue.append("");
                            }
                            if(j!=columnNames.size()-1){
                                strValue.append(mSplit);
                            }
                        }
                    }
                }
            }
        }
        return strValue.toString();
    }


    /**
     * 四舍五入保留两位小数，绝对值小于0.01时返回0，避免显示为负零
     * @param value 原始数据
     * @return 处理后的数据
     */
    public static double processNegativeZero(double value){
        double vl = 0;
        // BigDecimal.valueOf works from the decimal string of the double, so 2.345 rounds half-up
        // to 2.35, and -0.004 rounds to 0.00.
        vl = BigDecimal.valueOf(value).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

        // After rounding, any nonzero result has a magnitude of at least 0.01, so this branch only
        // catches a zero result and replaces it with a literal positive 0.
        if (Math.abs(vl) < 0.01){
            vl = 0;
        }
        return vl;

    }
}

/*
 * Builds a map from sensor id to sensor-map object during construction. The constructor copies the
 * bundled sensors.db asset over any existing file in the app's data directory. It then reads every
 * row of the sensecart table and hands each row to addSensorData, which chooses the subclass by
 * id. setK is not called here, so the stored maps need calibration before their conversions work.
 */
package com.zenmevex.entity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmevex.util.LabConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;

public class UVar implements Serializable{
	private static final long serialVersionUID = 1792018361897109848L;
	
	/**
	 * Keyed by sensor id; a repeated id updates the existing object instead of replacing it.
	 */
	private HashMap<Integer, TBaseSensorMap> sensorDataMaps = new HashMap<Integer, TBaseSensorMap>();

	private Context context;
	private String dbFilePath = "";
	private int linkType;
	
	public UVar(Context context, int linkType){
		this.context = context;
		this.linkType = linkType;
		
		loadIniInfo();
	}

	public void loadIniInfo(){
		loadDBFile();
	}
	
	/**
	 * The file is deleted and recopied on every load, so reads always see the packaged copy. An
	 * IOException during the copy is printed and skips loading, which leaves the map empty.
	 */
	private void loadDBFile(){

		dbFilePath = "data/data/" + 
				context.getApplicationInfo().packageName + 
				"/sensors.db";
		try {
			File file = new File(dbFilePath);
			if (file.exists()) {
				file.delete();
			}
			InputStream in = context.getAssets().open("sensors.db");
			FileOutputStream fos = new FileOutputStream(dbFilePath);
			int len;
			byte[] buffer = new byte[1024];
			while ((len = in.read(buffer)) > 0) {
				fos.write(buffer, 0, len);
			}
			fos.flush();
			fos.close();
			in.close();

			loadSensorInfoFromDB();	
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	private void loadSensorInfoFromDB(){
		SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFilePath, null,
				SQLiteDatabase.OPEN_READONLY);
		// Name and unit columns are chosen by LabConstant.language, so the table needs name_ and
		// unit_ columns with that suffix.
		String nameLan = "name_" + LabConstant.language;
		String unitLan = "unit_" + LabConstant.language;
		String[] columns = { "id", nameLan, unitLan, "varname",
				"value_max", "value_min", "decimal_num", "calc_type" };
		// No selection or ordering is given, so all rows are read.
		Cursor res = db.query("sensecart", columns, null, null, null, null, null);
		try {
			while (res.moveToNext()) {
				int idIndex = res.getColumnIndex("id");
				int id = res.getInt(idIndex);
				
				int nameIndex = res.getColumnIndex(nameLan);
				String name = res.getString(nameIndex);
				
				int unitIndex = res.getColumnIndex(unitLan);
				String unitName = res.getString(unitIndex);
				
				int varnameIndex = res.getColumnIndex("varname");
				String varName = res.getString(varnameIndex);
				
				int value_maxIndex = res.getColumnIndex("value_max");
				double valueMax = res.getDouble(value_maxIndex);
				
				int value_minIndex = res.getColumnIndex("value_min");
				double valueMin = res.getDouble(value_minIndex);
	
				int decimal_numIndex = res.getColumnIndex("decimal_num");
				int decimalNum = res.getInt(decimal_numIndex);
				
				// calc_type becomes the calLen argument and ends up in calLenIni.
				int calc_typeIndex = res.getColumnIndex("calc_type");
				int calcType = res.getInt(calc_typeIndex);
				
				addSensorData(id, name, unitName, varName, valueMax, valueMin, decimalNum, calcType);

			}
			res.close();
			db.close();
		} finally {
			if (res != null && !res.isClosed())
				res.close();
			if (db != null)
				db.close();
		}			
	}
	
	/**
	 * Reuses the stored map for a known id. Otherwise it creates the signed direct-output map for
	 * the five acceleration and speed ids, the motion map for ST_Motion, and the normal map for
	 * every other id.
	 */
	public void addSensorData(int id, String name, String unitName,
			String varname, double maxValueIni, double minValueIni,
			int decimalIni, int calLen){
		
		TBaseSensorMap map;
		if (sensorDataMaps.containsKey(id)){
			map = sensorDataMaps.get(id);
		}
		else{
			if (UConst.isDirectOutputADNegativeSensor(id)){
				map = new TDirectOutputValueComplementDataMap(context, id);
			}
			else if (id == UConst.ST_Motion){
				map = new TMotionDataMap(context, id);
			}
			else{
				map = new TNormalSensorDataMaps(context, id);
			}
		}
		map.addInfoFromDB(id, name, unitName, varname, maxValueIni, minValueIni, decimalIni, calLen);
		sensorDataMaps.put(id, map);
		
	}
	
	/**
	 * Returns the live map, so changes made by callers affect this instance.
	 */
	public HashMap<Integer, TBaseSensorMap> getSensorDataMaps() {
		return sensorDataMaps;
	}
}

/*
 * Sensor id constants compared against database ids, plus a test that selects which ids are
 * decoded as signed raw values.
 */
package com.zenmevex.entity;

public class UConst {
	public static final int ST_Acc = 1;
	public static final int ST_Speed = 2;
	public static final int ST_Acc_X = 3;
	public static final int ST_Acc_Y = 4;
	public static final int ST_Acc_Z = 5;
	public static final int ST_Force7 = 7;
	public static final int ST_Force147 = 147;
	public static final int ST_Motion = 117;
	
	/**
	 * True only for the five acceleration and speed ids; UVar uses it to choose
	 * TDirectOutputValueComplementDataMap.
	 */
	public static boolean isDirectOutputADNegativeSensor(int id){
		if(id == ST_Acc || id == ST_Speed || id == ST_Acc_X || id == ST_Acc_Y || id == ST_Acc_Z){
			return true;
		}
		else{
			return false;
		}
	}
	
	
}

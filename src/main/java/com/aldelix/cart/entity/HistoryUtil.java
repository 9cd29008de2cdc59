/*
 * Keeps a bounded history of opened experiments in a private preferences file. Each HistoryInfo is
 * Java-serialized, Base64-encoded and stored under its slot number as a string key, "1" up to
 * maxCount. getAllObject reads every key back into slot order, and addHistoryInfo uses the current
 * count to pick the next slot, shifting older entries down once all slots are full.
 */
package com.aldelix.cart.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class HistoryUtil {
    private static int maxCount = 10; // 最多保存条数
    private static String fileName = "HistoryInfo"; // sharedpreference文件名称

    // 序列化
    public static String serializeInfo(HistoryInfo history) {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        String serStr = "";
        try {
            // 序列化
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(history);

            // 将byte[] 转换为String
            serStr = new String(Base64.encode(baos.toByteArray(), 0));
            oos.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return serStr;
    }

    // 反序列化
    public static HistoryInfo deSerialization(String value) {
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        try {
            // 反序列化
            bais = new ByteArrayInputStream(Base64.decode(value.getBytes(), 0));
            ois = new ObjectInputStream(bais);

            // 读取对象
            HistoryInfo obj = (HistoryInfo) ois.readObject();
            ois.close();
            bais.close();
            return obj;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Returns null on a read or class error, and getAllObject then leaves that slot empty.
        return null;
    }

    // 获取全部历史记录
    public static ArrayList<HistoryInfo> getAllObject(Context context) {
        // 获取sharedpreference对象
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        Map<String, ?> map = sharedPreferences.getAll();
        Set<String> keySet = map.keySet();
        // 读出map中的数据, 键为从1开始的序号
        HistoryInfo[] readHistoryArr = new HistoryInfo[maxCount];
        for (String key : keySet) {
            // A key that is not a number, or that lies outside 1..maxCount, makes this throw.
            readHistoryArr[Integer.parseInt(key) - 1] = deSerialization(sharedPreferences
                    .getString(key, null));
        }
        // 初始化arraylist
        ArrayList<HistoryInfo> readHistories = new ArrayList<HistoryInfo>();
        // Walking slots in order drops empty ones, so the list is oldest first and has no gaps
        // even if some slots were missing.
        for (int i = 0; i < maxCount; i++) {
            if (readHistoryArr[i] == null) {
                continue;
            }
            // 数据重新写入arraylist
            readHistories.add(readHistoryArr[i]);
        }
        return readHistories;
    }

    // 添加最新历史信息
    public static void addHistoryInfo(Context context, String expID) {
        int index = 0;
        ArrayList<HistoryInfo> readHistories = getAllObject(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.commit();// 马上提交
        // The new slot follows the count of stored entries, which matches the last used slot only
        // while slots are filled from 1 without gaps.
        index = readHistories.size() + 1; // 新记录的序号, 从1开始

        // 判断是否超出最多保存条数
        if (index > maxCount) {
            // With all slots full, list position i holds slot i+1, and each of these is renumbered
            // to i and written there. This overwrites and drops slot 1's entry and frees slot
            // maxCount for the new one.
            for (int i = 1; i < maxCount; i++) { // 将第二个等向前顶
                String ser = serializeInfo(readHistories.get(i).resetIndex());
                editor.putString(String.valueOf(i), ser);
            }
            index = maxCount;
        }
        String ser = serializeInfo(new HistoryInfo(index, expID));
        editor.putString(String.valueOf(index), ser);

        editor.commit();// 马上提交
    }
}

/*
 * Growable list of DataNode samples, one per param name in BaseActivity.columnsDataMap. Reads
 * outside the list return a placeholder node with timestamp 0 and value Double.MAX_VALUE.
 */
package com.zenmevex.util;

import java.util.LinkedList;

/**
 * 数据表，该表可动态调整大小
 */
public class DataTable {

    private LinkedList<DataNode> fDataLinked = null;
    /**
     * Starts at -1, goes up by one on each dataAdd, and returns to -1 on clearData or destroy.
     * insert and updata leave it alone, so it equals getCount() - 1 only when dataAdd is the sole
     * writer: after three adds it is 2.
     */
    private int readIndex = -1;

    public int getReadIndex() {
        return readIndex;
    }

    public LinkedList<DataNode> getfDataLinked() {
        return fDataLinked;
    }

    public void setfDataLinked(LinkedList<DataNode> fDataLinked) {
        this.fDataLinked = fDataLinked;
    }

    public int getCount() {
        return fDataLinked.size();
    }

    public DataTable() {
        fDataLinked = new LinkedList<DataNode>();
    }

    /**
     * 添加数据
     */
    public void dataAdd(DataNode aNode) {
        fDataLinked.add(aNode);
        readIndex++;
    }


    public DataNode getDataByIndex(int index) {
        if (index >= 0 & index < fDataLinked.size()) {
            return fDataLinked.get(index);
        }
        DataNode aNode = new DataNode();
        aNode.setTimestamp(0);
        aNode.setValue(Double.MAX_VALUE);
        return aNode;
    }

    /**
     * 得到链表最头部的数据
     */
    public DataNode getFirst() {
        if (fDataLinked.size() > 0) {
            return fDataLinked.getFirst();
        }
        DataNode aNode = new DataNode();
        aNode.setTimestamp(0);
        aNode.setValue(Double.MAX_VALUE);
        return aNode;
    }

    public void updata(int index, DataNode aNode) {
        // Out-of-range indexes are silently ignored.
        if (index < 0 | index >= fDataLinked.size()) {
            return;
        }
        fDataLinked.set(index, aNode);
    }

    public void insert(int index, DataNode aNode) {
        // LinkedList.add(index, …) throws IndexOutOfBoundsException when the index is outside 0 to
        // size.
        fDataLinked.add(index, aNode);
    }

    public void clearData() {
        fDataLinked.clear();
        readIndex = -1;
    }

    /**
     * 销毁，释放资源
     */
    public void destroy() {
        fDataLinked.clear();
        readIndex = -1;
    }


}

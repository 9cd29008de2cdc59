/*
 * One entry in the history of opened experiments: its slot number, the experiment ID and the
 * minute it was created.
 */
package com.aldelix.cart.entity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HistoryInfo implements Serializable {
    private String index;
    private String expID;
    private String time;

    public HistoryInfo(int index, String expID) {
        this.index = String.valueOf(index);
        this.expID = expID;
        // This pattern does not zero-pad the day of month, unlike month, hour and minute.
        this.time = new SimpleDateFormat("yyyy-MM-d HH:mm").format(new Date());
    }

    public HistoryInfo resetIndex() {
        // Moves the entry one slot earlier, for example "3" to "2", and returns itself so the
        // caller can serialize it directly.
        this.index = String.valueOf(Integer.valueOf(this.index) - 1);
        return this;
    }

    public String getIndex() {
        return this.index;
    }

    public String getExpID() {
        return this.expID;
    }

    public String getTime() {
        return this.time;
    }

    @Override
    public String toString() {
        return "HistoryInfo[index=" + this.index + ",expID=" + this.expID + ",time=" + this.time + "]";
    }
}

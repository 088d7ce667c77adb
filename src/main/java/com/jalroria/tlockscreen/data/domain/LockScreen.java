/*
 * Holds one lock screen entry as a database entity, through BaseDBDomain typed to LockScreen
 * itself. An entry has a description, small and big image strings, a date, an enabled flag, and
 * created and updated timestamps. The fields are filled only through the setters, because assembly
 * ignores the map it receives. One constructor takes a Context and passes it to the parent; the
 * other passes nothing.
 */
package com.jalroria.tlockscreen.data.domain;

import android.content.Context;

import java.util.Map;

public class LockScreen extends BaseDBDomain<LockScreen> {

    private String desc;

    private String smallImg;

    private String bigImg;

    private long date;

    private boolean isEnable;

    private long createAt;

    private long updateAt;

    public LockScreen() {
        super();
    }

    public LockScreen(Context context) {
        super(context);
    }

    @Override
    public void assembly(Map map) {

    }

    public String getBigImg() {
        return bigImg;
    }

    public long getCreateAt() {
        return createAt;
    }

    public long getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    /**
     * Reads the isEnable field that setEnable writes.
     */
    public boolean isEnable() {
        return isEnable;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }
}

/*
 * Declares the persistence operations an entity runs on itself, with its id supplied through
 * IBaseDomain.
 */
package com.jalroria.tlockscreen.data.db;

import com.jalroria.tlockscreen.data.domain.IBaseDomain;

public interface IBaseDB<T> extends IBaseDomain {

    /**
     * 根据id查找
     */
    public T findById(Class<T> clazz);

    /**
     * 保存
     */
    public void save();

    /**
     * 更新
     */
    public void update(String... columnNames);

    /**
     * 删除
     */
    public void delete();
}

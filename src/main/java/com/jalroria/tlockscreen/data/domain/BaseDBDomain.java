/*
 * Gives stored entities an Integer id alongside the database operations inherited from
 * DBXUtilsImpl; the tests show saveBindingId filling the id in after a save.
 */
package com.jalroria.tlockscreen.data.domain;

import android.content.Context;

import com.jalroria.tlockscreen.data.db.DBXUtilsImpl;

/**
 * The base of every stored entity: its id, and the database calls of DBXUtilsImpl.
 */
public abstract class BaseDBDomain<T> extends DBXUtilsImpl<T> implements IDataAssembly {

    /**
     * Null on a new entity until it is set.
     */
    private Integer id;

    public BaseDBDomain() {
        super();
    }

    public BaseDBDomain(Context context) {
        super(context);
    }

    @Override
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}

/*
 * Base for entities that are never stored: getId always returns null, and subclasses supply the
 * rest of IBaseDomain and IDataAssembly.
 */
package com.jalroria.tlockscreen.data.domain;

/**
 * The base of an entity that is not stored, filled from a response map.
 */
public abstract class BaseDomain implements IBaseDomain, IDataAssembly {

    /**
     * Not stored, so it has no id.
     */
    @Override
    public Integer getId() {
        return null;
    }
}

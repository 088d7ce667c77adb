/*
 * Requires implementing domain objects to expose their identifier as an Integer.
 */
package com.jalroria.tlockscreen.data.domain;

public interface IBaseDomain {

    /**
     * id
     */
    public Integer getId();
}

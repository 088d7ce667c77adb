/*
 * Adds a raw, untyped Map body to the fields of BasicRequestDTO; the body is null until setBody is
 * called.
 */
package com.jalroria.tlockscreen.data.dto;

import java.util.Map;

/**
 * A request whose body is a map.
 */
public class MapRequestDTO extends BasicRequestDTO {

    private Map body;

    public Map getBody() {
        return body;
    }

    public void setBody(Map body) {
        this.body = body;
    }
}

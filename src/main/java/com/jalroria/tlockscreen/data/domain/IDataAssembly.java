/*
 * Declares a hook that fills an object's fields from a raw map.
 */
package com.jalroria.tlockscreen.data.domain;

import java.util.Map;

public interface IDataAssembly {
    public void assembly(Map map);
}

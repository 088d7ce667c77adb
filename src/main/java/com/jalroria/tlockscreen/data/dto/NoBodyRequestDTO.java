/*
 * Concrete request that carries only the shared fields inherited from BasicRequestDTO and adds
 * nothing.
 */
package com.jalroria.tlockscreen.data.dto;

public class NoBodyRequestDTO extends BasicRequestDTO{
}

/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.jalroria.tlockscreen;

public final class Reserved {
}

/*
 * Declares a class with no fields or methods in the data package.
 */
package com.jalroria.tlockscreen.data;

public class data {
}

/*
 * Stand-in for xUtils 2's DbException, which no registry here serves: a failed database call.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}

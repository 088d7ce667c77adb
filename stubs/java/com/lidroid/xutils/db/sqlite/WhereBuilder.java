/*
 * Stand-in for xUtils 2's WhereBuilder, which no registry here serves: one condition
 * "column op ?", its value kept apart as an SQL parameter.
 */
package com.lidroid.xutils.db.sqlite;

public class WhereBuilder {

    private final String clause;
    private final String arg;

    private WhereBuilder(String clause, String arg) {
        this.clause = clause;
        this.arg = arg;
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder(columnName + " " + op + " ?", toArg(value));
    }

    /** A boolean is stored as 1 or 0, so it is matched the same way. */
    static String toArg(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        return String.valueOf(value);
    }

    public String getClause() {
        return clause;
    }

    public String[] getArgs() {
        return new String[]{arg};
    }
}

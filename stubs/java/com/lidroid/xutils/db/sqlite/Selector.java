/*
 * Stand-in for xUtils 2's Selector, which no registry here serves: which entity's rows, under which
 * condition, in which order and how many.
 */
package com.lidroid.xutils.db.sqlite;

public class Selector {

    private final Class<?> entityType;
    private WhereBuilder whereBuilder;
    private String orderBy;
    private int limit;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(WhereBuilder whereBuilder) {
        this.whereBuilder = whereBuilder;
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        this.orderBy = columnName + (desc ? " DESC" : " ASC");
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }

    /** The part of the statement after the table name. */
    public String getTail() {
        StringBuilder tail = new StringBuilder();
        if (whereBuilder != null) {
            tail.append(" WHERE ").append(whereBuilder.getClause());
        }
        if (orderBy != null) {
            tail.append(" ORDER BY ").append(orderBy);
        }
        if (limit > 0) {
            tail.append(" LIMIT ").append(limit);
        }
        return tail.toString();
    }
}

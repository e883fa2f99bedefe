/*
 * Write operations shared by these DAOs: single and bulk insert, varargs delete and update, and
 * list update.
 */
package app.assistant.dao;

import java.util.List;

public interface GenericDao<T> {

    long insert(T entity);

    void insertAll(List<T> entities);

    void delete(T... entity);

    void update(T... entities);

    void updateAll(List<T> entities);

}

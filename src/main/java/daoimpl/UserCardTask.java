/*
 * Deferred delete of one user's input records. call blocks until the rows are gone and returns
 * null, the only value a Void can have.
 */
package daoimpl;

import dao.InputRecordDao;

import java.util.concurrent.Callable;

/**
 * Drops the input records kept for a user once the user's card review is recorded.
 */
public final class UserCardTask implements Callable<Void> {
    private final InputRecordDao dao;
    private final long userId;

    public UserCardTask(InputRecordDao dao, long userId) {
        this.dao = dao;
        this.userId = userId;
    }

    @Override
    public Void call() {
        dao.deleteByUser(userId);
        return null;
    }
}

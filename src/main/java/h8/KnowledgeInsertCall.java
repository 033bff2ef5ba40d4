/*
 * Deferred insert of one input record. call blocks while the DAO writes the row and returns null,
 * the only Void value. The record's id is not filled in here.
 */
package h8;

import dao.InputRecordDao;

import java.util.concurrent.Callable;

/**
 * Inserts one record when called; the work behind an insert Completable.
 */
public final class KnowledgeInsertCall implements Callable<Void> {
    private final InputRecordDao dao;
    private final KnowledgeRecord record;

    public KnowledgeInsertCall(InputRecordDao dao, KnowledgeRecord record) {
        this.dao = dao;
        this.record = record;
    }

    @Override
    public Void call() {
        dao.insert(record);
        return null;
    }
}

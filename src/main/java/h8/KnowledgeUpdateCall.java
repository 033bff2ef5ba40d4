/*
 * Deferred update of one input record. call blocks while the DAO rewrites the row that matches the
 * record's id. A record with a null id matches no row.
 */
package h8;

import dao.InputRecordDao;

import java.util.concurrent.Callable;

/**
 * Overwrites the stored record with the same id when called; the work behind an update
 * Completable.
 */
public final class KnowledgeUpdateCall implements Callable<Void> {
    private final InputRecordDao dao;
    private final KnowledgeRecord record;

    public KnowledgeUpdateCall(InputRecordDao dao, KnowledgeRecord record) {
        this.dao = dao;
        this.record = record;
    }

    @Override
    public Void call() {
        dao.update(record);
        return null;
    }
}

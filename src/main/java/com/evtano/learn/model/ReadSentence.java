/*
 * XStream model of a read_sentence element, whose only mapped child, rec_paper, is returned by
 * getRecPaper.
 */
package com.evtano.learn.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("read_sentence")
public final class ReadSentence {
    public final RecPaper getRecPaper() {
        return recPaper;
    }

    @XStreamAlias("rec_paper")
    private RecPaper recPaper;
}

/*
 * XStream model of rec_paper, wrapping the read_chapter element; together with ReadSentence it
 * forms the path down to the chapter's sentences.
 */
package com.evtano.learn.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("rec_paper")
public final class RecPaper {
    public final ReadChapter getReadChapter() {
        return readChapter;
    }

    @XStreamAlias("read_chapter")
    private ReadChapter readChapter;
}

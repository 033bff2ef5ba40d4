/*
 * XStream model of one sentence element, whose word children are gathered in document order into
 * the words list.
 */
package com.evtano.learn.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("sentence")
public final class Sen {
    public final List<W> getWords() {
        return words;
    }

    @XStreamImplicit(itemFieldName = "word")
    private List<W> words;
}

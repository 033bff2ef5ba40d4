/*
 * XStream model of a read_chapter element, holding its is_rejected and total_score attributes and
 * every sentence child element collected into one list. The fields are boxed types, so the getters
 * return null when the XML lacks the matching attribute or elements.
 */
package com.evtano.learn.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("read_chapter")
public final class ReadChapter {
    public final List<Sen> getSentences() {
        return sentences;
    }

    public final Float getTotalScore() {
        return totalScore;
    }

    public final Boolean isRejected() {
        return isRejected;
    }

    @XStreamAlias("is_rejected")
    @XStreamAsAttribute
    private Boolean isRejected;

    @XStreamAlias("total_score")
    @XStreamAsAttribute
    private Float totalScore;

    @XStreamImplicit(itemFieldName = "sentence")
    private List<Sen> sentences;
}

/*
 * XStream model of a word element, holding its content, dp_message, global_index and total_score
 * attributes and its syll children. Two helper methods judge the word from these values.
 */
package com.evtano.learn.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("word")
public final class W {
    public final String getContent() {
        return content;
    }

    public final Integer getDpMessage() {
        return dpMessage;
    }

    public final Integer getGlobalIndex() {
        return globalIndex;
    }

    public final List<Syllable> getSyllables() {
        return syllables;
    }

    public final Float getTotalScore() {
        return totalScore;
    }

    /**
     * A word passes with a total_score of at least 60, and a missing score counts as failing; for
     * example, 60.0 passes and 59.9 does not.
     */
    public final boolean isPassed() {
        return totalScore != null && totalScore >= 60;
    }

    /**
     * A word is valid only when it carries a global_index attribute; none of the other fields
     * affect this check.
     */
    public final boolean isValid() {
        return globalIndex != null;
    }

    @XStreamAlias("content")
    @XStreamAsAttribute
    private String content;

    @XStreamAlias("dp_message")
    @XStreamAsAttribute
    private Integer dpMessage;

    @XStreamAlias("global_index")
    @XStreamAsAttribute
    private Integer globalIndex;

    @XStreamAlias("total_score")
    @XStreamAsAttribute
    private Float totalScore;

    @XStreamImplicit(itemFieldName = "syll")
    private List<Syllable> syllables;
}

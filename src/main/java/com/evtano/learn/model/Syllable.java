/*
 * XStream model of a syll element, holding its content, serr_msg, syll_accent and syll_score
 * attributes and its phone children as a list. Because these values are boxed, each getter returns
 * null when the element lacks that attribute.
 */
package com.evtano.learn.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("syll")
public final class Syllable {
    public final String getContent() {
        return content;
    }

    public final List<P> getPhones() {
        return phones;
    }

    public final Integer getSerrMsg() {
        return serrMsg;
    }

    public final Integer getSyllAccent() {
        return syllAccent;
    }

    public final Float getSyllScore() {
        return syllScore;
    }

    @XStreamAlias("content")
    @XStreamAsAttribute
    private String content;

    @XStreamAlias("serr_msg")
    @XStreamAsAttribute
    private Integer serrMsg;

    @XStreamAlias("syll_accent")
    @XStreamAsAttribute
    private Integer syllAccent;

    @XStreamAlias("syll_score")
    @XStreamAsAttribute
    private Float syllScore;

    /**
     * Implicit list: phone elements sit directly under syll with no wrapper element around them.
     */
    @XStreamImplicit(itemFieldName = "phone")
    private List<P> phones;
}

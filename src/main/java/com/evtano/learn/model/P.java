/*
 * XStream maps each phone element onto this class, which has no fields.
 */
package com.evtano.learn.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("phone")
public final class P {
}

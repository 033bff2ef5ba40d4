package app.core;

import m9.h_2;
import m9.l_2;

import x9.a0_2;

public abstract class BaseDispatcher extends h_2 implements l_2 {

    public abstract void dispatch(a0_2.a_2 observer);
}

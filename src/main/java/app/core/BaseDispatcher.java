package app.core;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import x9.a0_2;

public abstract class BaseDispatcher extends Observable implements Observer {

    public abstract void dispatch(a0_2.a_2 observer);
}
